/*
 * Loads a form template with its stored answers for the person held by BrukareInfo, builds one
 * input view per answer alternative, and saves or locks the result. fetchCreateUpdateGfPlan fills
 * mCreateUpdateGFPlanResponse, and generateDynamicView turns each group, question and alternative
 * into views chosen by control type. Every listener writes user input straight back into those
 * AlternativeList objects, so the loaded response is the single store of answers that
 * generateDataList later serialises for saving. Saving, locking (save, mandatory check, document
 * type, journal and position, read-only, document check, final lock), unlocking and copying are
 * chains of API callbacks, each starting the next step on success. The flags mIsAnyDataModified,
 * mIsAnyApiActive and mByPassAllFlags decide whether a back press asks, waits, offers the lock or
 * just leaves.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.genomforande.api.ApiBeffatningValueGet;
import com.taldavel.treserva.modules.genomforande.api.ApiCheckJournalExist;
import com.taldavel.treserva.modules.genomforande.api.ApiCopyGfPlan;
import com.taldavel.treserva.modules.genomforande.api.ApiCreateUpdateGFPlan;
import com.taldavel.treserva.modules.genomforande.api.ApiFinalLockApi;
import com.taldavel.treserva.modules.genomforande.api.ApiGetJournalDocuments;
import com.taldavel.treserva.modules.genomforande.api.ApiIfDocExists;
import com.taldavel.treserva.modules.genomforande.api.ApiMakeFormReadOnly;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonPlanStatusCheck;
import com.taldavel.treserva.modules.genomforande.api.ApiSaveGfPlan;
import com.taldavel.treserva.modules.genomforande.api.ApiUnlockGfPlan;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.savegenomforandeplan.SaveGenomforandeRequest;
import com.taldavel.treserva.modules.genomforande.api.request.savegenomforandeplan.SaveUserDataList;
import com.taldavel.treserva.modules.genomforande.api.response.copygfplan.CopyPlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.getdochandlingtype.GetDokHandlingsTyperResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.AlternativeList;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.AlternativeValue;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.CreateUpdateGFPlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.ObjDetail;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.ObjPredefinedphrase;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.Predef;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.Questionlist;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.WorkPosition;
import com.taldavel.treserva.modules.genomforande.api.response.persongfplansaved.SaveGfPlanResponse;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning.BeffatningResponseModelList;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning.JournalListResponseModel;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning.JournalsList;
import com.taldavel.treserva.modules.genomforande.utils.GFSavePlanValidation;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.CustomSpinnerAdapter;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
public class BrukareSaveGenomforandePlanActivity extends BaseActivity {
    // Journal ID sent with the final lock when no journal was chosen; resetJournalBeffatningIDs
    // puts this value into mSelectedJournalID before each new journal choice.
    public static final String EMPTY_JOURNAL_ID = "0";
    // Position ID paired with EMPTY_JOURNAL_ID; it is sent as selectedBefatting when no position
    // was picked in the journal dialog.
    public static final String EMPTY_BEFFATNING_ID = "";
    // A type-5 value equal to this text, ignoring case, is replaced by the plan's from date when
    // the view is built, so the field starts with that date instead of the token.
    private static final String ERROR_FORM_IBIC_GFPLAN_FROM_DATE = "$Form.ibic.GFPlan.FromDate$";
    @BindView(R.id.save_gf_plan_loader)
    LinearLayout mLoader;
    //Handling parameter values
    private final String mHandlingId = "00000000-0000-0000-0000-000000000000";
    @BindView(R.id.save_gf_plan_lock_unlock_panel)
    RelativeLayout saveGfPlanLockUnlockPanel;
    @BindView(R.id.activityRoot)
    RelativeLayout activityRoot;
    // mFormId is empty or null for a plan that has never been saved; a successful save replaces it
    // with the form ID the server returns, and every later lock, unlock, copy and document call
    // sends it.
    private String mFormId = "",
            mDocumentUpdatedDate = "";
    // Holds the activity itself; set in the constructor so lambdas and anonymous listeners can
    // pass a Context without qualifying this.
    private final Context mContext;
    @BindView(R.id.txt_header)
    TextView mHeaderTxt;
    private ArrayList<String> mBeffatningPickerName = new ArrayList<>();
    private List<ObjPredefinedphrase> mDataObjPredefinedphrase;
    @BindView(R.id.img_header_actionbtn)
    ImageView mHeaderActionBtn;
    @BindView(R.id.goback_icon)
    ImageView mHeaderBackBtn;
    @BindView(R.id.layout_lock_toggle)
    RelativeLayout layout_lock_toggle;
    @BindView(R.id.layout_expand_collapse)
    RelativeLayout layout_expand_collapse;
    @BindView(R.id.layout_copy)
    RelativeLayout layout_copy;
    @BindView(R.id.scroll_view_parent)
    ScrollView scroll_view_parent;
    private ImageView mImgLockUnlock,
            mImgExpandCollapse,
            mImgCopy;
    private TextView mTxtLockUnlock,
            mTxtExpandCollapse,
            mTxtCopy;
    private EditText mEdtPlanName,
            mEdtFromDate,
            mEdtToDate,
            mEdtHasparticipated,
            mEdtFollowUpDate;
    // Boxes of the type-13 control built most recently; each call of
    // generateControlTypeThirteenView replaces the list, and its click handler keeps a reference
    // to the list that belonged to its own control.
    private ArrayList<CheckBox> mType13checkBoxes = new ArrayList<>();
    // The loaded template with answers; null until the load succeeds, and anyDataWasUpdated,
    // generateDynamicView and the validation helpers depend on it being set.
    private CreateUpdateGFPlanResponse mCreateUpdateGFPlanResponse;
    // Pipe-joined type-12 value in the order name|position|date|paper-approval, rebuilt on every
    // change and stored back into the alternative.
    private String mResponseStringFormation;
    private final SimpleDateFormat mDateFormat = DateTimeUtils.mDateFormat;
    // Every group and question header and body, in build order; expand/collapse-all walks it, and
    // updateHeaderColor recolours the TextViews among them.
    private final ArrayList<View> mViewArrayList = new ArrayList<>();
    // Keyed by question ID; holds the radio-style boxes of that question in build order, parallel
    // by index with the alternatives in mRadioArrayListHashMapValues.
    private final HashMap<String, ArrayList<CheckBox>> mRadioArrayListHashMap = new HashMap<>();
    private LinearLayout mScrollLinearLayoutParent;
    // Same keys and order as mRadioArrayListHashMap, so index i here is the alternative behind box
    // i there.
    private final HashMap<String, ArrayList<AlternativeList>> mRadioArrayListHashMapValues = new HashMap<>();
    // Every input view produced by generateDynamicControlTypeView, kept so an unlock or copy can
    // enable them all again.
    private final ArrayList<View> mControlTypeViews = new ArrayList<>();
    private Switch mSwitchDelaktighet, mSwitchUpfoljining;
    // True while the plan has no saved form; it sends the send button through the existing-plan
    // check and makes back ask for confirmation.
    private boolean mIsNewlyCreatedPlanForSaving;
    // Every date field with a picker; a set, so a field registered twice is held once; a new from
    // date re-clamps each of them.
    private final HashSet<EditText> mEditTextDates = new HashSet<>();
    // Flattened headers and phrases of all predefined phrase groups, parallel by index: the header
    // shown at position i inserts mNotePhrases at i.
    private ArrayList<String> mNotePhrases,
            mNotePhraseHeaders;
    // Last save response, or a response built from the load when opened for viewing; a non-null
    // value makes back return RESULT_OK.
    private SaveGfPlanResponse mSaveGfPlanResponse;
    // mEntryPoint "open" makes the load also set up the bottom tabs; updateBottomIcons then
    // switches it to "create" so that setup runs once. mPreviousCopyDate is the from date the plan
    // had before a copy.
    private String mProcessId,
            mTemplateId,
            mEnhetId,
            mPlanFromDate,
            mPlanToDate,
            mPlanName,
            mParticipationpText,
            mEntryPoint,
            mPreviousCopyDate,
            mBbicId;
    // Parts of the type-12 value, refreshed from the stored string before one part is overwritten
    // by the field that changed.
    private String mName = "", mDate = "", mWorkPosition = "";
    // Manager approval goes into the alternative's checked value; paper approval is the fourth
    // part of the pipe-joined string.
    private boolean mIsManagerApproval = false,
            mIsManagerPaperApproval = false;
    // mByPassAllFlags lets back leave at once; mIsAnyDataModified triggers the discard prompt;
    // mIsAnyApiActive makes back do nothing while a request runs; mIsReadOnly disables inputs and
    // turns the lock tab into unlock.
    private boolean mByPassAllFlags = false,
            mIsAnyDataModified = false,
            mIsAnyApiActive = false,
            mIsReadOnly = false,
            mIsAnBbicPlan;
    // Start values for the follow-up switch and date, taken from the intent and shown in the plan
    // header.
    private boolean mFollowUpHasBeenDone = false;
    private String mFollowUpHasBeenDoneDate = "";
    private boolean mParticipationpHasBeenDone = false;
    // ID of the chosen document type; empty until one is picked, and finalizeLockGfPlanApiCall
    // sends "0" in its place.
    private String mHandleType = "";
    // Parallel lists for the document type spinner: position 0 is the prompt with ID "0", later
    // positions the server's types.
    private ArrayList<String> mIdsList = new ArrayList<>();
    private ArrayList<String> mValueList = new ArrayList<>();
    // Journal and position IDs chosen for the final lock, set by the single-choice shortcut, by
    // the spinners, or reset to the EMPTY_ constants.
    private String mSelectedJournalID = "";
    private String mSelectedBeffatningID = "";
    // Sent with the save request; set by a successful copy and by the "end plan" answer, and reset
    // to false after any save response.
    private Boolean mIsCopyPlan = false;
    // Sent as the end-plan flag; true only when a copied plan is saved after the user answers yes
    // to the existing-plan question.
    private Boolean mIsEndingPlan = false;
    // Sent as the create-without-closing flag; the existing-plan question sets it false on yes and
    // true on no, and every save response resets it to true.
    private Boolean mCreateWithoutClosingFlag = true;
    private Dialog handlingTypeDialog;
    private final String LOG_TAG = BrukareSaveGenomforandePlanActivity.class.getName();
    private BrukareInfo mCurrentBrukare;
    // Flow marker for saveGfPlanApiCall: with FROM_UNLOCK_FLOW a successful save starts
    // lockGfPlanApiCall; NOT_UNLOCK_FLOW shows the saved message instead; null does neither.
    private static final String FROM_UNLOCK_FLOW = "FROM_UNLOCK_FLOW";
    private static final String NOT_UNLOCK_FLOW = "NOT_FROM_UNLOCK_FLOW";

    // Stores the activity as its own context so callbacks created later can reach it through
    // mContext.
    public BrukareSaveGenomforandePlanActivity() {
        this.mContext = this;
    }

    // Read by onBackPressed; when true the activity leaves without any discard or lock prompt.
    private boolean ismByPassAllFlags() {
        return mByPassAllFlags;
    }

    private void setmByPassAllFlags(final boolean mByPassAllFlags) {
        this.mByPassAllFlags = mByPassAllFlags;
    }

    // Reads the launch extras, decides new versus existing plan from the form ID, starts the
    // template load and prepares the fixed header and bottom tabs.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_save_genomforande_plan);
        mScrollLinearLayoutParent = findViewById(R.id.scroll_linear_parent);
        // Binding must happen before addScrollSpaceToViewSearch, which reads the bound
        // activityRoot and lock panel.
        ButterKnife.bind(this);
        addScrollSpaceToViewSearch();
        setmByPassAllFlags(false);
        //Get input parameter passed
        Intent intent = getIntent();
        mProcessId = intent.getStringExtra("ProcessId");
        mEnhetId = intent.getStringExtra("EnhetId");
        mTemplateId = intent.getStringExtra("templateId");
        mBbicId = intent.getStringExtra("bbicId");
        mPlanName = intent.getStringExtra("plan_name");
        mPlanFromDate = intent.getStringExtra("start_date");
        mPlanToDate = intent.getStringExtra("to_date");
        mFormId = intent.getStringExtra("formId");
        mDocumentUpdatedDate = intent.getStringExtra("docUpdDate");
        mIsReadOnly = intent.getBooleanExtra("readOnly", false);
        mFollowUpHasBeenDone = intent.getBooleanExtra("followup_done", false);
        mFollowUpHasBeenDoneDate = intent.getStringExtra("followup_date");
        mParticipationpHasBeenDone = intent.getBooleanExtra("participation_done", false);
        mParticipationpText = intent.getStringExtra("participation_text");
        mEntryPoint = intent.getStringExtra("entryPoint");
        // A null or empty formId marks a plan that has not been saved, which routes the first save
        // through the existing-plan check.
        setIsNewlyCreatedPlan(CheckUtils.isNull(mFormId));
        mCurrentBrukare = BrukareInfo.getInstance();
        // mBbicId is read without a null check, so callers must pass the "bbicId" extra.
        mIsAnBbicPlan = !mBbicId.equals(mHandlingId);
        if (!mIsAnBbicPlan) {
            mBbicId = mHandlingId;
        }
        // The load runs asynchronously; initializeUI sets up the bottom tab views that
        // updateBottomIcons uses once the response arrives.
        fetchCreateUpdateGfPlan();
        initializeUI();
    }

    // Requests the template and stored answers for this process, unit, template, handling and
    // form, then builds the form from the response or leaves the screen on failure.
    private void fetchCreateUpdateGfPlan() {
        HashMap<String, String> params = new HashMap<>();
        params.put("processId", mProcessId);
        params.put("verksamhetId", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("enhetId", mEnhetId);
        params.put("templateId", mTemplateId);
        params.put("bbicId", mBbicId);
        params.put("formId", mFormId);

        // Both callbacks enable the send button again, undoing the disable done right after the
        // request is issued.
        ApiListener<CreateUpdateGFPlanResponse> apiListener = new ApiListener<CreateUpdateGFPlanResponse>(this) {
            @Override
            public void onApiSuccessResponse(CreateUpdateGFPlanResponse response) {
                super.onApiSuccessResponse(response);
                ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                mCreateUpdateGFPlanResponse = response;
                mDataObjPredefinedphrase = mCreateUpdateGFPlanResponse.getObjPredefinedphrase();
                // The response can flag field codes that are not implemented; the user is told,
                // but the form is still built.
                if (mCreateUpdateGFPlanResponse.getFieldCodeNotImplemented()) {
                    ViewUtils.displayMessage(mContext, getString(R.string.all_notes_not_transalted));
                }
                // View building is posted 50 ms later instead of running in the callback; after
                // building, every body is collapsed, header colours are set from the loaded
                // answers, and an opened plan gets its bottom tabs.
                new Handler().postDelayed(() -> {
                    generateDynamicView();
                    mCollapseExpandAllView(false);
                    mandatoryTextColorChangeHandling();
                    if (mEntryPoint.equals("open")) {
                        updateBottomIcons();
                    }
                }, 50);
                // Runs before the posted build, so the loader is hidden while the form is still
                // being created.
                ViewUtils.makeViewGone(mLoader);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                if (CheckUtils.isNull(mContext))
                    return;
                // A failed load shows the connection message and leaves with bypassed prompts,
                // since no form exists to edit.
                gotoPreviousPage();
            }
        };
        new ApiCreateUpdateGFPlan(params, apiListener).execute();
        ViewUtils.makeViewVisible(mLoader);
        hideSoftKeyboard();
        ViewUtils.setImageButtonEnabled(mContext, false, mHeaderActionBtn, R.drawable.send_message);
    }

    // Builds one group section: a clickable header that toggles the body, and a body holding one
    // question section per question.
    private View generateQuestGrpNameView(ObjDetail objDetail) {
        View mView = ViewUtils.getView(this, R.layout.layout_question_group_name);
        TextView mHeader = mView.findViewById(R.id.txt_header);
        ViewUtils.setCalligraphyFont(this, mHeader, ViewUtils.FontStyle.MEDIUM_FONT);
        LinearLayout mLayoutBody = mView.findViewById(R.id.layout_body);
        mHeader.setText(ViewUtils.fromHtml(objDetail.getQuestgrpName()));
        mHeader.setOnClickListener(v -> toggleExpandCollapseHeaderView(mLayoutBody, mHeader));

        for (Questionlist questionlist : objDetail.getQuestionlist()) {
            mLayoutBody.addView(generateQuestionlistView(questionlist));
        }
        // Both header and body go into mViewArrayList so expand/collapse-all and header
        // recolouring reach this group.
        mViewArrayList.add(mHeader);
        mViewArrayList.add(mLayoutBody);
        return mView;
    }

    // Toggles one section: a visible body collapses with the collapse arrow, a hidden one expands,
    // takes focus and shows the expand arrow; the keyboard is hidden first.
    private void toggleExpandCollapseHeaderView(LinearLayout mLayoutBody, TextView mHeader) {
        hideSoftKeyboard();
        if (mLayoutBody.isShown()) {
            Fx.collapse(mLayoutBody);
            mHeader.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ViewUtils.getDrawable(mContext, R.drawable.rightcollapse), null);
        } else {
            Fx.expand(mLayoutBody);
            ViewUtils.gainFocus(mLayoutBody);
            mHeader.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ViewUtils.getDrawable(mContext, R.drawable.rightexpand), null);
        }
    }

    // Builds one question section whose body holds a view for each alternative; alternatives whose
    // control type gives no view are left out.
    private View generateQuestionlistView(Questionlist questionlist) {
        View mView = ViewUtils.getView(this, R.layout.layout_question_group);
        TextView mHeader = mView.findViewById(R.id.txt_header);
        TextView mPeriodText = mView.findViewById(R.id.txt_period);
        ViewUtils.setCalligraphyFont(this, mPeriodText, ViewUtils.FontStyle.MEDIUM_FONT);
        ViewUtils.setCalligraphyFont(this, mHeader, ViewUtils.FontStyle.MEDIUM_FONT);
        LinearLayout mLayoutBody = mView.findViewById(R.id.layout_body);
        // A mandatory question gets a red asterisk appended as HTML before the caption is
        // rendered.
        mHeader.setText(ViewUtils.fromHtml(questionlist.getQuestName() + " " +
                (questionlist.getIsMandatory() ?
                        ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));
        // The question ID tag is the key updateHeaderColor looks up to colour this header by its
        // fill state.
        mHeader.setTag(questionlist.getQuestId());
        mHeader.setOnClickListener(v -> toggleExpandCollapseHeaderView(mLayoutBody, mHeader));

        for (AlternativeList alternativeList : questionlist.getAltList().getAlternativeList()) {
            View mAltListView = generateDynamicControlTypeView(alternativeList);
            if (!CheckUtils.isNull(mAltListView))
                mLayoutBody.addView(mAltListView);
        }
        mViewArrayList.add(mHeader);
        mViewArrayList.add(mLayoutBody);
        return mView;
    }

    // Picks the builder for the alternative's control type; types 2 and 9 share one builder, and a
    // code outside 0 to 14 gives null.
    private View generateDynamicControlTypeView(AlternativeList alternativeList) {
        View mView = null;
        switch (alternativeList.getControlTyp()) {
            case 0:
                mView = generateControlTypeZeroView(alternativeList);
                break;
            case 1:
                mView = generateControlTypeOneView(alternativeList);
                break;
            case 2:
            case 9:
                mView = generateControlTypeTwoView(alternativeList);
                break;
            case 3:
                mView = generateControlTypeThreeView(alternativeList);
                break;
            case 4:
                mView = generateControlTypeFourView(alternativeList);
                break;
            case 5:
                mView = generateControlTypeFiveView(alternativeList);
                break;
            case 6:
                mView = generateControlTypeSixView(alternativeList);
                break;
            case 7:
                mView = generateControlTypeSevenView(alternativeList);
                break;
            case 8:
                mView = generateControlTypeEightView(alternativeList);
                break;
            case 10:
                mView = generateControlTypeTenView(alternativeList);
                break;
            case 11:
                mView = generateControlTypeElevenView(alternativeList);
                break;
            case 12:
                mView = generateControlTypeTwelveView(alternativeList);
                break;
            case 13:
                mView = generateControlTypeThirteenView(alternativeList);
                break;
            case 14:
                mView = generateControlTypeFourteenView(alternativeList);
                break;
            default:
                break;
        }
        // In read-only mode each built control is disabled; unlockAllUIComponents later enables
        // the views kept in mControlTypeViews.
        ViewUtils.setViewEnabled(mView, !mIsReadOnly, 0.85F);
        mControlTypeViews.add(mView);
        return mView;
    }

    // Rebuilds a type-12 value after one part changes: the four stored parts are read first, the
    // changed part is taken from the given view, and the string is joined again. Example: stored
    // "n|p|d|false" and the Datum field now "e" give "n|p|e|false".
    private void updateControlTypeTwelveData(String compare, AlternativeList alternativeList, View view) {
        // A null stored value is read as empty, so every part falls back to the empty string.
        String storedValue = CheckUtils.isNull(alternativeList.getValue()) ? "" : alternativeList.getValue();
        mName = fetchControlTypeTwelveData(storedValue, "Namnf\u00f6rtydligande");
        mWorkPosition = fetchControlTypeTwelveData(storedValue, "Befattning");
        mDate = fetchControlTypeTwelveData(storedValue, "Datum");
        mIsManagerPaperApproval = fetchControlTypeTwelveData(storedValue, "MANAGER_APPROVAL_PAPER_WORK").equalsIgnoreCase("true");
        mIsManagerApproval = alternativeList.getCheckedValue();
        // The compare key names which view was passed; MANAGER_APPROVAL changes only the checked
        // value, never the joined string.
        switch (compare) {
            case "Namnf\u00f6rtydligande":
                EditText mEdtNamnForTydligande = (EditText) view;
                mName = mEdtNamnForTydligande.getText().toString();
                break;

            case "Befattning":
                EditText mEdtBeffatining = (EditText) view;
                mWorkPosition = mEdtBeffatining.getText().toString();
                break;

            case "Datum":
                EditText mEdtDatum = (EditText) view;
                mDate = mEdtDatum.getText().toString();
                break;

            case "MANAGER_APPROVAL":
                CheckBox mCheckBox = (CheckBox) view;
                mIsManagerApproval = mCheckBox.isChecked();
                break;

            case "MANAGER_APPROVAL_PAPER_WORK":
                CheckBox mCheckBoxPapperApproval = (CheckBox) view;
                mIsManagerPaperApproval = mCheckBoxPapperApproval.isChecked();
                break;
        }
        // Paper approval is written as the text of the boolean, "true" or "false", matching the
        // equalsIgnoreCase("true") read above.
        mResponseStringFormation = mName + "|" +
                mWorkPosition + "|" +
                mDate + "|" +
                mIsManagerPaperApproval;

        //Set value and checked value
        alternativeList.setCheckedValue(mIsManagerApproval);       //mIsManagerApproval is changed on listener attached on manager approval
        alternativeList.setValue(mResponseStringFormation);        //mResponseStringFormation is updated, whenever update in data is made
        mandatoryTextColorChangeHandling();  // To re-assign textcolor to Blue on filling data
    }

    // Returns one trimmed part of a pipe-joined type-12 value: name is part 0, position 1, date 2,
    // paper approval 3. Example: "a | b" gives "b" for Befattning and "" for Datum.
    private String fetchControlTypeTwelveData(String value, String compare) {
        // The pipe is escaped because split takes a regular expression; an empty value still
        // splits into one empty part.
        String[] values = value.split("\\|");
        int len = values.length;
        switch (compare) {
            case "Namnf\u00f6rtydligande":
                if (len > 0) {
                    return values[0].trim();
                }

            // When a case lacks enough parts, control falls into the later cases, whose larger
            // length checks also fail, so the method ends with the empty string.
            case "Befattning":
                if (len > 1) {
                    return values[1].trim();
                }

            case "Datum":
                if (len > 2) {
                    return values[2].trim();
                }

            case "MANAGER_APPROVAL_PAPER_WORK":
                if (len > 3) {
                    return values[3].trim();
                }
        }
        return "";
    }

    // Adds the plan header and then one section per group to the scroll container; does nothing
    // before the load response exists.
    private void generateDynamicView() {
        if (mCreateUpdateGFPlanResponse == null)
            return;
        mScrollLinearLayoutParent.addView(generateHeaderUI());
        for (ObjDetail objDetail : mCreateUpdateGFPlanResponse.getObjDetails()) {
            // A null group ends the loop, so groups after it are not added.
            if (objDetail == null)
                return;
            mScrollLinearLayoutParent.addView(generateQuestGrpNameView(objDetail));
        }
    }

    // Builds the plan details section with name, from/to/follow-up dates, the participation text
    // and the two switches, filled from the intent values.
    private View generateHeaderUI() {
        View mView = ViewUtils.getView(this, R.layout.layout_save_gf_plan_details);
        TextView mHeader = mView.findViewById(R.id.txt_header);
        ViewUtils.setCalligraphyFont(this, mHeader, ViewUtils.FontStyle.MEDIUM_FONT);
        LinearLayout mLayoutBody = mView.findViewById(R.id.layout_content);
        mHeader.setText(R.string.details_of_plan);
        mHeader.setOnClickListener(v -> toggleExpandCollapseHeaderView(mLayoutBody, mHeader));
        // This layout's own layout_body is hidden; the toggle acts on layout_content instead.
        ViewUtils.makeViewGone(mView.findViewById(R.id.layout_body));

        mEdtFromDate = mView.findViewById(R.id.plan_from_date);
        mEdtToDate = mView.findViewById(R.id.editText);
        mEdtFollowUpDate = mView.findViewById(R.id.txt_bottom_date);
        mEdtHasparticipated = mView.findViewById(R.id.edit_hasparticipated);
        // The text is set before the listener is attached, so filling the field does not count as
        // a user change.
        mEdtHasparticipated.setText(ViewUtils.fromHtml(mParticipationpText));
        editTextChangeListener(mEdtHasparticipated);
        mSwitchDelaktighet = mView.findViewById(R.id.switch_delaktighet);
        mSwitchUpfoljining = mView.findViewById(R.id.switch_upfoljining);
        mSwitchUpfoljining.setChecked(mFollowUpHasBeenDone);
        mSwitchDelaktighet.setChecked(mParticipationpHasBeenDone);
        switchChangeListener(mSwitchDelaktighet);
        switchChangeListener(mSwitchUpfoljining);

        // The stored name is set before the watcher is added for the same reason: only typing
        // marks the plan modified.
        mEdtPlanName = mView.findViewById(R.id.edit_plan_name);
        mEdtPlanName.setText(ViewUtils.fromHtml(mPlanName));
        // The watcher keeps mPlanName current, which is what the save request sends, and enables
        // send only while the name is not empty.
        mEdtPlanName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (CheckUtils.isNull(mCreateUpdateGFPlanResponse))
                    return;
                mPlanName = s.toString();
                ViewUtils.setImageButtonEnabled(mContext, !CheckUtils.isNull(mPlanName), mHeaderActionBtn, R.drawable.send_message);
                //To enable and disable done button when plan name is updated
            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsAnyDataModified = true;
            }
        });

        // Date texts are filled before updateEditTextwithDatePickerDialog runs, because that
        // method seeds each picker's calendar from the field's current text.
        mEdtFromDate.setText(ViewUtils.fromHtml(mPlanFromDate));
        mEdtToDate.setText(ViewUtils.fromHtml(mPlanToDate));
        mEdtFollowUpDate.setText(ViewUtils.fromHtml(mFollowUpHasBeenDoneDate));
        ViewUtils.emojiFilter(mEdtFromDate, mEdtToDate
                , mEdtFollowUpDate
                , mEdtHasparticipated);

        // The from-date picker is the one whose choice re-clamps all other registered dates.
        updateEditTextwithDatePickerDialog(mEdtFromDate);
        updateEditTextwithDatePickerDialog(mEdtToDate);
        updateEditTextwithDatePickerDialog(mEdtFollowUpDate);

        return mView;
    }

    // Checkbox control; the box writes its checked state to the alternative and marks the plan
    // modified.
    private View generateControlTypeZeroView(AlternativeList alternativeList) {
        //Generates a checkbox with mandatory field state if any
        View view = ViewUtils.getView(this, R.layout.view_controltype_zero);

        CheckBox mCheckBox = view.findViewById(R.id.checkbox_view);
        mCheckBox.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));
        mCheckBox.setChecked(alternativeList.getCheckedValue());
        checkBoxListener(mCheckBox, alternativeList);
        return view;
    }

    // Checkbox with a date field; the box sets the checked value and the field's text becomes the
    // alternative's value.
    private View generateControlTypeOneView(AlternativeList alternativeList) {
        //Generates a checkbox with date textview
        View view = ViewUtils.getView(this, R.layout.view_controltype_one);

        CheckBox mCheckBox = view.findViewById(R.id.checkbox_view);
        EditText mEditTextDate = view.findViewById(R.id.edt_date_picker);
        ViewUtils.emojiFilter(mEditTextDate);
        mCheckBox.setText(ViewUtils.fromHtml(alternativeList.getCaption()));
        mCheckBox.setChecked(alternativeList.getCheckedValue());

        // This date field gets no picker, unlike types 6 and 7, so its text is edited as typed.
        mEditTextDate.setText(ViewUtils.fromHtml(alternativeList.getValue()));
        editTextCheckBoxChangeListener(mEditTextDate, mCheckBox, alternativeList);

        return view;
    }

    // Free-text control; typing stores the text and sets checked to whether it is non-empty; type
    // 2 also gets a phrase picker that inserts a chosen phrase.
    private View generateControlTypeTwoView(AlternativeList alternativeList) {
        //Generates a editText
        View view = ViewUtils.getView(this, R.layout.view_controltype_two);

        TextView mHeader = view.findViewById(R.id.txt_header);
        EditText mEditTextBody = view.findViewById(R.id.txt_value);
        ViewUtils.emojiFilter(mEditTextBody);
        ImageView mPhraseIcon = view.findViewById(R.id.phrase_action);
        mHeader.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));
        mEditTextBody.setText(ViewUtils.fromHtml(alternativeList.getValue()));
        editTextChangeListener(mEditTextBody, alternativeList);       //Listener on the edittext controltype 2

        // Type 9 returns here, before the phrase lists are built and the picker is wired.
        if (alternativeList.getControlTyp().equals(9)) {
            //Control type 9 has no phrase picker
            ViewUtils.makeViewGone(mPhraseIcon);
            return view;
        }

        // The shared phrase lists are rebuilt from every phrase group each time a type-2 control
        // is built, so every picker sees the full flattened list.
        if (!CheckUtils.isNull(mDataObjPredefinedphrase)) {
            mNotePhraseHeaders = new ArrayList<>();
            mNotePhrases = new ArrayList<>();
            for (ObjPredefinedphrase objPredefinedphrase : mDataObjPredefinedphrase) {
                for (Predef predef : objPredefinedphrase.getPredef()) {
                    mNotePhraseHeaders.add(predef.getHeader());
                    mNotePhrases.add(predef.getPhrase());
                }
            }
        }
        // With no phrase data the lists stay null and the picker icon is disabled.
        ViewUtils.setViewEnabled(mPhraseIcon, !CheckUtils.isNull(mNotePhraseHeaders));

        // The dialog reads mNotePhraseHeaders and mNotePhrases when it opens, so positions in the
        // list match phrases by index.
        mPhraseIcon.setOnClickListener(v -> {
            Dialog mDialog = ViewUtils.getPhrasePickerDialog(mContext);
            ListView mListView = mDialog.findViewById(R.id.phrase_listview);
            mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mNotePhraseHeaders));
            mListView.setOnItemClickListener((parent, view1, position, id) -> {
                mDialog.dismiss();
                String inputText = mNotePhrases.get(position);
                // Without a cursor the selection is negative, so both ends are clamped to 0 and
                // the phrase goes to the start; a selection from 3 to 7 is replaced by the phrase,
                // and equal ends insert at the cursor.
                int start = Math.max(mEditTextBody.getSelectionStart(), 0);
                int end = Math.max(mEditTextBody.getSelectionEnd(), 0);
                mEditTextBody.getText().replace(Math.min(start, end), Math.max(start, end),
                        inputText, 0, inputText.length());
                mandatoryTextColorChangeHandling();       //After updating data from phrase picker, to handle mandatory color field
            });
            Button mBtnCancel = mDialog.findViewById(R.id.btn_cancel);
            mBtnCancel.setOnClickListener(v1 -> {
                mDialog.dismiss();
                mandatoryTextColorChangeHandling();     // after cancel the phrase, to handle change in color for mandatory field
            });
            FlagSecureHelper.markDialogAsSecure(mDialog);
            mDialog.show();
        });
        return view;
    }

    // Radio-style checkbox; the grouping in handleRadioGroup keeps at most one box per question
    // checked.
    private View generateControlTypeThreeView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_three);
        CheckBox mRadioButton = view.findViewById(R.id.radio_view);
        mRadioButton.setText(ViewUtils.fromHtml(alternativeList.getCaption()));
        mRadioButton.setChecked(alternativeList.getCheckedValue());  //to set selection on radiobutton if true
        // Joining the group also attaches the click handler that clears the other boxes and copies
        // every box's state to its alternative.
        handleRadioGroup(alternativeList, mRadioButton);
        return view;
    }

    // Radio-style box with a free date field; the box is grouped by question and the text becomes
    // the alternative's value.
    private View generateControlTypeFourView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_four);
        CheckBox mRadioButton = view.findViewById(R.id.checkbox_view);
        EditText mEditTextDate = view.findViewById(R.id.edt_date_picker);
        ViewUtils.emojiFilter(mEditTextDate);
        mRadioButton.setText(ViewUtils.fromHtml(alternativeList.getCaption()));
        mRadioButton.setChecked(alternativeList.getCheckedValue());
        mEditTextDate.setText(ViewUtils.fromHtml(alternativeList.getValue()));

        // Grouping sets an on-click handler; the checked-change listener added next also writes
        // the checked value, so both agree after a click.
        handleRadioGroup(alternativeList, mRadioButton);    //For radio group logic
        editTextCheckBoxChangeListener(mEditTextDate, mRadioButton, alternativeList);
        return view;
    }

    // Free-text control whose stored value may be the from-date token, which is swapped for the
    // plan's from date before display.
    private View generateControlTypeFiveView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_five);
        TextView mPeriodText = view.findViewById(R.id.txt_header);
        EditText mEditTextBody = view.findViewById(R.id.txt_value);
        ViewUtils.emojiFilter(mEditTextBody);
        mPeriodText.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));

        // A null value is stored as empty, so the equalsIgnoreCase check below never reads null.
        if (CheckUtils.isNull(alternativeList.getValue()))
            alternativeList.setValue("");
        else if (alternativeList.getValue().equalsIgnoreCase(ERROR_FORM_IBIC_GFPLAN_FROM_DATE))
            alternativeList.setValue(mPlanFromDate);

        mEditTextBody.setText(ViewUtils.fromHtml(alternativeList.getValue()));
        editTextChangeListener(mEditTextBody, alternativeList);

        return view;
    }

    // Checkbox with a date picker; the picked or typed date is the value and the box gives the
    // checked state.
    private View generateControlTypeSixView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_six);
        EditText mEdtDate = view.findViewById(R.id.edt_date_picker);
        CheckBox mCheckBox = view.findViewById(R.id.checkbox_view);
        ViewUtils.emojiFilter(mEdtDate);

        mCheckBox.setChecked(alternativeList.getCheckedValue());
        mCheckBox.setText(ViewUtils.fromHtml(alternativeList.getCaption()));
        mEdtDate.setText(ViewUtils.fromHtml(CheckUtils.isNull(alternativeList.getValue()) ? "" : alternativeList.getValue()));
        // Registering the field means a later change of the from date can move this date up to the
        // new from date.
        updateEditTextwithDatePickerDialog(mEdtDate);
        editTextCheckBoxChangeListener(mEdtDate, mCheckBox, alternativeList);
        return view;
    }

    // Radio-style box with a date picker; combines the question grouping of type 3 with the picker
    // and value handling of type 6.
    private View generateControlTypeSevenView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_seven);
        CheckBox mRadioButton = view.findViewById(R.id.checkbox_view);
        EditText mEdtDate = view.findViewById(R.id.edt_date_picker);
        ViewUtils.emojiFilter(mEdtDate);
        mRadioButton.setText(ViewUtils.fromHtml(alternativeList.getCaption()));
        mRadioButton.setChecked(alternativeList.getCheckedValue());
        mEdtDate.setText(ViewUtils.fromHtml(alternativeList.getValue()));

        handleRadioGroup(alternativeList, mRadioButton);    //For radio group logic
        updateEditTextwithDatePickerDialog(mEdtDate);
        editTextCheckBoxChangeListener(mEdtDate, mRadioButton, alternativeList);
        return view;
    }

    // Date-only control; the field's text is the value and a non-empty date sets checked.
    private View generateControlTypeEightView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_eight);
        EditText mEdtDate = view.findViewById(R.id.edt_date_picker);
        TextView mPeriodText = view.findViewById(R.id.txt_header);
        ViewUtils.emojiFilter(mEdtDate);

        mEdtDate.setText(ViewUtils.fromHtml(CheckUtils.isNull(alternativeList.getValue()) ? "" : alternativeList.getValue()));
        updateEditTextwithDatePickerDialog(mEdtDate);
        editTextChangeListener(mEdtDate, alternativeList);

        // A missing caption hides the label instead of showing empty text.
        if (CheckUtils.isNull(alternativeList.getCaption()))
            ViewUtils.makeViewGone(mPeriodText);
        else
            mPeriodText.setText(alternativeList.getCaption());
        return view;
    }

    // Single-choice list shown as a text field: the field shows the label of the stored value, a
    // dialog lists the labels in value order, and the watcher turns the shown label back into its
    // value.
    private View generateControlTypeTenView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_ten);
        TextView mPeriodText = view.findViewById(R.id.txt_header);
        EditText mEditTextBody = view.findViewById(R.id.spinner_view);
        ViewUtils.emojiFilter(mEditTextBody);
        mPeriodText.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));

        // Maps value text to label in ascending value order. Example: values 2 "B" and 1 "A" give
        // {"1":"A","2":"B"}; a stored "2" shows "B".
        LinkedHashMap<String, String> mMap = new LinkedHashMap<>();
        ArrayList<String> mArrayList = new ArrayList<>();

        for (AlternativeValue alternativeValue : sortByValue(alternativeList.getAlternativeValues())) {
            mMap.put(alternativeValue.getValue() + "", alternativeValue.getText());
            mArrayList.add("" + alternativeValue.getText());
        }
        // The stored value is looked up as a key, so it must be the value's text, not its label.
        mEditTextBody.setText(ViewUtils.fromHtml(mMap.get(alternativeList.getValue())));
        mEditTextBody.setOnClickListener(v -> {
            Dialog mDialog = ViewUtils.getRensePhrasePickerDialog(mContext);
            ListView mListView = mDialog.findViewById(R.id.phrase_listview);
            TextView headerText = mDialog.findViewById(R.id.header_text);
            headerText.setText(getString(R.string.select));
            mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mArrayList));

            mListView.setOnItemClickListener((parent, view1, position, id) -> {
                mDialog.dismiss();
                mIsAnyDataModified = true;
                // Picking a label only sets the field's text; the watcher attached below converts
                // it to the value and stores it.
                Spanned inputText = ViewUtils.fromHtml(mArrayList.get(position));
                mEditTextBody.setText(inputText);
                mandatoryTextColorChangeHandling();     //After updating data from phrase picker, to handle mandatory color field
            });

            Button mBtnCancel = mDialog.findViewById(R.id.btn_cancel);
            mBtnCancel.setOnClickListener(v1 -> {
                mDialog.dismiss();
                mandatoryTextColorChangeHandling();     // after cancel the phrase, to handle change in color for mandatory field
            });
            // The clear button empties the field, which the watcher stores as an empty value.
            Button mBtnRensa = mDialog.findViewById(R.id.btn_rensa);
            mBtnRensa.setOnClickListener(v1 -> {
                mIsAnyDataModified = true;
                mDialog.dismiss();
                mEditTextBody.setText("");
                mandatoryTextColorChangeHandling();     // after clearing the value, to handle change in color for mandatory field
            });
            FlagSecureHelper.markDialogAsSecure(mDialog);
            mDialog.show();
        });

        // The watcher sets the checked value to false on every change and stores only the key
        // found for the label.
        editTextChangeListener(mEditTextBody, alternativeList, mMap);

        return view;
    }

    // Scale control: one small button per value in ascending order; pressing one marks it and all
    // lower ones, and the reset link clears the answer.
    private View generateControlTypeElevenView(final AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_eleven);
        TextView mPeriodText = view.findViewById(R.id.txt_header);
        TextView mTextViewBody = view.findViewById(R.id.txt_value);
        TextView mTextViewReset = view.findViewById(R.id.txt_rensa);
        LinearLayout mLayoutScaleMeter = view.findViewById(R.id.scale_meter);
        mPeriodText.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));

        final ArrayList<Button> mButtons = new ArrayList<>();
        // Each button's ID is its value, which the highlight checks here and in onScaleButtonClick
        // compare numerically.
        for (final AlternativeValue alternativeValue : sortByValue(alternativeList.getAlternativeValues())) {
            final Button mButton = new Button(this);
            mButton.setBackgroundColor(ViewUtils.getColor(this, R.color.grey_six));
            // Button IDs taken from values are compared as plain numbers, so two values must not
            // share an ID within one scale.
            mButton.setId(alternativeValue.getValue());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margins = Utils.dp2px(this, 5);
            params.setMargins(margins, margins, margins, margins);
            params.height = Utils.dp2px(this, 25);
            params.width = Utils.dp2px(this, 45);
            mButton.setLayoutParams(params);

            // On load, a checked alternative highlights every button whose value is at or below
            // the stored number, and the text shows the label of the last one. Example: values 1
            // to 5 with stored "3" darken 1, 2 and 3 and show the label of 3.
            if (alternativeList.getCheckedValue()                           //Condition to highlight the buttons on field update
                    && Integer.parseInt(alternativeList.getValue()) >= mButton.getId()) {
                mButton.setBackgroundColor(ViewUtils.getColor(mContext, R.color.colorPrimaryDark));
                mTextViewBody.setText(ViewUtils.fromHtml(alternativeValue.getText()));
            }
            // An unanswered scale hides the label and the reset link until a button is pressed.
            if (!alternativeList.getCheckedValue() || CheckUtils.isNull(alternativeList.getValue())) {
                ViewUtils.makeViewGone(mTextViewBody);       //for field's has not been updated hide the text view and reset text view
                ViewUtils.makeViewGone(mTextViewReset);
            }
            mButton.setOnClickListener(new BrukareSaveGenomforandePlanClickListener(this, mTextViewReset, mTextViewBody,
                    alternativeValue, alternativeList, mButtons, mButton));

            mButtons.add(mButton);
            mLayoutScaleMeter.addView(mButton);
        }

        // Reset clears the label, value and checked state, greys every button and hides itself.
        mTextViewReset.setOnClickListener(v -> {
            mTextViewBody.setText("");
            mIsAnyDataModified = true;
            alternativeList.setValue("");
            alternativeList.setCheckedValue(false);
            ViewUtils.makeViewInvisible(mTextViewReset);
            for (Button button : mButtons) {
                button.setBackgroundColor(ViewUtils.getColor(mContext, R.color.grey_six));
            }
            mandatoryTextColorChangeHandling();
        });
        return view;
    }

    // Applies a press on one scale button: stores its value, marks the answer checked, shows the
    // label and reset link, and darkens every button whose ID is at or below the pressed one.
    void onScaleButtonClick(TextView mTextViewReset, TextView mTextViewBody, AlternativeValue alternativeValue,
                            AlternativeList alternativeList, ArrayList<Button> mButtons, Button mButton, View v) {
        mIsAnyDataModified = true;
        ViewUtils.makeViewVisible(mTextViewReset);
        mTextViewBody.setText(ViewUtils.fromHtml(alternativeValue.getText()));
        alternativeList.setValue(alternativeValue.getValue() + "");
        alternativeList.setCheckedValue(true);
        // Example: in a scale of 1 to 5, pressing 4 darkens 1 to 4 and greys 5, and the value
        // becomes "4".
        for (Button button : mButtons) {
            if (button.getId() <= mButton.getId()) {
                button.setBackgroundColor(ViewUtils.getColor(mContext, R.color.colorPrimaryDark));
            } else {
                button.setBackgroundColor(ViewUtils.getColor(mContext, R.color.grey_six));
            }
        }
        mandatoryTextColorChangeHandling();
    }

    // Sign-off control with name, optional position and date fields plus optional manager and
    // paper approval boxes; every change goes through updateControlTypeTwelveData, which rewrites
    // the joined value.
    private View generateControlTypeTwelveView(final AlternativeList alternativeList) {
        View mView = ViewUtils.getView(this, R.layout.view_controltype_twelve);
        TextView mHeader = mView.findViewById(R.id.txt_header);
        TextView mTxtViewBeffatning = mView.findViewById(R.id.txt_beffatning);
        TextView mTxtViewDatum = mView.findViewById(R.id.txt_datum);
        EditText mEdtTextNoFillApprovalNamn = mView.findViewById(R.id.txt_body);
        EditText mEdtTextNoFillApprovalBeffatning = mView.findViewById(R.id.edt_beffatning);
        EditText mEdtTextNoFillApprovalDatum = mView.findViewById(R.id.edt_datum);
        ViewUtils.emojiFilter(mEdtTextNoFillApprovalNamn
                , mEdtTextNoFillApprovalBeffatning
                , mEdtTextNoFillApprovalDatum);

        mHeader.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));
        CheckBox mRadioButtonManagerApproval = mView.findViewById(R.id.radio_manager_approval);
        CheckBox mRadioButtonManagerPaperApproval = mView.findViewById(R.id.radio_manager_paper_approval);
        final View mDivider = mView.findViewById(R.id.divider);
        TextView mTxtViewName = mView.findViewById(R.id.txt_name);
        ViewUtils.makeViewGone(mDivider);        //On default the divider is invisible

        // Fields and boxes are filled before any listener is attached below, so loading a stored
        // value does not mark the plan modified.
        if (!CheckUtils.isNull(alternativeList.getValue())) {
            String name = fetchControlTypeTwelveData(alternativeList.getValue(), "Namnf\u00f6rtydligande");
            String workposition = fetchControlTypeTwelveData(alternativeList.getValue(), "Befattning");
            String date = fetchControlTypeTwelveData(alternativeList.getValue(), "Datum");
            String paper_approval = fetchControlTypeTwelveData(alternativeList.getValue(), "MANAGER_APPROVAL_PAPER_WORK");
            mEdtTextNoFillApprovalNamn.setText(ViewUtils.fromHtml(name));
            mEdtTextNoFillApprovalBeffatning.setText(ViewUtils.fromHtml(workposition));
            mEdtTextNoFillApprovalDatum.setText(date);
            // The raw date is set first because validateDate reads it from the field; the field
            // then gets the validated text.
            mEdtTextNoFillApprovalDatum.setText(GFSavePlanValidation.validateDate(mEdtTextNoFillApprovalDatum));
            mRadioButtonManagerPaperApproval.setChecked(paper_approval.equalsIgnoreCase("true"));
            mRadioButtonManagerApproval.setChecked(alternativeList.getCheckedValue());
        }

        //Manager approval radio button handling
        if (alternativeList.getManageApproval()) {
            ViewUtils.makeViewVisible(mRadioButtonManagerApproval);
            Object approvalText = alternativeList.getManageApprovalText();
            mRadioButtonManagerApproval.setText(ViewUtils.fromHtml(CheckUtils.isNull(approvalText) ? "" : approvalText.toString()));
            // Manager approval writes only the alternative's checked value; the divider is shown
            // whenever either approval box is visible.
            mRadioButtonManagerApproval.setOnCheckedChangeListener((buttonView, isChecked) -> {
                mIsAnyDataModified = true;
                updateControlTypeTwelveData("MANAGER_APPROVAL", alternativeList, mRadioButtonManagerApproval);
            }); //listener for radio button to get manger approval result
            ViewUtils.makeViewVisible(mDivider);
        } else {
            ViewUtils.makeViewGone(mRadioButtonManagerApproval);
        }

        //Manager paper approval radio button handling
        if (alternativeList.getManageApprovalForPaper()) {
            // The paper approval box stores its state as the fourth part of the joined value.
            ViewUtils.makeViewVisible(mRadioButtonManagerPaperApproval);

            Boolean paperApproval = alternativeList.getManageApprovalForPaper();
            mRadioButtonManagerPaperApproval.setText(ViewUtils.fromHtml(!CheckUtils.isNull(paperApproval) ? paperApproval.toString() : ""));
            mRadioButtonManagerPaperApproval.setOnCheckedChangeListener((buttonView, isChecked) -> {
                mIsAnyDataModified = true;
                updateControlTypeTwelveData("MANAGER_APPROVAL_PAPER_WORK", alternativeList, mRadioButtonManagerPaperApproval);
            }); //listener for radio button to get manger paper approval result
            ViewUtils.makeViewVisible(mDivider);
        } else {
            ViewUtils.makeViewGone(mRadioButtonManagerPaperApproval);
        }

        mTxtViewName.setText(ViewUtils.fromHtml("Namnf\u00f6rtydligande"));

        // Typing a name rewrites the whole joined value, keeping the other three parts as stored.
        mEdtTextNoFillApprovalNamn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsAnyDataModified = true;
                updateControlTypeTwelveData("Namnf\u00f6rtydligande", alternativeList, mEdtTextNoFillApprovalNamn);
            }
        });


        //Beffatning setup
        if (alternativeList.getManageWorkPosition()) {
            // Positions come from the alternative; the default one goes first in the picker and
            // fills the field when it is empty.
            mTxtViewBeffatning.setText(ViewUtils.fromHtml("Befattning"));
            ViewUtils.makeViewVisible(mEdtTextNoFillApprovalBeffatning);
            mBeffatningPickerName = new ArrayList<>();

            // Without work positions the picker list stays empty.
            if (!CheckUtils.isNull(alternativeList.getWorkPositions())) {
                for (WorkPosition workPosition : alternativeList.getWorkPositions()) {
                    // Several default positions each go to the front, so the last one read ends up
                    // first.
                    if (workPosition.getDefaultPosition()) {
                        mBeffatningPickerName.add(0, workPosition.getName());
                        if (CheckUtils.isNull(mEdtTextNoFillApprovalBeffatning.getText())) {
                            mEdtTextNoFillApprovalBeffatning.setText(ViewUtils.fromHtml(workPosition.getName()));
                        }
                    } else {
                        mBeffatningPickerName.add(workPosition.getName());
                    }
                }
            }

            // The picker lists mBeffatningPickerName as it stands when clicked; a choice sets the
            // field and updates the joined value.
            mEdtTextNoFillApprovalBeffatning.setOnClickListener(v -> {
                Dialog mDialog = ViewUtils.getPhrasePickerDialog(mContext);
                ListView mListView = mDialog.findViewById(R.id.phrase_listview);
                TextView headerText = mDialog.findViewById(R.id.header_text);
                headerText.setText(ViewUtils.fromHtml(getString(R.string.select)));
                mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mBeffatningPickerName));
                mListView.setOnItemClickListener((parent, view1, position, id) -> {
                    mIsAnyDataModified = true;
                    mDialog.dismiss();
                    mEdtTextNoFillApprovalBeffatning.setText(ViewUtils.fromHtml(mBeffatningPickerName.get(position)));
                    updateControlTypeTwelveData("Befattning", alternativeList, mEdtTextNoFillApprovalBeffatning);
                });
                Button mBtnCancel = mDialog.findViewById(R.id.btn_cancel);
                mBtnCancel.setOnClickListener(v1 -> mDialog.dismiss());

                FlagSecureHelper.markDialogAsSecure(mDialog);
                mDialog.show();
            });
        } else {
            ViewUtils.makeViewGone(mTxtViewBeffatning);
            ViewUtils.makeViewGone(mEdtTextNoFillApprovalBeffatning);
        }
        mTxtViewDatum.setText(ViewUtils.fromHtml("Datum"));
        // The date field uses the shared picker, so it is limited by and re-clamped to the plan's
        // from date like other registered dates.
        updateEditTextwithDatePickerDialog(mEdtTextNoFillApprovalDatum);
        //Date picker handling

        mEdtTextNoFillApprovalDatum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsAnyDataModified = true;
                updateControlTypeTwelveData("Datum", alternativeList, mEdtTextNoFillApprovalDatum);
            }
        });
        return mView;
    }

    // Single-choice group shown as checkboxes: clicking one clears the others, and the
    // alternative's value becomes the value of the box left checked, or empty when none is.
    private View generateControlTypeThirteenView(final AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_thirteen);
        TextView mPeriodText = view.findViewById(R.id.txt_header);
        LinearLayout mRadioGroup = view.findViewById(R.id.radio_group);
        mPeriodText.setText(ViewUtils.fromHtml(alternativeList.getCaption() + " " +
                (alternativeList.getIsMandatory() ? ViewUtils.getColoredSpanned("  *", "#EF4738") : "")));
        // Each type-13 control gets its own box and value lists, so a box's click only affects
        // boxes of its own control.
        mType13checkBoxes = new ArrayList<>();
        // The handlers capture this control's list, not the field, so later type-13 controls do
        // not change which boxes a click clears.
        final ArrayList<CheckBox> checkBoxes = mType13checkBoxes;
        final ArrayList<AlternativeValue> checkBoxesValues = new ArrayList<>();

        // Box IDs are the choice values; index i in checkBoxes lines up with index i in
        // checkBoxesValues.
        for (AlternativeValue alternativeValue : sortByValue(alternativeList.getAlternativeValues())) {
            CheckBox mCheckbox = (CheckBox) ViewUtils.getView(this, R.layout.view_radio_checkbox_control_type);
            mCheckbox.setText(ViewUtils.fromHtml(alternativeValue.getText()));
            mCheckbox.setId(alternativeValue.getValue());
            mCheckbox.setChecked(alternativeList.getValue().equals(alternativeValue.getValue()));
            checkBoxesValues.add(alternativeValue);
            mType13checkBoxes.add(mCheckbox);
            mRadioGroup.addView(mCheckbox);

            // A click has already toggled the clicked box, so clicking a checked box leaves every
            // box in the group unchecked.
            mCheckbox.setOnClickListener(v -> {
                mIsAnyDataModified = true;
                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox.getId() != mCheckbox.getId()) {
                        checkBox.setChecked(false);
                    }
                }

                // isChecked stays true once any checked box is found, and value ends as the last
                // checked box's value; with only one box left checked that is the clicked one.
                // Example: boxes 1, 2, 3 with 2 clicked give value "2".
                String value = "";
                String valueToSet = "";
                boolean isChecked = false;
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (isChecked || checkBoxes.get(i).isChecked()) {
                        isChecked = true;
                    } else {
                        isChecked = false;
                    }
                    if (checkBoxes.get(i).isChecked())
                        value = valueToSet + checkBoxesValues.get(i).getValue();
                }
                // With no box checked, the value stored is the empty string and checked is false.
                valueToSet = value;
                alternativeList.setCheckedValue(isChecked);
                alternativeList.setValue(isChecked ? valueToSet : "");
                mandatoryTextColorChangeHandling();
            });
        }
        // The stored value is matched against each value's text; the list is sorted again in the
        // same order, so index matches the box added at that position.
        int index = 0;
        for (AlternativeValue alternativeValue : sortByValue(alternativeList.getAlternativeValues())) {
            if (alternativeList.getValue().equals(alternativeValue.getValue().toString())) {
                mType13checkBoxes.get(index).setChecked(true);
            }
            index++;
        }
        return view;
    }

    // Caption-only entry with no input, kept so the question shows the text.
    private View generateControlTypeFourteenView(AlternativeList alternativeList) {
        View view = ViewUtils.getView(this, R.layout.view_controltype_fourteen);
        TextView mPeriodText = view.findViewById(R.id.txt_header);
        mPeriodText.setText(ViewUtils.fromHtml(alternativeList.getCaption()));
        return view;
    }

    // Sorts the given list in place by ascending value and returns that same list, so later reads
    // of it see the sorted order.
    private List<AlternativeValue> sortByValue(List<AlternativeValue> alternativeValues) {
        Collections.sort(alternativeValues, (a1, a2) -> a1.getValue().compareTo(a2.getValue()));
        return alternativeValues;
    }

    // Adds a radio-style box to its question's group, tagging it with its alternative and question
    // IDs, and sets the click handler that enforces a single checked box per question.
    private void handleRadioGroup(final AlternativeList alternativeList, final CheckBox mRadioButton) {
        final String questId = alternativeList.getQuestId();
        mRadioButton.setTag(R.id.altid, alternativeList.getAltId());
        mRadioButton.setTag(R.id.questionid, questId);
        // The box and its alternative are appended together, keeping both lists of a question
        // aligned by index.
        if (mRadioArrayListHashMap.containsKey(questId)) {
            ArrayList<CheckBox> arrayList = mRadioArrayListHashMap.get(questId);
            ArrayList<AlternativeList> arrayListAlternativeList = mRadioArrayListHashMapValues.get(questId);
            arrayList.add(mRadioButton);
            arrayListAlternativeList.add(alternativeList);
            mRadioArrayListHashMap.put(questId, arrayList);
            mRadioArrayListHashMapValues.put(questId, arrayListAlternativeList);
        } else {
            ArrayList<CheckBox> arrayList = new ArrayList<>();
            ArrayList<AlternativeList> arrayListAlternativeList = new ArrayList<>();
            arrayList.add(mRadioButton);
            arrayListAlternativeList.add(alternativeList);
            mRadioArrayListHashMap.put(questId, arrayList);
            mRadioArrayListHashMapValues.put(questId, arrayListAlternativeList);
        }
        // The handler reads the IDs from tags and the group from the maps at click time, so boxes
        // added to the group after this one are included.
        mRadioButton.setOnClickListener(v -> {
            mIsAnyDataModified = true;
            String altId = (String) mRadioButton.getTag(R.id.altid);
            String questId1 = (String) mRadioButton.getTag(R.id.questionid);

            ArrayList<CheckBox> radioButtons = mRadioArrayListHashMap.get(questId1);
            ArrayList<AlternativeList> alternativeLists = mRadioArrayListHashMapValues.get(questId1);

            // Boxes are compared by alternative ID, so only the clicked box keeps its state;
            // clicking a checked one unchecks it and leaves none selected.
            for (CheckBox radioButton : radioButtons) {
                if (!radioButton.getTag(R.id.altid).equals(altId)) {
                    radioButton.setChecked(false);
                }
            }
            // Each alternative takes the state of the box at the same index, which relies on the
            // aligned lists built above.
            for (int i = 0; i < alternativeLists.size(); i++)
                alternativeLists.get(i).setCheckedValue(radioButtons.get(i).isChecked());

            mandatoryTextColorChangeHandling();
        });
    }

    // The switch only marks the plan modified; its state is read directly when the request is
    // built.
    private void switchChangeListener(Switch switchDelaktighet) {
        switchDelaktighet.setOnCheckedChangeListener((compoundButton, b) -> mIsAnyDataModified = true);
    }

    // Gives a date field a picker seeded from its text; the calendar lives across openings, so the
    // picker reopens on the last chosen date.
    private void updateEditTextwithDatePickerDialog(final EditText editText) {
        mEditTextDates.add(editText);
        //To add current edit text to hashset
        Date date = DateTimeUtils.getDateFromString(CheckUtils.isNull(editText.getText()) ? "" : editText.getText().toString());
        // The calendar is captured by the click handler, and each picked date is written into it
        // for the next opening.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        // The picker's minimum date is the current plan from date, read on each opening so a
        // changed from date takes effect.
        editText.setOnClickListener(v -> {
            hideSoftKeyboard();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog =
                    new DatePickerDialog(mContext, (datePicker, year1, month1, day1) -> {
                        mIsAnyDataModified = true;
                        calendar.set(year1, month1, day1);
                        // A new from date updates mPlanFromDate and re-clamps every registered
                        // field; any other field is clamped on its own.
                        if (editText.equals(mEdtFromDate)) {
                            mPlanFromDate = mDateFormat.format(calendar.getTime());
                            mEdtFromDate.setText(mPlanFromDate);
                            updateAllEditTextDates();
                        } else {
                            updateViewsDateViaFromDate(editText, mDateFormat.format(calendar.getTime()));
                        }
                        mandatoryTextColorChangeHandling();
                    }, year, month, day);
            // The from date gets no clear button, so it cannot be emptied through the picker.
            if (!editText.equals(mEdtFromDate)) {
                datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                        getString(R.string.clear), (dialogInterface, i) -> {
                            editText.setText("");
                            mandatoryTextColorChangeHandling();
                        });
            }
            // If the from date does not parse, the failure is logged and the picker opens without
            // a minimum date.
            try {
                datePickerDialog.getDatePicker().setMinDate(mDateFormat.parse(mPlanFromDate).getTime());
            } catch (ParseException e) {
                Log.d(LOG_TAG, "" + e);
            }
            datePickerDialog.setCancelable(false);
            FlagSecureHelper.markDialogAsSecure(datePickerDialog);
            datePickerDialog.show();
        });
    }

    // Re-clamps every registered date field after the from date changes; empty or invalid fields
    // are skipped and stay as they are.
    private void updateAllEditTextDates() {
        for (EditText editText : mEditTextDates) {
            // Skipping here keeps empty optional dates from being filled with the from date by the
            // fallback in updateViewsDateViaFromDate.
            if (CheckUtils.isNull(GFSavePlanValidation.validateDate(editText)))
                continue;
            updateViewsDateViaFromDate(editText, editText.getText().toString());
        }
    }

    // Writes the date, then replaces it with the plan from date when it is earlier or cannot be
    // parsed. Example: a date the day before the from date becomes the from date; a later date
    // stays.
    private void updateViewsDateViaFromDate(EditText editText, String dateString) {
        try {
            editText.setText(dateString);
            Date fromDate = mDateFormat.parse(mPlanFromDate);
            Date toDate = mDateFormat.parse(editText.getText().toString());
            // Equal dates are kept, so the from-date field itself stays unchanged when re-clamped.
            if (toDate.before(fromDate))
                editText.setText(mPlanFromDate);
        } catch (ParseException e) {
            editText.setText(mPlanFromDate);
            Log.d(LOG_TAG, e.toString());
        }
    }

    // Copies the box's checked state into the alternative, marks the plan modified and recolours
    // headers.
    private void checkBoxListener(CheckBox checkBox, final AlternativeList alternativeList) {
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            mIsAnyDataModified = true;
            alternativeList.setCheckedValue(b);
            mandatoryTextColorChangeHandling();
        });
    }

    // Recomputes fill state for the whole response on each change and recolours question headers
    // from it.
    private void mandatoryTextColorChangeHandling() {
        HashMap<String, Boolean> headerMap = GFSavePlanValidation.isDataFilled(mCreateUpdateGFPlanResponse);
        updateHeaderColor(headerMap);
    }

    // Headers whose tag is a key of the map turn primary colour when true and black when false;
    // other views keep their colour.
    private void updateHeaderColor(HashMap<String, Boolean> headerMap) {
        for (View view : mViewArrayList) {
            if (view instanceof TextView)
                if (headerMap.containsKey(view.getTag())) {
                    Boolean isTrue = headerMap.get(view.getTag());
                    TextView _view = (TextView) view;
                    if (isTrue)
                        _view.setTextColor(ViewUtils.getColor(this, R.color.colorPrimary));
                    else
                        _view.setTextColor(ViewUtils.getColor(this, R.color.black));
                }
        }
    }

    // Plain text watcher that only marks the plan modified, for fields read directly when saving.
    private void editTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsAnyDataModified = true;
            }
        });
    }

    // Stores the field's text as the value and sets checked to whether the text is non-empty, then
    // recolours headers.
    private void editTextChangeListener(EditText editText, final AlternativeList alternativeList) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsAnyDataModified = true;
                // Clearing the field sets checked back to false, so an emptied answer counts as
                // unanswered.
                alternativeList.setCheckedValue(!CheckUtils.isNull(s.toString()));            //If there is any text updated on edittext make the checked value to true
                alternativeList.setValue(s.toString());
                mandatoryTextColorChangeHandling();
            }
        });
    }

    // Converts a shown label back into its value via the map and stores it; an empty field stores
    // the empty string.
    private void editTextChangeListener(EditText editText ,final AlternativeList alternativeList, final LinkedHashMap<String, String> labelsByValue) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mIsAnyDataModified = true;
                String textKey = s.toString();
                // The reverse lookup uses Utils.getKeyFromValue on the label-to-value map built by
                // the type-10 view.
                String key = CheckUtils.isNull(textKey) ? "" : Utils.getKeyFromValue(labelsByValue, textKey).toString();
                // Checked is set false here whatever the selection, so for this control only the
                // value carries the answer.
                alternativeList.setCheckedValue(false);
                alternativeList.setValue(key);
                mandatoryTextColorChangeHandling();
            }
        });
    }

    // For controls with both a box and a date field: the box sets the checked value through
    // checkBoxListener, the text sets the value, independently.
    private void editTextCheckBoxChangeListener(EditText mEditTextDate, CheckBox checkBox, final AlternativeList alternativeList) {
        checkBoxListener(checkBox, alternativeList);
        mEditTextDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIsAnyDataModified = true;
                alternativeList.setValue(s.toString());
                mandatoryTextColorChangeHandling();
            }
        });
    }

    // Wires the header, the bottom tabs and their handlers; copy and lock start hidden until
    // updateBottomIcons decides which to show.
    private void initializeUI() {
        ViewUtils.setImageButtonEnabled(this, false, mHeaderActionBtn, R.drawable.send_message);
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mHeaderTxt);
        mImgCopy = layout_copy.findViewById(R.id.img_custom_tab);
        mImgLockUnlock = layout_lock_toggle.findViewById(R.id.img_custom_tab);
        mImgExpandCollapse = layout_expand_collapse.findViewById(R.id.img_custom_tab);
        mTxtCopy = layout_copy.findViewById(R.id.txt_custom_tab);
        mTxtLockUnlock = layout_lock_toggle.findViewById(R.id.txt_custom_tab);
        mTxtExpandCollapse = layout_expand_collapse.findViewById(R.id.txt_custom_tab);

        // Invisible rather than gone, so the tab row keeps its layout until permissions are known.
        ViewUtils.makeViewInvisible(layout_copy);
        ViewUtils.makeViewInvisible(layout_lock_toggle);
        // Copy asks the server first and only then resets the form into an unsaved copy.
        layout_copy.setOnClickListener(v -> copyGfPlanApiCall());
        // Saving before locking makes the server hold the current answers. A new plan with edits
        // goes through the existing-plan check first; either way the save uses FROM_UNLOCK_FLOW,
        // whose success starts the lock.
        layout_lock_toggle.setOnClickListener(v -> {
            //to handle isReadOnly
            if (mIsReadOnly) {
                String message = getString(R.string.do_you_want_to_unlock_form);
                AlertDialog.Builder builder = ViewUtils.getAlertDialog(mContext);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    dialog.cancel();
                    unlockGfPlanApiCall();
                });
                builder.setNegativeButton(
                        getString(R.string.no), (dialog, which) -> dialog.cancel());
                FlagSecureHelper.markDialogAsSecure(builder.show());
            } else if (anyDataWasUpdated() && ismIsNewlyCreatedPlanForSaving()) {
                    // Even when entered from the lock tab, a failed existing-plan check saves with
                    // NOT_UNLOCK_FLOW, so the lock does not follow then.
                    checkForExistingGfPlanApiCall(true);
            } else if (anyDataWasUpdated()) {
                saveGfPlanApiCall(FROM_UNLOCK_FLOW);
            } else  {
                saveGfPlanApiCall(FROM_UNLOCK_FLOW);
            }
        });
        // Starts in the collapsed state, matching the collapse-all done after the form is built.
        mImgExpandCollapse.setImageResource(R.drawable.oppna);
        mTxtExpandCollapse.setText(ViewUtils.fromHtml(getString(R.string.open)));
        // The shown text decides the state: "open" expands every section and switches to "close",
        // and the reverse.
        mTxtExpandCollapse.setOnClickListener(v -> {
            hideSoftKeyboard();
            if (mTxtExpandCollapse.getText().toString().equals(getString(R.string.open))) {
                mTxtExpandCollapse.setText(getString(R.string.close));
                mImgExpandCollapse.setImageResource(R.drawable.stang);
                mCollapseExpandAllView(true);
            } else {
                mTxtExpandCollapse.setText(getString(R.string.open));
                mImgExpandCollapse.setImageResource(R.drawable.oppna);
                mCollapseExpandAllView(false);
            }
        });
    }

    //To expand / collapse all the views
    private void mCollapseExpandAllView(boolean isExpand) {
        // Expanding opens every tracked view not on screen; collapsing hides only bodies, since
        // headers are TextViews and stay visible. Header arrows are set to match either way.
        hideSoftKeyboard();
        for (View view : mViewArrayList) {
            if (isExpand) {
                if (!view.isShown())
                    Fx.expand(view);
            } else {
                if (view.isShown() && !(view instanceof TextView))
                    ViewUtils.makeViewGone(view);
            }
            if (view instanceof TextView) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ViewUtils.getDrawable(mContext, isExpand ? R.drawable.rightexpand : R.drawable.rightcollapse), null);
            }
        }
    }

    // Back sets the result first, then stops while a request runs, leaves at once when bypassed,
    // asks before dropping changes, or offers the lock for a complete, unlocked, saved plan.
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        Intent data = new Intent();
        // A save response or one built on opening exists means RESULT_OK, even if the user then
        // stays on the screen.
        setResult(CheckUtils.isNull(mSaveGfPlanResponse) ? RESULT_CANCELED : RESULT_OK, data);
        // While any request runs, back is ignored so the callback still finds the activity open.
        if (mIsAnyApiActive)
            return;
        if (ismByPassAllFlags()) {
            super.onBackPressed();
            return;
        }
        // A never-saved plan always asks before leaving, even without edits.
        if (anyDataWasUpdated() || ismIsNewlyCreatedPlanForSaving()) {
            AlertDialog.Builder builder = ViewUtils.getAlertDialog(mContext);
            builder.setMessage(getString(R.string.log_confirm_cancel));
            builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                dialog.cancel();
                super.onBackPressed();
            });
            builder.setNegativeButton(
                    getString(R.string.no), (dialog, which) -> dialog.cancel());
            FlagSecureHelper.markDialogAsSecure(builder.show());
        } else {
            // The lock offer also requires the lock tab to be shown, which is false while the
            // keyboard hides the bottom panel.
            boolean canRunLockAPICall = CheckUtils.isNull(GFSavePlanValidation.mandatoryDataToBeFilled(mCreateUpdateGFPlanResponse));
            if (!ismIsNewlyCreatedPlanForSaving()
                    && canRunLockAPICall
                    && !mIsReadOnly
                    && layout_lock_toggle.isShown()) {
                lockGfPlanApiCall(true);
                return;
            }
            super.onBackPressed();
        }
    }

    // False until the load response exists, so typing into the header before the load is not
    // counted.
    private boolean anyDataWasUpdated() {
        if (CheckUtils.isNull(mCreateUpdateGFPlanResponse))
            return false;
        return mIsAnyDataModified;
    }

    // The send button saves: a never-saved plan goes through the existing-plan check, a saved plan
    // saves directly and shows the saved message.
    @OnClick({R.id.img_header_actionbtn, R.id.goback_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_header_actionbtn:
                if (ismIsNewlyCreatedPlanForSaving()) {
                    checkForExistingGfPlanApiCall(false);
                } else {
                    saveGfPlanApiCall(NOT_UNLOCK_FLOW);
                }
                break;
            case R.id.goback_icon:
                onBackPressed();
                break;
        }
    }

    // Asks the server whether this process already has a plan for the template and unit. "True"
    // asks whether to end that plan on a shown date and then saves; "False" saves directly.
    private void checkForExistingGfPlanApiCall(final boolean isCameFromUnlock) {
        HashMap<String, String> params = new HashMap<>();
        params.put("formTemplateId", mTemplateId);
        params.put("processId", mProcessId);
        params.put("enhetId", mEnhetId);

        ApiListener<String> apiListener = new ApiListener<String>(this) {
            @Override
            public void onApiSuccessResponse(final String response) {
                super.onApiSuccessResponse(response);
                mIsAnyApiActive = false;
                boolean isCopyPlanDateBeforeOrOnCurrentDate;
                String journalDate;
                // For a copy, the date is yesterday when the copied plan's old from date lies
                // before today, and today when it is today or later.
                if (mIsCopyPlan) {
                    Date previousCopyDate = DateTimeUtils.getZeroTimeDate(DateTimeUtils.getDateFromString(mPreviousCopyDate));
                    Date currentDate = DateTimeUtils.getZeroTimeDate(DateTimeUtils.getCurrentDateTime());
                    boolean isAfter = previousCopyDate.after(currentDate);
                    boolean isEqualDate = previousCopyDate.equals(currentDate);
                    isCopyPlanDateBeforeOrOnCurrentDate = !(isAfter || isEqualDate);
                    journalDate = isCopyPlanDateBeforeOrOnCurrentDate ? DateTimeUtils.getYesterdayDateString() : DateTimeUtils.getCurrentDateString();
                } else {
                   // For a new plan, the date shown is one day before the new plan's from date,
                   // with the time cut off.
                   journalDate = DateTimeUtils.getStringFromDate(DateTimeUtils.getZeroTimeDate(DateTimeUtils.getPreviousDate(DateTimeUtils.getDateFromString(mPlanFromDate), 1)));
                }
                ViewUtils.setImageButtonEnabled(mContext
                        , true
                        , mHeaderActionBtn
                        , R.drawable.send_message);
                // From the lock button, the save goes on to the lock once it succeeds.
                final String unlockFlow = isCameFromUnlock ? FROM_UNLOCK_FLOW : NOT_UNLOCK_FLOW;
                // The server answers the literal strings "True" or "False"; any other text starts
                // no save.
                if (response.equals("True")) {
                    AlertDialog.Builder builder = ViewUtils.getAlertDialog(mContext);
                    builder.setMessage(getString(R.string.log_genom_saved) + " " + journalDate + " ?");

                    // Yes clears the create-without-closing flag and, for a copy, sets the
                    // end-plan flag; no keeps the defaults. Both then save with the same flow
                    // marker.
                    builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        dialog.cancel();
                        mCreateWithoutClosingFlag = false;
                        if (mIsCopyPlan) {
                            mIsEndingPlan = true;
                        }
                        saveGfPlanApiCall(unlockFlow);
                    });
                    builder.setNegativeButton(
                            getString(R.string.no), (dialog, which) -> {
                                dialog.cancel();
                                mCreateWithoutClosingFlag = true;
                                if (mIsCopyPlan) {
                                    mIsEndingPlan = false;
                                }
                                saveGfPlanApiCall(unlockFlow);
                            });
                    FlagSecureHelper.markDialogAsSecure(builder.show());
                } else if (response.equals("False")) {
                    saveGfPlanApiCall(unlockFlow);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = true;
                // A failed check still saves, so the plan is either sent or queued offline by the
                // save's error path.
                saveGfPlanApiCall(NOT_UNLOCK_FLOW);
            }
        };
        // The request flag is raised after the call is issued; both callbacks run later and clear
        // or raise it again.
        new ApiPersonPlanStatusCheck(params, apiListener).execute();
        mIsAnyApiActive = true;
        ViewUtils.setImageButtonEnabled(mContext, false, mHeaderActionBtn, R.drawable.send_message);
        ViewUtils.makeViewVisible(mLoader);
        hideSoftKeyboard();
    }

    // Shows the connection message and, once it is dismissed, leaves through onBackPressed with
    // every prompt bypassed.
    private void gotoPreviousPage() {
        hideSoftKeyboard();
        ViewUtils.displayMessage(this, getString(R.string.check_your_connection), (dialog, which) -> {
            if (this.mContext != null) {
                Utils.hideVirtualKeyboard((Activity) this.mContext);
            }
            // Without the bypass, onBackPressed would show the discard or lock prompt instead of
            // leaving.
            setmByPassAllFlags(true);
            this.onBackPressed();
        });
    }

    // Builds the save request from header fields, the current user and every alternative, posts it
    // as JSON, and on success continues by the flow marker; on failure a non-null marker queues
    // the request for offline sync.
    private void saveGfPlanApiCall(final String unlockFlow) {
        final SaveGenomforandeRequest saveGenomforandeRequest = new SaveGenomforandeRequest();
        saveGenomforandeRequest.setFormName(mPlanName);
        saveGenomforandeRequest.setStartDate(GFSavePlanValidation.validateDate(mEdtFromDate));
        saveGenomforandeRequest.setEndDate(GFSavePlanValidation.validateDate(mEdtToDate));
        saveGenomforandeRequest.setFollowUpDate(GFSavePlanValidation.validateDate(mEdtFollowUpDate));
        saveGenomforandeRequest.setHasParticipatedText(CheckUtils.isNull(mEdtHasparticipated.getText()) ? "" : mEdtHasparticipated.getText().toString());
        saveGenomforandeRequest.setHasParticipated(mSwitchDelaktighet.isChecked());
        saveGenomforandeRequest.setFollowUpHasBeenDone(mSwitchUpfoljining.isChecked());
        saveGenomforandeRequest.setPersonumber(mCurrentBrukare.getBrukare().getPersonNumber());
        saveGenomforandeRequest.setPersonName(mCurrentBrukare.getBrukare().getPersonName());
        saveGenomforandeRequest.setPersonID(mCurrentBrukare.getBrukare().getId());
        saveGenomforandeRequest.setVerksamhetID(mCurrentBrukare.getBrukare().getVerksamhet());
        saveGenomforandeRequest.setEnhetID(mEnhetId);
        saveGenomforandeRequest.setGfprocessid(mProcessId);
        saveGenomforandeRequest.setFormTemplateId(mTemplateId);
        saveGenomforandeRequest.setCopyPlan(mIsCopyPlan);
        saveGenomforandeRequest.setEndPlan(mIsEndingPlan);
        saveGenomforandeRequest.setCreateWithoutClosing(mCreateWithoutClosingFlag);
        saveGenomforandeRequest.setHandlingid(mBbicId);
        saveGenomforandeRequest.setFormid(mFormId);
        saveGenomforandeRequest.setDocumentUpdatedDate(mDocumentUpdatedDate);
        // The answer list is itself a JSON string, so it is JSON nested as a string inside the
        // outer request JSON.
        saveGenomforandeRequest.setDataList(generateDataList());

        HashMap<String, String> parms = new HashMap<>();
        parms.put("gfPlanFormValue", new Gson().toJson(saveGenomforandeRequest));
        ApiListener<SaveGfPlanResponse> apiListener = new ApiListener<SaveGfPlanResponse>(this) {
            @Override
            public void onApiSuccessResponse(SaveGfPlanResponse response) {
                // Copy, end and create-without-closing return to their defaults after any
                // response, so they apply to one save only.
                mIsCopyPlan = false;
                mCreateWithoutClosingFlag = true;
                mIsEndingPlan = false;
                mIsAnyDataModified = false;
                mIsAnyApiActive = false;
                mSaveGfPlanResponse = response;
                // When isSuccess is false, the response is still stored, which makes back return
                // RESULT_OK, but the form keeps its new-plan state.
                if (mSaveGfPlanResponse.getIsSuccess()) {
                    setIsNewlyCreatedPlan(false);
                    // The server's form ID is used by later saves, locks and copies; until it
                    // exists the plan counts as new.
                    mFormId = mSaveGfPlanResponse.getFormid();
                    ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                    ViewUtils.makeViewGone(mLoader);
                    // After a save the name editor is hidden, and a copy makes it visible again.
                    ViewUtils.makeViewGone(mEdtPlanName);   //To just show the text on screen after saved instead of edit text
                    updateBottomIcons();
                    broadCastGFPlanUpdated();
                    // The flow marker is captured when the save starts: the lock tab path locks,
                    // the send button path shows a message, and the unlock path's null does
                    // neither.
                    if (FROM_UNLOCK_FLOW.equals(unlockFlow)) {
                        lockGfPlanApiCall(false);
                    } else if (NOT_UNLOCK_FLOW.equals(unlockFlow)) {
                        ViewUtils.displayMessage(mContext, getString(R.string.gfplan_saved));
                    } else {
                        Log.d(LOG_TAG, "onApiSuccessResponse: ");
                    }
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                // On a failed save with a non-null flag, the request is kept for offline sync.
                // With a null flag, the busy state is cleared and the failure is logged.
                if (!CheckUtils.isNull(unlockFlow)) {                   //to create unsynced data
                    mIsAnyDataModified = false;
                    mIsAnyApiActive = false;
                    ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                    ViewUtils.makeViewGone(mLoader);
                    handleUnsyncedData(saveGenomforandeRequest);
                } else {
                    mIsAnyApiActive = false;
                    ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                    ViewUtils.makeViewGone(mLoader);
                    Log.d(LOG_TAG, "onApiSuccessResponse: ");
                }
            }
        };
        new ApiSaveGfPlan(parms, apiListener).execute();
        mIsAnyApiActive = true;
        ViewUtils.makeViewVisible(mLoader);
        hideSoftKeyboard();
        ViewUtils.setImageButtonEnabled(this, false, mHeaderActionBtn, R.drawable.send_message);
    }

    // Shows copy and lock or unlock tabs from the create, unlock and update permissions; an opened
    // plan first gets a save response built from the load's permissions.
    private void updateBottomIcons() {
        // The switch to "create" keeps later calls from rebuilding the response from the load.
        if (mEntryPoint.equals("open")) {
            mEntryPoint = "create";
            setIsNewlyCreatedPlan(false);
            mSaveGfPlanResponse = new SaveGfPlanResponse();
            mSaveGfPlanResponse.setCancreate(mCreateUpdateGFPlanResponse.getCancreate());
            mSaveGfPlanResponse.setCanUnlock(mCreateUpdateGFPlanResponse.getCanunlock());
            mSaveGfPlanResponse.setCanUpdate(mCreateUpdateGFPlanResponse.getCanUpdate());
            mSaveGfPlanResponse.setFormid(mFormId);
            mSaveGfPlanResponse.setIsSuccess(true);
        }
        // Copy needs create permission and is not offered for plans that carry a handling ID.
        if (mSaveGfPlanResponse.getCancreate() && !mIsAnBbicPlan) {
            mImgCopy.setImageResource(R.drawable.koperia);
            mTxtCopy.setText(R.string.copy);
            ViewUtils.makeViewVisible(layout_copy);
        }
        // Such plans also keep their from date, since its field is disabled.
        if (mIsAnBbicPlan) {
            ViewUtils.makeViewGone(layout_copy);
            ViewUtils.setViewEnabled(mEdtFromDate, false);
        }
        // Without create permission none of the branches runs and the lock tab keeps its earlier
        // visibility.
        if (mSaveGfPlanResponse.getCancreate()) {    //If the user has permission to create, then the lock/unlock will be shown
            if (mIsReadOnly && mSaveGfPlanResponse.getCanUnlock()) {
                ViewUtils.makeViewVisible(layout_lock_toggle);
                mImgLockUnlock.setImageResource(R.drawable.lass_up);
                mTxtLockUnlock.setText(R.string.unlock);
            } else if (!mIsReadOnly && mSaveGfPlanResponse.getCancreate()) {
                mImgLockUnlock.setImageResource(R.drawable.write_protect);
                mTxtLockUnlock.setText(R.string.lock);
                ViewUtils.makeViewVisible(layout_lock_toggle);
            } else if (mIsReadOnly && !mSaveGfPlanResponse.getCanUnlock()) {
                ViewUtils.makeViewGone(layout_lock_toggle);
                ViewUtils.makeViewGone(mImgLockUnlock);
                ViewUtils.makeViewGone(mTxtLockUnlock);
            }
        }
    }

    // Queues the failed save for later sync, then shows a message whose two buttons both leave the
    // screen without prompts.
    private void handleUnsyncedData(final SaveGenomforandeRequest offlineData) {
        // The bypass is set before the message so either button leaves at once instead of asking
        // to discard changes.
        setmByPassAllFlags(true);
        final TreservaUnsyncedObject unsyncedObject = new TreservaUnsyncedObject(offlineData, offlineData.getSyncStatus());
        unsyncedObject.setSyncType(Constants.Offline.SyncType.Genomforandeplan);
        OfflineDataManager.addUnsyncedObject(unsyncedObject);
        View.OnClickListener onClick = view -> onBackPressed();

        ViewUtils.displayMessageWithUnsyncButton(this,
                getString(R.string.gfplan_not_saved_header),
                getString(R.string.gfplan_not_saved),
                onClick,
                onClick);
    }

    // Sends the plan-changed local broadcast after Constants.BROADCAST_DELAY, so listeners hear of
    // it once the current step has had time to finish.
    private void broadCastGFPlanUpdated() {
        Handler handler = new Handler();
        handler.postDelayed(() -> Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newgfplancreated"), Constants.BROADCAST_DELAY);
    }

    // Flattens every alternative of every question in every group into one answer entry, in build
    // order, and returns the list as JSON.
    private String generateDataList() {
        ArrayList<SaveUserDataList> userDataList = new ArrayList<>();
        for (ObjDetail objDetail : mCreateUpdateGFPlanResponse.getObjDetails()) {
            for (Questionlist questionlist : objDetail.getQuestionlist()) {
                for (AlternativeList alternativeList : questionlist.getAltList().getAlternativeList()) {
                    SaveUserDataList saveUserDataList = new SaveUserDataList();
                    // The form ID field carries the question's group ID and the question text is
                    // always empty.
                    saveUserDataList.setFormId(questionlist.getQuestgrpId());
                    saveUserDataList.setAlternativeId(alternativeList.getAltId());
                    saveUserDataList.setQuestionId(alternativeList.getQuestId());
                    // Answer text is the value with HTML removed via fromHtml; a null value stays
                    // null.
                    saveUserDataList.setAnswerText(alternativeList.getValue() != null ? ViewUtils.fromHtml(alternativeList.getValue()).toString()
                            : alternativeList.getValue());
                    saveUserDataList.setIsChecked(alternativeList.getCheckedValue());
                    saveUserDataList.setQuestionText("");
                    userDataList.add(saveUserDataList);
                }
            }
        }
        return new Gson().toJson(userDataList);
    }

    private boolean ismIsNewlyCreatedPlanForSaving() {
        return mIsNewlyCreatedPlanForSaving;
    }

    // Set true for an unsaved or copied plan and false after a successful save or when an opened
    // plan gets its tabs.
    private void setIsNewlyCreatedPlan(boolean savingFirstTime) {
        mIsNewlyCreatedPlanForSaving = savingFirstTime;
    }

    //Hide the lock/unlock panel while the soft keyboard is shown
    private void addScrollSpaceToViewSearch() {
        // Runs on every layout pass; the panel is hidden when the root view is more than 200 dp
        // taller than activityRoot. Example: root 2000 px, activity 1200 px at a density of 2
        // gives 800 px above 400 px, so the panel hides.
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff = activityRoot.getRootView().getHeight() - activityRoot.getHeight();
            if (heightDiff > Utils.dp2px((Activity)mContext,200)) {
                saveGfPlanLockUnlockPanel.setVisibility(View.GONE);

            } else {
                saveGfPlanLockUnlockPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    // Starts the lock when no mandatory data is missing; otherwise an alert lists what is missing
    // and nothing is locked.
    private void lockGfPlanApiCall(final boolean isViaOnBackPress) {
        String mandatoryMessage = GFSavePlanValidation.mandatoryDataToBeFilled(mCreateUpdateGFPlanResponse);
        if (CheckUtils.isNull(mandatoryMessage)) {
            // From back, the user first confirms the lock and "no" leaves the screen; after a save
            // the document dialog opens directly.
            if (isViaOnBackPress) {
                String message = getString(R.string.write_protect_confirmation_alert);
                AlertDialog.Builder builder = ViewUtils.getAlertDialog(mContext);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    dialog.cancel();
                    showUpprataHandlingDialog(isViaOnBackPress);
                });
                builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    dialog.cancel();
                    ViewUtils.makeViewGone(mLoader);
                    if (isViaOnBackPress) {
                        super.onBackPressed();
                    }
                });
                FlagSecureHelper.markDialogAsSecure(builder.show());
            } else {
                showUpprataHandlingDialog(isViaOnBackPress);

            }
        } else {
            //Generate an alert with the missing mandatory field
            String message = getString(R.string.mandatory_data_missing);
            AlertDialog.Builder builder = ViewUtils.getAlertDialog(mContext);
            builder.setTitle(message);
            builder.setMessage(mandatoryMessage);
            builder.setPositiveButton(getString(R.string.okay), (dialog, which) -> dialog.cancel());
            FlagSecureHelper.markDialogAsSecure(builder.show());
        }
    }

    // Asks whether to create the document; yes checks document type and journal settings, cancel
    // leaves the screen when reached from back.
    private void showUpprataHandlingDialog(boolean isViaOnBackPress) {
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(mContext, getString(R.string.create_document), getString(R.string.create_document_message), false, "");
        alertDialog.setPositiveButton(getString(R.string.create_document), (dialog, id) -> checkIfJournalHyperLinkPermissionActivated(isViaOnBackPress));
        // Cancel works on a fresh dialog from the builder, and the shown dialog closes by the
        // button's own default dismissal.
        alertDialog.setNegativeButton(R.string.cancel,
                (dialog, which) -> {
                    alertDialog.create().dismiss();
                    if (isViaOnBackPress) {
                        super.onBackPressed();
                    }
                });
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    // Fetches the journals for the person's organisation. With none, the user may lock without a
    // journal or cancel; otherwise position choices are loaded next.
    private void getApiGetJournalDocuments(boolean isViaOnBackPress) {
        ApiListener<JournalListResponseModel[]> apiListener = new ApiListener<JournalListResponseModel[]>(this) {
            @Override
            public void onApiSuccessResponse(JournalListResponseModel[] journalsList) {
                mIsAnyApiActive = false;
                // Only the first element of the response array is read.
                if (CheckUtils.isNull(journalsList[0].getJournalsList())) {
                    resetJournalBeffatningIDs();
                    ViewUtils.displayMessageWithYesNo(mContext,
                            getString(R.string.message_no_active_journals_available),
                            (dialog1, which) -> {
                                // Yes locks with the journal and position IDs reset to their empty
                                // constants.
                                executeLockApiCall();
                            },
                            (dialog1, which) -> {
                                if (isViaOnBackPress) {
                                    BrukareSaveGenomforandePlanActivity.super.onBackPressed();
                                } else {
                                    ViewUtils.makeViewGone(mLoader);
                                    resetJournalBeffatningIDs();
                                }
                            });
                } else {
                    // The journal list is passed on so the next step can offer or auto-select it
                    // together with the positions.
                    getBefatnningApi(journalsList, isViaOnBackPress);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                ViewUtils.getNoNetConnectionAlert(mContext);
                ViewUtils.makeViewGone(mLoader);
            }
        };

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("huvudverksamhetsnr", mCurrentBrukare.getBrukare().getProcesshudid());
        requestParams.put("verksamhetId", mCurrentBrukare.getBrukare().getVerksamhet());
        new ApiGetJournalDocuments(requestParams, apiListener).execute();
        mIsAnyApiActive = true;
        ViewUtils.makeViewVisible(mLoader);
    }

    // Loads the positions. One journal and one position are used without asking; any other
    // combination opens a dialog to choose both.
    void getBefatnningApi(JournalListResponseModel[] journalsLists, boolean isViaOnBackPress) {
        ApiListener<BeffatningResponseModelList[]> apiListener = new ApiListener<BeffatningResponseModelList[]>(this) {
            @Override
            public void onApiSuccessResponse(BeffatningResponseModelList[] beffatningList) {
                mIsAnyApiActive = false;
                ViewUtils.makeViewGone(mLoader);
                // Example: one journal and two positions open the dialog; one and one go straight
                // to the lock.
                if (journalsLists[0].getJournalsList().size() == 1
                        && beffatningList.length == 1) {
                    mSelectedJournalID = journalsLists[0].getJournalsList().get(0).getID().toString();
                    mSelectedBeffatningID = beffatningList[0].getID();
                    executeLockApiCall();
                    return;
                }
                generateJournalBeffatningComponent(journalsLists, beffatningList, isViaOnBackPress);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                ViewUtils.getNoNetConnectionAlert(mContext);
                ViewUtils.makeViewGone(mLoader);
            }
        };
        HashMap<String, String> requestParams = new HashMap<>();
        // The request is sent with no parameters.
        new ApiBeffatningValueGet(requestParams, apiListener).execute();
        mIsAnyApiActive = true;
        ViewUtils.makeViewVisible(mLoader);
    }

    // Shows a non-cancellable dialog with journal and position spinners that write the chosen IDs;
    // proceed locks, cancel leaves when reached from back or just closes.
    private void generateJournalBeffatningComponent(JournalListResponseModel[] journalsLists, BeffatningResponseModelList[] beffatningList, boolean isViaOnBackPress) {
        View mView = ViewUtils.getView(this, R.layout.dialog_journal_beffatning);
        TextView mTextViewJournal = mView.findViewById(R.id.journal_txt);
        TextView mTextViewBeffatning = mView.findViewById(R.id.beffatning_txt);
        Button mBtnCancelJournal = mView.findViewById(R.id.btn_cancel_journal);
        Button mBtnProceedJournal = mView.findViewById(R.id.btn_proceed_journal);
        Spinner mJournalSpinner = mView.findViewById(R.id.journal_spinner);
        Spinner mBeffatningSpinner = mView.findViewById(R.id.beffatning_spinner);

        ViewUtils.setCalligraphyFont(this, mTextViewJournal, ViewUtils.FontStyle.BOLD_FONT);
        TextView mTextViewBeffatningChk = mView.findViewById(R.id.beffatning_txt);
        ViewUtils.setCalligraphyFont(this, mTextViewBeffatningChk,
                ViewUtils.FontStyle.BOLD_FONT);
        mTextViewJournal.setText(ViewUtils.fromHtml("Journal f\u00f6r anteckning " +
                ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mTextViewBeffatning.setText(ViewUtils.fromHtml("Befattning"
                + ViewUtils.getColoredSpanned("  *", "#EF4738")));

        // Spinner positions match the journal list by index, so position i selects the ID of
        // journal i.
        final List<JournalsList> journalsLists1 = journalsLists[0].getJournalsList();
        ArrayList<String> mJournalList = new ArrayList<String>();
        for (int i = 0; i < journalsLists1.size(); i++) {
            mJournalList.add(journalsLists1.get(i).getJournalName());
        }
        mJournalSpinner.setAdapter(new CustomSpinnerAdapter((BaseActivity) mContext, mJournalList));
        // Android's Spinner reports its first selection too, so both IDs start at the first
        // journal and first position.
        mJournalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedJournalID = journalsLists1.get(position).getID().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayList<String> mBeffatningList = new ArrayList<String>();
        for (int i = 0; i < beffatningList.length; i++) {
            mBeffatningList.add(beffatningList[i].getBefattningName());
        }
        mBeffatningSpinner.setAdapter(new CustomSpinnerAdapter((BaseActivity) mContext, mBeffatningList));
        mBeffatningSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedBeffatningID = beffatningList[position].getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The layout is attached to the dialog before it is shown, and the buttons are wired
        // afterwards.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog mDialog = builder.create();
        mDialog.setView(mView);
        mDialog.setCancelable(false);
        mDialog.setTitle("V\u00e4lj journal/befattning");
        mDialog.show();

        // Cancel outside the back path leaves the selected IDs as they are and does not lock.
        mBtnCancelJournal.setOnClickListener(v -> {
            if (isViaOnBackPress) {
                super.onBackPressed();
            } else {
                mDialog.dismiss();
            }
        });

        // Proceed locks with whatever journal and position the spinners last reported.
        mBtnProceedJournal.setOnClickListener(v -> {
            mDialog.dismiss();
            executeLockApiCall();
        });
    }

    // Checks whether journal linking is enabled; if so, a document type must be chosen before
    // journals are loaded, otherwise the lock runs without type, journal or position.
    private void checkIfJournalHyperLinkPermissionActivated(final boolean isViaOnBackPress) {

        ApiListener<GetDokHandlingsTyperResponse> apiListener = new ApiListener<GetDokHandlingsTyperResponse>(this) {
            @Override
            public void onApiSuccessResponse(GetDokHandlingsTyperResponse dokHandlingsTyperResponse) {
                mIsAnyApiActive = false;
                ViewUtils.makeViewGone(mLoader);
                // The type dialog is built on each call and kept in handlingTypeDialog.
                if (dokHandlingsTyperResponse.getObjDetails().getAllmJournalAktiverad()) {
                    handlingTypeDialog = new Dialog(mContext);
                    handlingTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    handlingTypeDialog.setContentView(R.layout.dialog_fragment_drop_down);
                    // Prompt and types go into parallel lists: prompt "0" at index 0, then each
                    // type's ID and name. Example: one type with ID 5 gives IDs ["0","5"].
                    mIdsList = new ArrayList<>();
                    mValueList = new ArrayList<>();
                    mValueList.add("V\u00e4lj typ av handling");
                    mIdsList.add("0");
                    for (int i = 0; i < dokHandlingsTyperResponse.getObjDetails().getHandlingsTyper().size(); i++) {
                        String id = dokHandlingsTyperResponse.getObjDetails().getHandlingsTyper().get(i).getId().toString();
                        String value = dokHandlingsTyperResponse.getObjDetails().getHandlingsTyper().get(i).getName();
                        mIdsList.add(id);
                        mValueList.add(value);
                    }
                    final Spinner mSpinner = handlingTypeDialog.findViewById(R.id.drop_down_list);
                    mSpinner.setAdapter(new CustomSpinnerAdapter((BaseActivity) mContext, mValueList));
                    final TextView btnJa = handlingTypeDialog.findViewById(R.id.btn_ja);
                    final TextView btnNej = handlingTypeDialog.findViewById(R.id.btn_nej);

                    TextView handlingTxt = handlingTypeDialog.findViewById(R.id.txt_type_handling);
                    handlingTxt.setText(ViewUtils.fromHtml("Typ av handling "
                            + ViewUtils.getColoredSpanned("  *", "#EF4738")));
                    ViewUtils.setCalligraphyFont(mContext, handlingTxt, ViewUtils.FontStyle.MEDIUM_FONT);

                    mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The prompt position clears mHandleType and disables yes, so a real
                            // type must be picked before continuing.
                            if (position == 0) {
                                mHandleType = "";
                                ViewUtils.setViewEnabled(btnJa, false);
                            } else {
                                mHandleType = "" + mIdsList.get(position);
                                ViewUtils.setViewEnabled(btnJa, true);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    btnNej.setOnClickListener(v -> {
                        handlingTypeDialog.cancel();
                        ViewUtils.makeViewGone(mLoader);
                        if (isViaOnBackPress) {
                            BrukareSaveGenomforandePlanActivity.super.onBackPressed();
                        }
                    });
                    // Yes resets journal and position first, so a value from an earlier attempt is
                    // not reused.
                    btnJa.setOnClickListener(v -> {
                        handlingTypeDialog.cancel();
                        resetJournalBeffatningIDs();
                        getApiGetJournalDocuments(isViaOnBackPress);
                    });

                    handlingTypeDialog.show();
                } else {
                    // Here no type is sent, and finalizeLockGfPlanApiCall turns the empty value
                    // into "0".
                    mHandleType = "";
                    resetJournalBeffatningIDs();
                    executeLockApiCall();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                ViewUtils.makeViewGone(mLoader);
                ViewUtils.displayMessage(mContext, getString(R.string.check_your_connection));
            }
        };

        // Keys are spelled as this endpoint expects; they differ from other requests in this file.
        HashMap<String, String> params = new HashMap<>();
        params.put("verksmhetId", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("huvudId", mCurrentBrukare.getBrukare().getProcesshudid());
        params.put("enhetId", mEnhetId);
        params.put("personId", mCurrentBrukare.getBrukare().getId());
        new ApiCheckJournalExist(params, apiListener).execute();
        mIsAnyApiActive = true;
        ViewUtils.makeViewVisible(mLoader);
    }

    // Puts journal and position back to their empty constants before a new choice or a lock
    // without a journal.
    private void resetJournalBeffatningIDs() {
        mSelectedJournalID = EMPTY_JOURNAL_ID;
        mSelectedBeffatningID = EMPTY_BEFFATNING_ID;
    }

    // Makes the form read-only on the server; success broadcasts the change and checks for the
    // document, failure shows the connection message.
    private void executeLockApiCall() {
        HashMap<String, String> params = new HashMap<>();
        params.put("formId", mFormId);
        params.put("verkshametId", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("enhetId", mEnhetId);

        ApiListener<CopyPlanResponse> apiListener = new ApiListener<CopyPlanResponse>(this) {
            @Override
            public void onApiSuccessResponse(CopyPlanResponse response) {
                mIsAnyApiActive = false;
                // A failure flag in the response is handled like a network error: the loader hides
                // and send is enabled again.
                if (response.getIsSuccess()) {
                    broadCastGFPlanUpdated();
                    docExistsApiCall();
                } else {
                    // error
                    toggleLoaderSendActionViews(false);
                    ViewUtils.displayMessage(mContext, getString(R.string.check_your_connection));
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                //error
                toggleLoaderSendActionViews(false);
                ViewUtils.displayMessage(mContext, getString(R.string.check_your_connection));
            }
        };
        // Issued before the flag and loader are set; both are updated from the main thread before
        // any callback runs.
        new ApiMakeFormReadOnly(params, apiListener).execute();
        mIsAnyApiActive = true;
        toggleLoaderSendActionViews(true);
    }

    // True shows the loader and disables send during a lock step; false hides the loader and
    // enables send again.
    private void toggleLoaderSendActionViews(boolean submission) {
        hideSoftKeyboard();
        if (submission) {
            ViewUtils.makeViewVisible(mLoader);
        } else {
            ViewUtils.makeViewGone(mLoader);
        }
        ViewUtils.setImageButtonEnabled(mContext, !submission, mHeaderActionBtn, R.drawable.send_message);
    }

    // Asks whether the plan's document exists. "1" finalises the lock; "0" asks whether to save
    // the document again, where yes finalises and no leaves the screen.
    private void docExistsApiCall() {
        HashMap<String, String> params = new HashMap<>();
        params.put("frmID ", mFormId);
        params.put("GFProcessId", mProcessId);
        params.put("EnhetId", mEnhetId);
        params.put("ArendeId", "00000000-0000-0000-0000-000000000002");
        params.put("dokumentmod", "genomforande");
        params.put("GFProcessHuvudId", mCurrentBrukare.getBrukare().getProcesshudid());
        params.put("VersksamhetId", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("ClientId", mCurrentBrukare.getBrukare().getId());
        params.put("formName", mPlanName);


        ApiListener<String> apiListener = new ApiListener<String>(this) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);
                mIsAnyApiActive = false;
                broadCastGFPlanUpdated();
                // Responses other than "1" and "0" leave the loader visible and start no next
                // step.
                if (response.equals("1")) {
                    finalizeLockGfPlanApiCall();
                } else if (response.equals("0")) {
                    // The loader is hidden before the question so the user can answer it.
                    toggleLoaderSendActionViews(false);
                    AlertDialog.Builder alertDialogBuilder = ViewUtils.getAlertDialog(mContext);
                    alertDialogBuilder.setMessage(R.string.save_the_doc_again);
                    alertDialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        dialog.cancel();
                        finalizeLockGfPlanApiCall();
                    });
                    // Leaving here bypasses prompts, so the plan stays read-only on the server
                    // without the final step.
                    alertDialogBuilder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                        dialog.cancel();
                        setmByPassAllFlags(true);
                        onBackPressed();
                    });
                    FlagSecureHelper.markDialogAsSecure(alertDialogBuilder.show());
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                toggleLoaderSendActionViews(false);
                gotoPreviousPage();
            }
        };

        new ApiIfDocExists(params, apiListener).execute();
        mIsAnyApiActive = true;
        toggleLoaderSendActionViews(true);
    }

    // Last lock step: sends plan, person, document type, journal and position; "1" confirms and
    // leaves, "0" shows the connection message and leaves.
    private void finalizeLockGfPlanApiCall() {
        HashMap<String, String> params = new HashMap<>();
        params.put("frmID", mFormId);
        params.put("GFProcessHuvudId", mCurrentBrukare.getBrukare().getProcesshudid());
        params.put("GFProcessId", mProcessId);
        params.put("VersksamhetId", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("EnhetId", mEnhetId);
        params.put("personName", mCurrentBrukare.getBrukare().getPersonName());
        params.put("personNum", mCurrentBrukare.getBrukare().getPersonNumber());
        params.put("ClientId", mCurrentBrukare.getBrukare().getId());
        params.put("formName", mPlanName);
        // An empty type becomes "0", the same ID as the spinner's prompt.
        mHandleType = CheckUtils.isNull(mHandleType) ? "0" : mHandleType;
        //If no handling type is selected, the value is sent as 0.
        params.put("handlingsTypId", mHandleType);
        params.put("selectedBefatting", mSelectedBeffatningID);
        params.put("selectedDocumentNr", mSelectedJournalID);

        ApiListener<String> apiListener = new ApiListener<String>(this) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);
                broadCastGFPlanUpdated();
                mIsAnyApiActive = false;
                toggleLoaderSendActionViews(false);
                // Only after the user closes the confirmation does the screen leave, with prompts
                // bypassed.
                if (response.equals("1")) {
                    AlertDialog.Builder alertDialogBuilder = ViewUtils.getAlertDialog(mContext);
                    alertDialogBuilder.setMessage(R.string.implementation_plan_saved);
                    alertDialogBuilder.setPositiveButton(R.string.okay, (dialog, which) -> {
                        dialog.cancel();
                        setmByPassAllFlags(true);
                        onBackPressed();
                    });
                    FlagSecureHelper.markDialogAsSecure(alertDialogBuilder.show());
                } else if (response.equals("0")) {
                    // A "0" reply reaches gotoPreviousPage, which bypasses prompts and leaves.
                    gotoPreviousPage();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                toggleLoaderSendActionViews(false);
                gotoPreviousPage();
            }
        };
        new ApiFinalLockApi(params, apiListener).execute();
        mIsAnyApiActive = true;
        toggleLoaderSendActionViews(true);
    }

    // Unlocks the form on the server; on success the form becomes editable, tabs switch to lock,
    // and the plan is saved with a null flow marker.
    private void unlockGfPlanApiCall() {
        HashMap<String, String> params = new HashMap<>();
        params.put("formId", mFormId);
        params.put("enhetId", mEnhetId);

        ApiListener<CopyPlanResponse> apiListener = new ApiListener<CopyPlanResponse>(this) {
            @Override
            public void onApiSuccessResponse(CopyPlanResponse response) {
                mIsAnyApiActive = false;
                toggleLoaderSendActionViews(false);
                // A failure flag in the response changes nothing on screen and the form stays
                // read-only.
                if (response.getIsSuccess()) {
                    mIsReadOnly = false;
                    updateBottomIcons();
                    unlockAllUIComponents();
                    broadCastGFPlanUpdated();
                    // The null marker makes the save show no message and start no lock; if it
                    // fails, it is not queued for offline sync.
                    saveGfPlanApiCall(null);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                toggleLoaderSendActionViews(false);
            }
        };

        new ApiUnlockGfPlan(params, apiListener).execute();
        mIsAnyApiActive = true;
        toggleLoaderSendActionViews(true);
    }

    // Enables every built control again after unlock or copy; the read-only flag must be cleared
    // by the caller.
    private void unlockAllUIComponents() {
        for (View view : mControlTypeViews) {
            ViewUtils.setViewEnabled(view, true);
        }
    }

    // Asks the server to copy the plan; on success the screen becomes an unsaved copy with today's
    // from date, empty name, end and follow-up fields, and both switches off.
    private void copyGfPlanApiCall() {
        HashMap<String, String> params = new HashMap<>();
        params.put("formId", mFormId);
        params.put("verksamhetId", mCurrentBrukare.getBrukare().getVerksamhet());

        ApiListener<CopyPlanResponse> apiListener = new ApiListener<CopyPlanResponse>(this) {
            @Override
            public void onApiSuccessResponse(CopyPlanResponse response) {
                // Set before the success check, so back asks for confirmation after either
                // outcome.
                mIsAnyDataModified = true;
                mIsAnyApiActive = false;
                ViewUtils.makeViewGone(mLoader);
                if (response.getIsSuccess()) {
                    // A new-plan state sends the next save through the existing-plan check, which
                    // uses mIsCopyPlan and mPreviousCopyDate.
                    setIsNewlyCreatedPlan(true);
                    mIsReadOnly = false;
                    unlockAllUIComponents();
                    ViewUtils.makeViewGone(layout_copy);
                    ViewUtils.makeViewGone(layout_lock_toggle);

                    // mPlanName is cleared here, and clearing the name field below also clears it
                    // through its watcher and disables send until a new name is typed.
                    mIsCopyPlan = true;
                    mPlanName = "";  //to remove the displayed plan name
                    mPlanToDate = "";
                    mDocumentUpdatedDate = "";
                    mFollowUpHasBeenDoneDate = "";
                    mEdtToDate.setText("");
                    mEdtFollowUpDate.setText("");
                    mEdtHasparticipated.setText("");
                    mEdtPlanName.setText("");
                    // The old from date is read before the field is overwritten; the existing-plan
                    // check compares it with today.
                    mPreviousCopyDate = mEdtFromDate.getText().toString();
                    mPlanFromDate = DateTimeUtils.getCurrentDateString();
                    mEdtFromDate.setText(mPlanFromDate);
                    mSwitchDelaktighet.setChecked(false);
                    mSwitchUpfoljining.setChecked(false);

                    // The name editor was hidden by the last save, so it is shown again for the
                    // copy's new name.
                    ViewUtils.makeViewVisible(mEdtPlanName);
                    ViewUtils.displayMessage(mContext, getString(R.string.plan_copied_message));
                } else {
                    ViewUtils.displayMessage(mContext, getString(R.string.plan_cannot_be_copied));
                    ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsAnyApiActive = false;
                ViewUtils.makeViewGone(mLoader);
                ViewUtils.setImageButtonEnabled(mContext, true, mHeaderActionBtn, R.drawable.send_message);
                ViewUtils.displayMessage(mContext, getString(R.string.check_your_connection));
            }
        };

        new ApiCopyGfPlan(params, apiListener).execute();
        mIsAnyApiActive = true;
        ViewUtils.makeViewVisible(mLoader);
        hideSoftKeyboard();
        ViewUtils.setImageButtonEnabled(mContext, false, mHeaderActionBtn, R.drawable.send_message);
    }

}
