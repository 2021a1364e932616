/*
 * Runs the last step of registering a deviation report. It fills spinners, date and time pickers,
 * a single-choice consequence list and three profession pickers from the preloaded load-data
 * response, using the entry whose verksamhet id matches the selected one. initDataComponenets must
 * run before initUIComponents, because the UI is built from the name-to-id maps and mandatory
 * flags it fills. Selections are kept as ids in fields, and every change re-runs
 * checkForEnablingActionButton, which gates the send button. Sending builds a
 * SaveAvvikelseRequest, runs a journal check, optionally asks the user to confirm, then saves. On
 * success it offers to compose a message to the returned recipients; on a save error it queues the
 * request offline.
 */
package com.taldavel.treserva.modules.avvikelse;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.model.MessageRecipient;
import com.taldavel.treserva.model.avvikelse.AvvikelseOfflineRequest;
import com.taldavel.treserva.model.avvikelse.SaveAvvikelseRequest;
import com.taldavel.treserva.modules.avvikelse.api.ApiCheckJournalNotExists;
import com.taldavel.treserva.modules.avvikelse.api.ApiLoadAvvikelseActivities;
import com.taldavel.treserva.modules.avvikelse.api.ApiSaveDeviationRequest;
import com.taldavel.treserva.modules.avvikelse.api.response.CheckJournalExistsResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_data_saved.AvvikelseDataSavedResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AccommodationList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.ActivityList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseLoadDataResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseTypeDatum;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.ConsequenceList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.DeviationItem;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.EventNameList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.InvolvedProfessional;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.LocationList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.VersamhetDeviationItemNative;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_resource_list.ResursList;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.meddelande.MessageComposeActivity;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.CustomSpinnerAdapter;
import com.taldavel.treserva.uiux.ExpandableHeightListView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The send button in the header stays disabled until every required input is filled, and the
 * request is built only from the field state listed below.
 */
public class AvvikelseFinalRegistrationFragment extends BaseFragment {
    private static final String TAG = "AvvikelseFinalRegistrationFragment";
    /**
     * Markers removed from consequence names before they are shown and used as map keys, so the
     * same text is used for display and for lookup.
     */
    private static final String JA = "(Ja)";
    private static final String NEJ = "(Nej)";
    /**
     * Parameter key that carries the serialized request JSON, used by both the journal check and
     * the save endpoint.
     */
    private static final String SAVE_DATA_JSON = "SaveDataJson";
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.img_header_actionbtn)
    ImageView mHeaderActionbtn;
    @BindView(R.id.view_omrade)
    RelativeLayout mLayoutOmrade;
    @BindView(R.id.view_aktivitet)
    RelativeLayout mLayoutAktivitet;
    @BindView(R.id.view_plats)
    RelativeLayout mLayoutPlats;
    @BindView(R.id.view_boende)
    RelativeLayout mLayoutBoende;
    @BindView(R.id.view_resurs)
    RelativeLayout mLayoutResurs;
    @BindView(R.id.layout_involverade_yrkesgrupper)
    LinearLayout mLayoutInvolvedPerson;
    @BindView(R.id.view_header_involverade_yrkesgrupper_one)
    EditText mInvolvedPersonOneView;
    @BindView(R.id.view_header_involverade_yrkesgrupper_two)
    EditText mInvolvedPersonTwoView;
    @BindView(R.id.view_header_involverade_yrkesgrupper_three)
    EditText mInvolvedPersonThreeView;
    @BindView(R.id.list_consequences)
    ExpandableHeightListView mListViewConsequences;
    @BindView(R.id.view_header_rapporterad_av)
    RelativeLayout mLayoutviewViewRapporteradAv;
    @BindView(R.id.view_header_rapporterad_datum)
    RelativeLayout mLayoutviewViewRapporteradDatum;
    @BindView(R.id.date_layout)
    RelativeLayout mLayoutviewDate;
    @BindView(R.id.time_layout)
    RelativeLayout mLayoutviewTime;
    @BindView(R.id.view_header_event_sequence)
    RelativeLayout mLayoutviewEventSequence;
    @BindView(R.id.view_header_konsekvens)
    RelativeLayout mLayoutviewKonsekvens;
    @BindView(R.id.view_header_proposal)
    RelativeLayout mLayoutviewProposal;
    @BindView(R.id.edt_atgarder)
    EditText mEdtAtgarder;
    @BindView(R.id.edt_atgarder_new)
    EditText mEdtAtgarderNew;
    @BindView(R.id.view_header_involverade_yrkesgrupper)
    RelativeLayout mLayoutInvolveradeYrkesgrupper;
    @BindView(R.id.view_header_immediate_measures)
    RelativeLayout mLayoutImmediateMeasures;
    @BindView(R.id.layout_atgarder_new)
    LinearLayout mLayoutImmediateMeasuresParent;
    @BindView(R.id.layout_lex_maria)
    LinearLayout mLayoutLexMaria;
    @BindView(R.id.layout_lex_sarah)
    LinearLayout mLayoutLexSarah;

    @BindView(R.id.edt_reported_by)
    EditText mEdtReportedBy;
    @BindView(R.id.avvikelse_final_registration_loader)
    LinearLayout mLoaderLayout;
    @BindView(R.id.edt_handelseforlopp)
    EditText mEdtHandelseforlopp;

    @BindView(R.id.view_header_check_assumption_lex_maria)
    RelativeLayout mLayoutviewAssumptionLexMaria;
    @BindView(R.id.check_lex_maria)
    CheckBox mCheckViewLexMaria;
    @BindView(R.id.view_header_check_assumption_lex_sarah)
    RelativeLayout mLayoutviewAssumptionLexSarah;
    @BindView(R.id.check_lex_sarah)
    CheckBox mCheckViewLexSarah;
    @BindView(R.id.avvikelse_final_registration_scroll_view)
    ScrollView mRegistrationScrollView;

    /**
     * Date and time text views taken from the included picker layouts in initUIComponents; the
     * save request and the send-button check read their text directly.
     */
    EditText mDatePickerViewText;
    EditText mDatePickerViewTextReported;
    EditText mTimePickerViewText;
    /**
     * Values read from the fragment arguments in onCreateView; they are copied into the save
     * request, the message subject and the offline record.
     */
    private String mSelectedEnhetId;
    private String mSelectedEnhetName;
    private String mSelectedVerksamhetId;
    private String mPersonId;
    private String mVerksamhetId;
    private String mPersonName;
    private String mPersonNumber;
    private Integer mPersonEnsam;
    private String mAvvikelseType;
    private String mEntryPoint;
    private View mFragView;
    private AvvikelseLoadDataResponse mInitialDataResponse;
    /**
     * Selected ids for each spinner group. They start at 0, and selecting a spinner's placeholder
     * stores null, because the placeholder text is not a map key. saveAction sends a null id as an
     * empty string.
     */
    private Integer mSelectedOmradeId = 0;
    private Integer mSelectedActivityId = 0;
    private Integer mSelectedPlatsId = 0;
    private Integer mSelectedBoendeId = 0;
    private Integer mSelectedResursId = 0;
    private Integer mSelectedConsequenceId = 0;
    /**
     * Display name to server id maps. They keep insertion order so the spinner order matches the
     * server order. A repeated name keeps its first position but takes the last id.
     */
    private LinkedHashMap<String, Integer> mOmradeMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> mAktivitetMap = new LinkedHashMap<>();
    /**
     * Activities from the initial load, kept aside so that choosing the omrade placeholder can
     * restore them after an API-loaded activity list replaced mAktivitetMap.
     */
    private LinkedHashMap<String, Integer> mInitialAktivetMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> mPlatMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> mBoendeMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> mConsequencesMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> mInvolvedProfesionalsMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> mResursMap = new LinkedHashMap<>();
    private ArrayList<ResursList> mResursList;
    /**
     * Maps each AVV_REG_* key to whether that input is required. It stays empty when no matching
     * verksamhet data is found, and checkForEnablingActionButton relies on that.
     */
    private LinkedHashMap<String, Boolean> mMandatoryMap = new LinkedHashMap<>();
    /**
     * Shared date format from DateTimeUtils, used both to prefill today's date and to format
     * picked dates.
     */
    private SimpleDateFormat mDateFormat = DateTimeUtils.mDateFormat;
    /**
     * Filled from the save response. It is appended to and never cleared in this class.
     */
    private ArrayList<MessageRecipient> mMessageRecipientArrayList = new ArrayList<>();
    /**
     * Checked state of each consequence row as it was before the latest tap. The click handler
     * compares against it to detect a tap on an already checked row.
     */
    private LinkedHashMap<Integer, Boolean> mConsequenceCheckStatusMap = new LinkedHashMap<>();
    /**
     * Starts as true because the event date is prefilled with today. It limits picked times to no
     * later than the current time.
     */
    private boolean mIsCurrentDaySelected = true;
    /**
     * Holds the last picked hour and minute, and the time dialog opens with it. Its date part
     * stays the date the fragment was created, since only HOUR_OF_DAY and MINUTE are ever set.
     */
    private Calendar mTimePickerDialogCalendar = Calendar.getInstance();
    /**
     * Deviation number of the last saved response entry, inserted into the composed message text.
     */
    private String mAvvikelseNumber;
    /**
     * Flags from the arguments; mIsAtgarderMandatory is combined with mIsAtgarderEnabled in
     * onCreateView.
     */
    private boolean mIsAtgarderMandatory;
    private boolean mIsAtgarderEnabled;
    private boolean mIsProposalMandatory;
    private boolean mIsLexSarahEnabled;
    private boolean mIsLexMariaEnabled;

    /**
     * Puts only the instance number into the bundle. onCreateView reads many more keys from
     * getArguments(), so callers must add those to the same bundle before the fragment is
     * attached.
     */
    public static AvvikelseFinalRegistrationFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        AvvikelseFinalRegistrationFragment fragment = new AvvikelseFinalRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs the screen name each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view built earlier when the fragment's view is recreated, for example on
        // return from the back stack. This keeps the filled form and avoids reading the arguments
        // and initializing again.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_avvikelse_final_registration_screen, container, false);
        ButterKnife.bind(this, mFragView);
        // getArguments() must be non-null here. Missing string keys give null, a missing
        // person_ensam gives 0, and missing booleans give false.
        mInitialDataResponse = (AvvikelseLoadDataResponse) getArguments().getSerializable("avvikelseResponse");
        mResursList = (ArrayList<ResursList>)getArguments().getSerializable("resurs_list");
        mSelectedEnhetId = getArguments().getString("selectedEnhet");
        mSelectedEnhetName = getArguments().getString("selectedEnhetName");
        mSelectedVerksamhetId = getArguments().getString("selectedVerksamhet");
        mPersonId = getArguments().getString("person_id");
        mVerksamhetId = getArguments().getString("verksamhet_id");
        mPersonName = getArguments().getString("person_name");
        mPersonNumber = getArguments().getString("person_number");
        mPersonEnsam = getArguments().getInt("person_ensam");
        mAvvikelseType = getArguments().getString("avvikelseTypez");
        mEntryPoint = getArguments().getString("entry_point");
        mIsAtgarderEnabled = getArguments().getBoolean("isAtgarderEnabled");
        mIsAtgarderMandatory = getArguments().getBoolean("isAtgarderMandatory");
        mIsLexSarahEnabled = getArguments().getBoolean("isLexSarahEnabled");
        mIsLexMariaEnabled = getArguments().getBoolean("isLexMariaEnabled");
        mIsProposalMandatory = getArguments().getBoolean("IsProposalMandatory");
        // Immediate measures can only be required when the field is enabled. For example,
        // enabled=false and mandatory=true gives false.
        mIsAtgarderMandatory = mIsAtgarderEnabled && mIsAtgarderMandatory;
        // Data must come first: initUIComponents builds its lists from the maps and flags that
        // initDataComponenets fills.
        initDataComponenets();
        initUIComponents();
        return mFragView;
    }

    /**
     * Sets up every section from the maps. Each spinner list gets a placeholder at index 0, and a
     * section with no real options is hidden.
     */
    private void initUIComponents() {

        SkyddadUtils.maskIfSkyddadPersonName(mTxtHeader, mPersonName, mEntryPoint);
        mHeaderActionbtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));
        // Disabled until checkForEnablingActionButton finds all required inputs filled.
        ViewUtils.setViewEnabled(mHeaderActionbtn, false);
        // Reporter name is prefilled and made read-only by removing click and focus.
        mEdtReportedBy.setText(AvvikelseUtils.getUserName());
        mEdtReportedBy.setClickable(false);
        mEdtReportedBy.setFocusable(false);
        // fetchData returns a new list, so inserting the placeholder does not change the map.
        ArrayList<String> mOmradeList = fetchData("AVV_REG_OMRADE");
        mOmradeList.add(0, getString(R.string.valj_omrade));
        // Size above 1 means at least one real option. For example, two omrade names plus the
        // placeholder make 3 entries, and the spinner is shown.
        if (mOmradeList.size() > 1) {
            // The Boolean from mMandatoryMap is unboxed into the boolean parameter here, whereas
            // the profession and consequence calls below go through Boolean.TRUE.equals, which
            // treats a missing flag as false.
            initDropDownView(mLayoutOmrade, getString(R.string.omrade), "AVV_REG_OMRADE", mOmradeList, mMandatoryMap.get("AVV_REG_OMRADE"));
        } else {
            ViewUtils.makeViewGone(mLayoutOmrade);
        }
        // Activities get their own method because an omrade change rebuilds this spinner later.
        loadActivityData();
        ArrayList<String> mPlatsList = fetchData("AVV_REG_PLATS");
        mPlatsList.add(0, getString(R.string.valj_plats));
        if (mPlatsList.size() > 1) {
            initDropDownView(mLayoutPlats, getString(R.string.plats), "AVV_REG_PLATS", mPlatsList, mMandatoryMap.get("AVV_REG_PLATS"));
        } else {
            ViewUtils.makeViewGone(mLayoutPlats);
        }

        // This local list hides the mResursList field; the field still holds the ResursList
        // objects from the arguments.
        ArrayList<String> mResursList = fetchData("AVV_REG_RESURS");
        mResursList.add(0, getString(R.string.valj_resurs));
        if (mResursList.size() > 1) {
            initDropDownView(mLayoutResurs, getString(R.string.resurs), "AVV_REG_RESURS", mResursList, mMandatoryMap.get("AVV_REG_RESURS"));
        } else {
            ViewUtils.makeViewGone(mLayoutResurs);
        }

        ArrayList<String> mBoendeList = fetchData("AVV_REG_BOENDE");
        mBoendeList.add(0, getString(R.string.valj_boende));
        if (mBoendeList.size() > 1) {
            initDropDownView(mLayoutBoende, getString(R.string.boende), "AVV_REG_BOENDE", mBoendeList, mMandatoryMap.get("AVV_REG_BOENDE"));
        } else {
            ViewUtils.makeViewGone(mLayoutBoende);
        }
        // Passing a null list sets only the header and info button; these sections use the
        // profession pickers and the consequence list instead of a spinner.
        initDropDownView(mLayoutInvolveradeYrkesgrupper, getString(R.string.involverade_yrkesgrupper), "AVV_REG_INVOLVERADE_YRKESGRUPPER", null, Boolean.TRUE.equals(mMandatoryMap.get("AVV_REG_INVOLVERADE_YRKESGRUPPER")));
        initDropDownView(mLayoutviewKonsekvens, getString(R.string.konsekvens), "AVV_REG_KONSEKVENS", null, Boolean.TRUE.equals(mMandatoryMap.get("AVV_REG_KONSEKVENS")));

        // The reported date is always marked required, matching the hard-coded true in
        // mMandatoryMap.
        initDropDownView(mLayoutviewViewRapporteradDatum, getString(R.string.reported_date), "AVV_REG_RAPPORTDATUM", null, true);


        // The date, time and reported-date layouts reuse the same child ids, so each lookup is
        // scoped to its own container.
        mDatePickerViewText = mLayoutviewDate.findViewById(R.id.txt_bottom_date);
        mDatePickerViewTextReported = mLayoutviewViewRapporteradDatum.findViewById(R.id.txt_bottom_date);
        ImageView datePickerImage = mLayoutviewDate.findViewById(R.id.img_date_picker);
        mTimePickerViewText = mLayoutviewTime.findViewById(R.id.txt_bottom_date);
        ImageView timePickerImage = mLayoutviewTime.findViewById(R.id.img_date_picker);
        // Both date fields are prefilled with today and the time field with the current time, so
        // the three always-required values start filled.
        updateEditTextwithDatePickerDialog(mDatePickerViewText);
        updateEditTextwithDatePickerDialog(mDatePickerViewTextReported);
        updateEditTextwithTimePickerDialog(mTimePickerViewText);
        datePickerImage.setImageResource(R.drawable.calendar);
        timePickerImage.setImageResource(R.drawable.time);
        initDropDownView(mLayoutviewDate, getString(R.string.event_date), "AVV_REG_HANDELSE_DATUM", null, true);
        initDropDownView(mLayoutviewTime, getString(R.string.tid), "AVV_REG_TID", null, true);
        // Shown without the asterisk, because the field is filled automatically.
        initDropDownView(mLayoutviewViewRapporteradAv, getString(R.string.reported_by), "AVV_REG_RAPPORTERAD_AV", null, false);
        initDropDownView(mLayoutviewEventSequence, getString(R.string.event_sequences), "AVV_REG_HANDELSEFORLOPP", null, true);
        // The proposal requirement comes from the arguments and not from the server deviation
        // item.
        initDropDownView(mLayoutviewProposal, getString(R.string.proposal), "AVV_REG_FORSLAG_TILL_ATGARDER", null, mIsProposalMandatory);
        initConsequencesListView();
        initInvolvedPersonListView();
        // When disabled, the whole parent layout is hidden, and saveAction still sends the field's
        // text, which is then empty.
        if (mIsAtgarderEnabled) {
            initDropDownView(mLayoutImmediateMeasures, getString(R.string.immediate_measures), "AVV_REG_ATGARDER", null, Boolean.TRUE.equals(mMandatoryMap.get("AVV_REG_ATGARDER")));
        } else {
            ViewUtils.makeViewGone(mLayoutImmediateMeasuresParent);
        }
        // Lex Maria and Lex Sarah sections appear only when enabled, and saveAction still sends
        // each checkbox state as a string.
        if (mIsLexMariaEnabled) {
            initDropDownView(mLayoutviewAssumptionLexMaria, getString(R.string.assumption_lex_maria), "AVV_REG_JAG_ANSER_ATT_MARIA_AVVIKELSEN", null, false);
        } else {
            ViewUtils.makeViewGone(mLayoutLexMaria);
        }
        if (mIsLexSarahEnabled) {
            initDropDownView(mLayoutviewAssumptionLexSarah, getString(R.string.assumption_lex_sarah), "AVV_REG_JAG_ANSER_ATT_AVVIKELSEN", null, false);
        } else {
            ViewUtils.makeViewGone(mLayoutLexSarah);
        }
    }

    /**
     * Rebuilds the activity spinner from the current mAktivitetMap. It is called at setup and
     * again after an omrade change.
     */
    private void loadActivityData() {
        ArrayList<String> mAktivitetList = fetchData("AVV_REG_AKTIVITET");
        mAktivitetList.add(0, getString(R.string.valj_aktivitet));
        // The layout may have been hidden by an earlier call with no activities, so it is made
        // visible again here.
        if (mAktivitetList.size() > 1) {
            ViewUtils.makeViewVisible(mLayoutAktivitet);
            initDropDownView(mLayoutAktivitet, getString(R.string.aktivitet), "AVV_REG_AKTIVITET", mAktivitetList, mMandatoryMap.get("AVV_REG_AKTIVITET"));
        } else {
            // With no activities the selection becomes null, which saveAction sends as an empty
            // string.
            mSelectedActivityId = null;
            ViewUtils.makeViewGone(mLayoutAktivitet);
        }
    }

    /**
     * The three profession pickers are shown only when CheckUtils.isNull does not flag the
     * profession map.
     */
    private void initInvolvedPersonListView() {
        if (CheckUtils.isNull(mInvolvedProfesionalsMap)) {
            ViewUtils.makeViewGone(mLayoutInvolvedPerson);
        } else {
            ViewUtils.makeViewVisible(mLayoutInvolvedPerson);
            initDropDownView(mInvolvedPersonOneView);
            initDropDownView(mInvolvedPersonTwoView);
            initDropDownView(mInvolvedPersonThreeView);
        }
    }

    /**
     * Builds the picker options so a profession already chosen in any of the three fields cannot
     * be picked again. For example, options A, B and C with A in field one give [placeholder, B,
     * C].
     */
    private ArrayList<String> fetchInvolvedPersons() {
        ArrayList<String> involvedPersonsList = fetchData("AVV_REG_INVOLVERADE_YRKESGRUPPER");
        String firstInvolvedPerson = mInvolvedPersonOneView.getText().toString();
        String secondInvolvedPerson = mInvolvedPersonTwoView.getText().toString();
        String thirdInvolvedPerson = mInvolvedPersonThreeView.getText().toString();

        // The field's own current value is removed too, so reopening a filled field offers the
        // placeholder to clear it. Removing an empty text changes nothing unless a name is empty.
        involvedPersonsList.remove(firstInvolvedPerson);
        involvedPersonsList.remove(secondInvolvedPerson);
        involvedPersonsList.remove(thirdInvolvedPerson);

        involvedPersonsList.add(0, getString(R.string.valj_involverade_yrkesgrupper));
        return involvedPersonsList;
    }

    /**
     * Opens a phrase picker dialog on each tap of a profession field.
     */
    private void initDropDownView(@NonNull final EditText editText) {
        editText.setOnClickListener(v -> {
            final Dialog dialog = ViewUtils.getPhrasePickerDialog(getContext());
            final ListView listView = dialog.findViewById(R.id.phrase_listview);
            TextView headerTextView = dialog.findViewById(R.id.header_text);
            headerTextView.setText(getString(R.string.select));
            // The list is rebuilt on each tap, so it reflects what the other two fields hold at
            // that moment.
            final ArrayList<String> involvedPersons = fetchInvolvedPersons();
            listView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, involvedPersons));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                String personName = involvedPersons.get(position);
                // Choosing the placeholder clears the field instead of storing the placeholder
                // text, which keeps the map lookup in saveAction from finding a bogus value.
                if (personName.equals(getString(R.string.valj_involverade_yrkesgrupper))) {
                    editText.setText("");
                } else {
                    editText.setText(personName);
                }
                // Re-checks the send button, since the profession requirement is met by any one of
                // the three fields.
                checkForEnablingActionButton();
            });
            Button button = dialog.findViewById(R.id.btn_cancel);
            button.setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            // Marked secure before showing, like the other dialogs in this class.
            FlagSecureHelper.markDialogAsSecure(dialog);
            dialog.show();
        });
    }

    /**
     * Shows consequences as a single-choice list whose rows can also be unchecked by tapping them
     * again.
     */
    private void initConsequencesListView() {
        ArrayList<String> consequences = fetchData("AVV_REG_KONSEKVENS");
        // Both views are hidden when there are no consequences, and the empty adapter is still set
        // below.
        if (CheckUtils.isNull(consequences)) {
            ViewUtils.makeViewGone(mListViewConsequences);
            ViewUtils.makeViewGone(mLayoutviewKonsekvens);
        }
        // Row texts are the keys of mConsequencesMap, with the Ja and Nej markers already removed,
        // so a tapped text can be looked up directly.
        ArrayAdapter<String> consequencesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, consequences);
        mListViewConsequences.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListViewConsequences.setAdapter(consequencesAdapter);
        mListViewConsequences.setExpanded(true);

        // Records every row's state, then clears it, so mConsequenceCheckStatusMap has an entry
        // for each position before the first tap.
        for (int i = 0; i < mListViewConsequences.getAdapter().getCount(); i++) {
            mConsequenceCheckStatusMap.put(i, mListViewConsequences.isItemChecked(i));
            mListViewConsequences.setItemChecked(i, false);
        }
        // The list has already checked the tapped row when this runs, so the map still shows the
        // state before the tap. For example, the first tap on row 2 finds false and keeps it
        // checked; the second finds true and unchecks it.
        mListViewConsequences.setOnItemClickListener((parent, view, position, id) -> {
            String selectedItemText = mListViewConsequences.getItemAtPosition(position).toString();
            // The id is set before the uncheck test, which then resets it to 0 when the tap turned
            // the row off.
            mSelectedConsequenceId = mConsequencesMap.get(selectedItemText);
            Utils.hideVirtualKeyboard(getActivity());

            // Tapping an already checked consequence unchecks it
            if (mConsequenceCheckStatusMap.get(position)) {
                mListViewConsequences.setItemChecked(position, false);
                mSelectedConsequenceId = 0;
            }
            // Saves the new state of every row so the next tap can compare against it.
            for (int i = 0; i < mListViewConsequences.getAdapter().getCount(); i++) {
                mConsequenceCheckStatusMap.put(i, mListViewConsequences.isItemChecked(i));
            }
            checkForEnablingActionButton();
        });
    }

    /**
     * Fills the name-to-id maps and the mandatory flags from the selected verksamhet's deviation
     * item. If either lookup finds nothing, it returns early and every map stays empty.
     */
    private void initDataComponenets() {
        VersamhetDeviationItemNative selectedVersk = fetchSelectedVerskSamhetData();
        if (CheckUtils.isNull(selectedVersk)) {
            return;
        }
        DeviationItem mInitialDeviationItem = selectedVersk.getDeviationItem();
        if (CheckUtils.isNull(mInitialDeviationItem)) {
            return;
        }
        // Omrade, activity, location and accommodation lists are read without null checks, so the
        // deviation item must provide them.
        for (EventNameList eventName : mInitialDeviationItem.getEventNameList()) {
            mOmradeMap.put(eventName.getName(), eventName.getID());
        }
        // Each activity goes into both maps, so the omrade placeholder can restore the original
        // list.
        for (ActivityList activityName : mInitialDeviationItem.getActivityList()) {
            mAktivitetMap.put(activityName.getName(), activityName.getID());
            mInitialAktivetMap.put(activityName.getName(), activityName.getID());
        }
        for (LocationList locationList : mInitialDeviationItem.getLocationList()) {
            mPlatMap.put(locationList.getName(), locationList.getID());
        }
        for (AccommodationList accommodationList : mInitialDeviationItem.getAccommodationList()) {
            mBoendeMap.put(accommodationList.getName(), accommodationList.getID());
        }
        // Strips the Ja and Nej markers from each consequence name and writes the stripped name
        // back to the list object. For example, "Fall (Ja)" becomes "Fall  " and is stored under
        // that key.
        for (ConsequenceList consequenceList : mInitialDeviationItem.getConsequenceList()) {
            String consequenceText = consequenceList.getName();
            if (consequenceText.contains(NEJ)) {
                consequenceText = consequenceText.replace(NEJ, " ");
                consequenceList.setName(consequenceText);
            }
            if (consequenceText.contains(JA)) {
                consequenceText = consequenceText.replace(JA, " ");
                consequenceList.setName(consequenceText);
            }
            Integer consequenceId = consequenceList.getID();
            // Identical names after stripping collapse into a single key, keeping the last id.
            mConsequencesMap.put(consequenceText, consequenceId);
        }
        // Only this list is null-checked; when it is absent the map stays empty and the profession
        // pickers are hidden.
        List<InvolvedProfessional> involvedProfessionals = mInitialDeviationItem.getInvolvedProfessionals();
        if (!CheckUtils.isNull(involvedProfessionals)) {
            for (InvolvedProfessional involvedProfessional : involvedProfessionals) {
                mInvolvedProfesionalsMap.put(involvedProfessional.getName(), involvedProfessional.getID());
                Log.d(TAG, "initDataComponenets: " + mInvolvedProfesionalsMap);
            }
        }
        // mResursList comes from the arguments and is iterated directly, so the caller must supply
        // it.
        for (ResursList resursList : mResursList) {
            mResursMap.put(resursList.getName(), resursList.getID());
        }

        // Server flags decide the spinner groups, profession and consequence requirements. Date,
        // time, reported date and event sequence are always required.
        mMandatoryMap.put("AVV_REG_OMRADE", mInitialDeviationItem.getEventNameMandatory());
        mMandatoryMap.put("AVV_REG_AKTIVITET", mInitialDeviationItem.getActivityMandatory());
        mMandatoryMap.put("AVV_REG_PLATS", mInitialDeviationItem.getLocationMandatory());
        mMandatoryMap.put("AVV_REG_BOENDE", mInitialDeviationItem.getAccommodationMandatory());
        mMandatoryMap.put("AVV_REG_INVOLVERADE_YRKESGRUPPER", mInitialDeviationItem.getInvolvedProfessionalsMandatory());
        mMandatoryMap.put("AVV_REG_KONSEKVENS", mInitialDeviationItem.getKonsekvensMandatory());
        mMandatoryMap.put("AVV_REG_RESURS", mInitialDeviationItem.getResursMandatory());
        mMandatoryMap.put("AVV_REG_HANDELSE_DATUM", true);
        mMandatoryMap.put("AVV_REG_TID", true);
        mMandatoryMap.put("AVV_REG_RAPPORTDATUM", true);
        mMandatoryMap.put("AVV_REG_HANDELSEFORLOPP", true);
        mMandatoryMap.put("AVV_REG_ATGARDER", mIsAtgarderMandatory);
        mMandatoryMap.put("AVV_REG_FORSLAG_TILL_ATGARDER", mIsProposalMandatory);
    }

    /**
     * Returns the first entry whose verksamhet id equals mSelectedVerksamhetId, or null when none
     * matches.
     */
    private VersamhetDeviationItemNative fetchSelectedVerskSamhetData() {
        for (AvvikelseTypeDatum avvikelseTypeDatum : mInitialDataResponse.getAvvikelseTypeData()) {
            VersamhetDeviationItemNative verskSymData = avvikelseTypeDatum.getVersamhetDeviationItemNative();
            // Compares with equals on the response id, so the argument must use the same text form
            // as the server id.
            if (verskSymData.getVerksamhetID().equals(mSelectedVerksamhetId)) {
                return verskSymData;
            }
        }
        return null;
    }

    /**
     * Returns a new list of the map keys for the given section, in map order, or an empty list for
     * an unknown type. Callers can safely add the placeholder to it.
     */
    private ArrayList<String> fetchData(String dataType) {
        ArrayList<String> mList = new ArrayList<>();
        switch (dataType) {
            case "AVV_REG_OMRADE":
                mList = new ArrayList<>(mOmradeMap.keySet());
                break;
            case "AVV_REG_AKTIVITET":
                mList = new ArrayList<>(mAktivitetMap.keySet());
                break;
            case "AVV_REG_PLATS":
                mList = new ArrayList<>(mPlatMap.keySet());
                break;
            case "AVV_REG_BOENDE":
                mList = new ArrayList<>(mBoendeMap.keySet());
                break;
            case "AVV_REG_RESURS":
                mList = new ArrayList<>(mResursMap.keySet());
                break;
            case "AVV_REG_KONSEKVENS":
                mList = new ArrayList<>(mConsequencesMap.keySet());
                break;
            case "AVV_REG_INVOLVERADE_YRKESGRUPPER":
                mList = new ArrayList<>(mInvolvedProfesionalsMap.keySet());
                break;
            default:
                break;
        }
        return mList;
    }

    /**
     * ButterKnife routes both header buttons here. The send button can only be tapped once
     * checkForEnablingActionButton has enabled it.
     */
    @OnClick({R.id.goback_icon, R.id.img_header_actionbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback_icon:
                goBack();
                break;
            case R.id.img_header_actionbtn:
                saveAction();
                break;
        }
    }

    /**
     * Builds the save request from the current field state, then hands it to the journal check,
     * which decides whether and when to save.
     */
    private void saveAction() {
        Utils.hideVirtualKeyboard(getActivity());
        final SaveAvvikelseRequest saveDataRequest = new SaveAvvikelseRequest();
        // Created now but used only by the save call inside checkIfJournalExists.
        final ApiListener saveListener = new ApiListener<AvvikelseDataSavedResponse[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(AvvikelseDataSavedResponse[] response) {
                super.onApiSuccessResponse(response);
                // Skips UI work when the response arrives after the fragment was detached.
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                displayMeddelandeNavigation(response);

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // A failed save is queued for later sync instead of being lost, using the request
                // already filled below.
                handleUnsyncedData(saveDataRequest);
            }
        };

        // Profession ids are looked up by the field text; an empty field finds no key, gives null
        // and is sent as an empty string.
        Integer firstYrkesKategori = mInvolvedProfesionalsMap.get(mInvolvedPersonOneView.getText().toString());
        Integer secondYrkesKategori = mInvolvedProfesionalsMap.get(mInvolvedPersonTwoView.getText().toString());
        Integer thirdYrkesKategori = mInvolvedProfesionalsMap.get(mInvolvedPersonThreeView.getText().toString());

        saveDataRequest.setEnhetID(mSelectedEnhetId);
        saveDataRequest.setVerksamhetID(mVerksamhetId);
        saveDataRequest.setPersonenEnsam(mPersonEnsam);
        saveDataRequest.setAvvikelseType(mAvvikelseType);
        saveDataRequest.setPersonID(mPersonId);
        // Null selections, such as a placeholder choice or a hidden activity section, become empty
        // strings in the request.
        saveDataRequest.setHandelse(CheckUtils.isNull(mSelectedOmradeId) ? "" : String.valueOf(mSelectedOmradeId));
        saveDataRequest.setActivity(CheckUtils.isNull(mSelectedActivityId) ? "" : String.valueOf(mSelectedActivityId));
        saveDataRequest.setBoende(CheckUtils.isNull(mSelectedBoendeId) ? "" : String.valueOf(mSelectedBoendeId));
        saveDataRequest.setPlats(CheckUtils.isNull(mSelectedPlatsId) ? "" : String.valueOf(mSelectedPlatsId));
        saveDataRequest.setResources(CheckUtils.isNull(mSelectedResursId) ? "" : String.valueOf(mSelectedResursId));
        saveDataRequest.setYrkeskategori3(CheckUtils.isNull(thirdYrkesKategori) ? "" : String.valueOf(thirdYrkesKategori));
        saveDataRequest.setYrkeskategori2(CheckUtils.isNull(secondYrkesKategori) ? "" : String.valueOf(secondYrkesKategori));
        saveDataRequest.setYrkeskategori1(CheckUtils.isNull(firstYrkesKategori) ? "" : String.valueOf(firstYrkesKategori));
        saveDataRequest.setKonsekvens(CheckUtils.isNull(mSelectedConsequenceId) ? "" : String.valueOf(mSelectedConsequenceId));

        saveDataRequest.setEventDate(mDatePickerViewText.getText().toString());
        saveDataRequest.setEventTime(mTimePickerViewText.getText().toString());
        saveDataRequest.setRapporteradAv(mEdtReportedBy.getText().toString());
        saveDataRequest.setReportedDate(mDatePickerViewTextReported.getText().toString());
        saveDataRequest.setHandelseforlopp(mEdtHandelseforlopp.getText().toString());
        // The proposal text goes into ForslagTillAtgard and the immediate-measures text into
        // Atgarder, while ProposalsForAction is always sent empty.
        saveDataRequest.setForslagTillAtgard(mEdtAtgarder.getText().toString());
        saveDataRequest.setLexMaria(String.valueOf(mCheckViewLexMaria.isChecked()));
        saveDataRequest.setLexSara(String.valueOf(mCheckViewLexSarah.isChecked()));
        saveDataRequest.setAtgarder(mEdtAtgarderNew.getText().toString());
        saveDataRequest.setProposalsForAction("");
        // The request is complete at this point, so both the check and the save serialize the same
        // content.
        checkIfJournalExists(saveDataRequest, saveListener);
    }

    /**
     * Asks the server whether the person has no active journal before saving. The save runs after
     * the check succeeds (directly or after a Yes), or after the check fails.
     */
    private void checkIfJournalExists(final SaveAvvikelseRequest saveDataRequest, final ApiListener<AvvikelseDataSavedResponse[]> listener) {
        // Each outcome hides the loader first and then, except for a No answer, starts the save,
        // which shows the loader again.
        ApiListener<CheckJournalExistsResponse> checkListener = new ApiListener<CheckJournalExistsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(CheckJournalExistsResponse response) {
                super.onApiSuccessResponse(response);
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // The user is asked only when both server flags are true; any other combination
                // saves at once.
                if (response.getIsAllmanConfigSetTrue() && response.getIsJournalNotExist()) {
                    AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
                    alertDialog.setMessage(R.string.message_no_active_journals_available);
                    // Yes saves anyway; No cancels, and nothing is saved or queued.
                    alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                        saveAvvikelseRequest();
                        dialog.cancel();
                    });
                    alertDialog.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                        dialog.cancel();
                        ViewUtils.makeViewGone(mLoaderLayout);
                    });
                    FlagSecureHelper.markDialogAsSecure(alertDialog.show());
                } else {
                    saveAvvikelseRequest();
                }
            }

            // Serializes the request under SAVE_DATA_JSON and sends it with the listener passed in
            // from saveAction, showing the loader until that listener responds.
            private void saveAvvikelseRequest() {
                Gson gson = new Gson();
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put(SAVE_DATA_JSON, gson.toJson(saveDataRequest));
                new ApiSaveDeviationRequest(params, listener).execute();
                ViewUtils.makeViewVisible(mLoaderLayout);
                Utils.hideVirtualKeyboard(getActivity());
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // An error in the check itself does not block saving; the save is still attempted.
                saveAvvikelseRequest();
            }
        };

        // The check endpoint gets the same full request JSON that the save will send.
        Gson gson = new Gson();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put(SAVE_DATA_JSON, gson.toJson(saveDataRequest));
        new ApiCheckJournalNotExists(params, checkListener).execute();
        ViewUtils.makeViewVisible(mLoaderLayout);
    }

    /**
     * Stores the failed request in the offline queue, with the person name and number needed to
     * show the entry, and then closes the screen.
     */
    private void handleUnsyncedData(final SaveAvvikelseRequest saveDataRequest) {
        Gson gson = new Gson();
        AvvikelseOfflineRequest offlineRequest = new AvvikelseOfflineRequest();
        offlineRequest.setPersonName(mPersonName);
        offlineRequest.setPersonNumber(mPersonNumber);
        offlineRequest.setOfflineJsonRequest(gson.toJson(saveDataRequest));
        // The sync status read from the offline request is passed in with it when the unsynced
        // object is created.
        TreservaUnsyncedObject object = new TreservaUnsyncedObject(offlineRequest, offlineRequest.getSyncStatus());
        object.setSyncType(Constants.Offline.SyncType.Avvikelse);
        OfflineDataManager.addUnsyncedObject(object);

        // Both dialog buttons use this listener, so either choice broadcasts the saved event and
        // leaves the screen.
        View.OnClickListener okClickListener = v -> {
            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.avvikelse_saved", "");
            goBack();
        };

        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.avvikelse_not_saved_header), getString(R.string.avvikelse_not_saved), okClickListener, okClickListener);
    }

    /**
     * Sets up a section header, adding a red asterisk when required, and an info button. A spinner
     * is wired only when a data list is passed; text and picker sections pass null.
     */
    private void initDropDownView(View layoutContainer, final String heading, final String dataType, ArrayList<String> dataList, boolean isMandatory) {
        TextView headerTextView = layoutContainer.findViewById(R.id.txt_header_verksamhet_type);
        ImageView infoButton = layoutContainer.findViewById(R.id.img_info_verksamhet_type);
        if (isMandatory) {
            headerTextView.setText(ViewUtils.fromHtml(heading + " " + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        } else {
            headerTextView.setText(heading);
        }
        String infoText = AvvikelseUtils.fetchHelpText(mInitialDataResponse, dataType);
        // The info button is enabled only when help text exists for this data type.
        ViewUtils.setViewEnabled(infoButton, !CheckUtils.isNull(infoText));
        infoButton.setOnClickListener(v -> ViewUtils.getAlertDialog(getContext(), heading, infoText, false, getString(R.string.OK)).show());
        if (!CheckUtils.isNull(dataList)) {
            Spinner spinnerDropDown = layoutContainer.findViewById(R.id.spinner_verksamhet_type);
            initDropDownView(spinnerDropDown, dataList, dataType);
        }
    }

    private void initDropDownView(final Spinner spinnerDropDown, ArrayList<String> stringArrayList, final String dataType) {
        if (!CheckUtils.isNull(stringArrayList)) {
            // Each spinner gets its own adapter, so rebuilding the activity list replaces its
            // options and resets its selection.
            spinnerDropDown.setAdapter(new CustomSpinnerAdapter((BaseActivity) getActivity(), stringArrayList));
        }
        spinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (dataType) {
                    case "AVV_REG_OMRADE":
                        // mSelectedOmradeId is set before loadActivityList, because its request
                        // sends this id as omradeId.
                        mSelectedOmradeId = mOmradeMap.get(spinnerDropDown.getSelectedItem().toString());
                        loadActivityList(position);
                        break;
                    case "AVV_REG_AKTIVITET":
                        // Activity ids are always looked up in the current mAktivitetMap, which an
                        // omrade change may have replaced.
                        mSelectedActivityId = mAktivitetMap.get(spinnerDropDown.getSelectedItem().toString());
                        break;
                    case "AVV_REG_PLATS":
                        mSelectedPlatsId = mPlatMap.get(spinnerDropDown.getSelectedItem().toString());
                        break;
                    case "AVV_REG_BOENDE":
                        mSelectedBoendeId = mBoendeMap.get(spinnerDropDown.getSelectedItem().toString());
                        break;
                    case "AVV_REG_RESURS":
                        mSelectedResursId = mResursMap.get(spinnerDropDown.getSelectedItem().toString());
                        break;
                }
                // Runs for every group, including selections that change no id, so the button
                // state always follows the latest choice.
                checkForEnablingActionButton();
                Utils.hideVirtualKeyboard(getActivity());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads the activities for the chosen omrade, or restores the initial list when the
     * placeholder is chosen.
     */
    private void loadActivityList(int position) {
        if (position == 0) {
            // Assigns the saved map itself; this is fine because the success handler below builds
            // a new map instead of changing the current one.
            mAktivitetMap = mInitialAktivetMap;
            loadActivityData();
            return;
        }
        // On error the previous activity list and spinner are kept unchanged.
        ApiListener<ActivityList[]> activitiesListener = new ApiListener<ActivityList[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(ActivityList[] response) {
                super.onApiSuccessResponse(response);
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // A new map replaces the old one, so mInitialAktivetMap, which may be the same
                // object, keeps the original activities.
                mAktivitetMap = new LinkedHashMap<>();
                for (ActivityList activityFromApi : response) {
                    mAktivitetMap.put(activityFromApi.getName(), activityFromApi.getID());
                }
                // Rebuilds the spinner, and if the API returned no activities, it hides the
                // section and sets the activity id to null.
                loadActivityData();
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
            }
        };
        ViewUtils.makeViewVisible(mLoaderLayout);
        HashMap<String, String> actParams = new HashMap<>();
        actParams.put("verksamhetIDStr", mSelectedVerksamhetId);
        // A null omrade id is sent as an empty string.
        actParams.put("omradeId", !CheckUtils.isNull(mSelectedOmradeId) ? "" + mSelectedOmradeId : "");
        actParams.put("isPerson", "true");
        actParams.put("isnativeapp", "true");
        actParams.put("AvvikelseTyp", mAvvikelseType);
        new ApiLoadAvvikelseActivities(actParams, activitiesListener).execute();
    }

    /**
     * Prefills the field with today and opens a date picker on tap. Future dates are blocked, and
     * the Clear button empties the field.
     */
    private void updateEditTextwithDatePickerDialog(final EditText editText) {
        editText.setHint(getString(R.string.yyyy_mm_dd));
        // Prefilling today matches mIsCurrentDaySelected starting as true.
        editText.setText(mDateFormat.format(Calendar.getInstance().getTime()));
        editText.setOnClickListener(v -> {
            // The dialog always opens at today, not at the date already in the field.
            final Calendar myCalendar = Calendar.getInstance();
            int year = myCalendar.get(Calendar.YEAR);
            int month = myCalendar.get(Calendar.MONTH);
            int day = myCalendar.get(Calendar.DAY_OF_MONTH);
            myCalendar.set(year, month, day);
            // Note: the month passed to the picker is zero-based, as Calendar uses it, and
            // mDateFormat formats the resulting date.
            DatePickerDialog mDialog = new DatePickerDialog(getContext(), (view, year1, month1, day1) -> {
                myCalendar.set(year1, month1, day1);
                editText.setText(mDateFormat.format(myCalendar.getTime()));
                // Only the event date affects the time limit; the reported date does not.
                if (editText.equals(mDatePickerViewText)) {
                    checkForDateTimePickerViewUpdate(myCalendar);
                }
                checkForEnablingActionButton();
                Utils.hideVirtualKeyboard(getActivity());
            }, year, month, day);
            // Clearing the event date passes null, which counts as today, so the time limit stays
            // in force.
            mDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.clear), (dialogInterface, i) -> {
                if (editText.equals(mDatePickerViewText)) {
                    checkForDateTimePickerViewUpdate(null);
                }
                editText.setText("");
                checkForEnablingActionButton();
                Utils.hideVirtualKeyboard(getActivity());
            });
            // Blocks closing with back or an outside tap, so the dialog ends only through its
            // buttons.
            mDialog.setCancelable(false);
            // Sets the maximum date to now, so no future event or report date can be picked.
            mDialog.getDatePicker().setMaxDate(new Date().getTime());
            FlagSecureHelper.markDialogAsSecure(mDialog);
            mDialog.show();
        });
    }

    /**
     * Updates mIsCurrentDaySelected from the picked event date. When that date is today, a stored
     * time at or after now is replaced by the current time.
     */
    private void checkForDateTimePickerViewUpdate(Calendar myCalendar) {
        if (CheckUtils.isNull(myCalendar)) {
            mIsCurrentDaySelected = true;
        } else {
            // Both dates have their time removed before comparing, so any moment today gives true.
            mIsCurrentDaySelected = DateTimeUtils.getZeroTimeDate(myCalendar.getTime()).equals(DateTimeUtils.getZeroTimeDate(Calendar.getInstance().getTime()));
        }
        Log.d("Checking current date", String.valueOf(mIsCurrentDaySelected));

        // A past date leaves the time field unchanged.
        if (mIsCurrentDaySelected) {
            // An empty time field stays empty and is not filled with the current time.
            if (CheckUtils.isNull(mTimePickerViewText.getText().toString())) {
                return;
            }
            // Reads the hour and minute of the last picked time from mTimePickerDialogCalendar,
            // not the field text.
            int selectedHour = mTimePickerDialogCalendar.get(Calendar.HOUR_OF_DAY);
            int selectedMinute = mTimePickerDialogCalendar.get(Calendar.MINUTE);
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
            //If the selected time is not earlier than the current time, reset it to the current time.
            if (!(selectedHour > currentHour || (selectedHour == currentHour && selectedMinute >= currentMinute))) {
                // For example, with now 14:05, a stored 13:50 returns here and is kept.
                return;
            }
            // For example, with now 14:05 and a stored 15:30, the field becomes "14:05", while
            // mTimePickerDialogCalendar keeps 15:30.
            mTimePickerViewText.setText(appendZero(currentHour) + ":" + appendZero(currentMinute));
        }
    }

    /**
     * Prefills the current time and opens a 24-hour time picker on tap. When today is selected, a
     * later time is replaced by now, and Clear empties the field.
     */
    private void updateEditTextwithTimePickerDialog(EditText timePickerViewText) {
        timePickerViewText.setHint(getString(R.string.hh_mm));
        // Formats the calendar captured when the fragment was created, so the prefill is the time
        // of setup.
        timePickerViewText.setText(DateTimeUtils.mTimeFormat.format(mTimePickerDialogCalendar.getTime()));
        timePickerViewText.setOnClickListener(v -> {
            // The dialog opens at the last picked hour and minute, or at the setup time before any
            // pick.
            int hour = mTimePickerDialogCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = mTimePickerDialogCalendar.get(Calendar.MINUTE);
            TimePickerDialog mDialog = new TimePickerDialog(getActivity(), (view, hourOfDay, minute1) -> {
                // The calendar stores the chosen time even when the field then shows the current
                // time instead.
                mTimePickerDialogCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mTimePickerDialogCalendar.set(Calendar.MINUTE, minute1);
                String hourStr;
                String minuteStr;
                //If the current day is selected and the selected time is later than now, use the current time instead.
                if (mIsCurrentDaySelected && Calendar.getInstance().getTime().getTime() < mTimePickerDialogCalendar.getTime().getTime()) {
                    // For example, with now 09:12 and 10:00 picked on today, the field shows
                    // "09:12". The comparison uses the calendar's full timestamp, including its
                    // setup date.
                    int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    int minutes = Calendar.getInstance().get(Calendar.MINUTE);
                    hourStr = appendZero(hours);
                    minuteStr = appendZero(minutes);
                } else {
                    hourStr = appendZero(hourOfDay);
                    minuteStr = appendZero(minute1);
                }
                // Written as hour and minute joined by a colon, each formatted by appendZero.
                timePickerViewText.setText(hourStr + ":" + minuteStr);
                checkForEnablingActionButton();
                Utils.hideVirtualKeyboard(getActivity());
            }, hour, minute, true);
            mDialog.setTitle("");
            // Clearing empties only the text; mTimePickerDialogCalendar keeps the last picked
            // time.
            mDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.clear), (dialogInterface, i) -> {
                timePickerViewText.setText("");
                checkForEnablingActionButton();
                Utils.hideVirtualKeyboard(getActivity());
            });
            FlagSecureHelper.markDialogAsSecure(mDialog);
            mDialog.show();
        });
    }

    /**
     * Formats values below 10 through the zero_append string resource; two-digit values such as 14
     * are returned as plain text.
     */
    private String appendZero(int hourOfDay) {
        return Integer.toString(hourOfDay).length() == 1 ? getString(R.string.zero_append, hourOfDay) : Integer.toString(hourOfDay);
    }

    /**
     * Re-evaluates the send button whenever a watched text changes.
     */
    protected void handleTextChange(Editable editable) {
        checkForEnablingActionButton();
    }

    /**
     * Starts by disabling the send button, so any failed check leaves it disabled. It is enabled
     * only after every required input passes.
     */
    private void checkForEnablingActionButton() {
        ViewUtils.setViewEnabled(mHeaderActionbtn, false);
        // An empty map means initDataComponenets returned early, so there are no flags to read.
        if (mMandatoryMap.isEmpty()) {
            return;
        }
        // Each group check applies only when its flag is true. An optional group with no selection
        // does not block sending.
        if (mMandatoryMap.get("AVV_REG_OMRADE") && CheckUtils.isNull(mSelectedOmradeId)) {
            return;
        }
        if (mMandatoryMap.get("AVV_REG_AKTIVITET") && CheckUtils.isNull(mSelectedActivityId)) {
            return;
        }
        if (mMandatoryMap.get("AVV_REG_BOENDE") && CheckUtils.isNull(mSelectedBoendeId)) {
            return;
        }
        if (mMandatoryMap.get("AVV_REG_PLATS") && CheckUtils.isNull(mSelectedPlatsId)) {
            return;
        }

        if (mMandatoryMap.get("AVV_REG_RESURS") && CheckUtils.isNull(mSelectedResursId)) {
            return;
        }
        if (mMandatoryMap.get("AVV_REG_ATGARDER") && CheckUtils.isNull(mEdtAtgarderNew.getText().toString())) {
            return;
        }
        // The profession requirement is met by any one of the three fields. For example, only the
        // second one filled passes.
        String firstYrkesKategori = mInvolvedPersonOneView.getText().toString();
        String secondYrkesKategori = mInvolvedPersonTwoView.getText().toString();
        String thirdYrkesKategori = mInvolvedPersonThreeView.getText().toString();

        boolean isAllYrkKatEmpty = false;
        if (CheckUtils.isNull(firstYrkesKategori) && CheckUtils.isNull(secondYrkesKategori) && CheckUtils.isNull(thirdYrkesKategori)) {
            isAllYrkKatEmpty = true;
        }
        if (mMandatoryMap.get("AVV_REG_INVOLVERADE_YRKESGRUPPER") && isAllYrkKatEmpty) {
            return;
        }

        if (mMandatoryMap.get("AVV_REG_KONSEKVENS") && CheckUtils.isNull(mSelectedConsequenceId)) {
            return;
        }
        // Event date, time and reported date are checked without flags, because they are always
        // required.
        if (CheckUtils.isNull(mDatePickerViewText.getText().toString())) {
            return;
        }
        if (CheckUtils.isNull(mTimePickerViewText.getText().toString())) {
            return;
        }
        if (CheckUtils.isNull(mDatePickerViewTextReported.getText().toString())) {
            return;
        }
        if (mMandatoryMap.get("AVV_REG_HANDELSEFORLOPP") && CheckUtils.isNull(mEdtHandelseforlopp.getText().toString())) {
            return;
        }
        if (mMandatoryMap.get("AVV_REG_FORSLAG_TILL_ATGARDER") && CheckUtils.isNull(mEdtAtgarder.getText().toString())) {
            return;
        }
        // Reached only when every earlier check passed.
        ViewUtils.setViewEnabled(mHeaderActionbtn, true);
    }

    /**
     * Turns the save response into message recipients. When none are returned, it only confirms
     * the save; otherwise it asks whether to compose a message to them.
     */
    private void displayMeddelandeNavigation(AvvikelseDataSavedResponse[] response) {
        ArrayList<String> recipients = new ArrayList<>();
        // Each response entry gives one listed name and one recipient, and mAvvikelseNumber keeps
        // the number from the last entry.
        for (AvvikelseDataSavedResponse avvikelseRes : response) {
            recipients.add(avvikelseRes.getName());
            String id = avvikelseRes.getID();
            String text = avvikelseRes.getText();
            String name = avvikelseRes.getName();
            String avvikelseNr = avvikelseRes.getAvvikelseNr();
            final MessageRecipient recipient = new MessageRecipient(id, text, name, avvikelseNr);
            mMessageRecipientArrayList.add(recipient);
            mAvvikelseNumber = avvikelseNr;
        }
        // An empty response shows the saved message, then broadcasts the saved event and leaves
        // the screen.
        if (CheckUtils.isNull(mMessageRecipientArrayList)) {
            ViewUtils.displayMessage(getContext(), getString(R.string.deviation_saved), (dialog, id) -> {
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.avvikelse_saved", "");
                goBack();
            });
            return;
        }
        // A non-cancelable dialog lists the recipient names and forces a choice between its two
        // buttons.
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_avvikelse);
        ListView recipientsListView = dialog.findViewById(R.id.recipients_list);
        TextView jaButton = dialog.findViewById(R.id.btn_ja);
        TextView nejButton = dialog.findViewById(R.id.btn_nej);
        // Opens the compose screen prefilled with the enhet subject and getMessage(), then
        // broadcasts the saved event and leaves this screen.
        jaButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getActivity(), MessageComposeActivity.class);
            intent.putExtra("prefill_data", "avvikelse_entry_point");
            intent.putExtra("message_subject", getString(R.string.new_deviation_reported, mSelectedEnhetName));
            intent.putExtra("message_content", getMessage());
            startActivity(intent);
            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.avvikelse_saved", "");
            goBack();
        });
        // Declining shows the saved message; the broadcast and back navigation wait until that
        // message is dismissed.
        nejButton.setOnClickListener(v -> {
            dialog.dismiss();
            ViewUtils.displayMessage(getContext(), getString(R.string.deviation_saved), (dialogOK, which) -> {
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.avvikelse_saved", "");
                goBack();
            });
        });
        recipientsListView.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, recipients));
        FlagSecureHelper.markDialogAsSecure(dialog);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Builds the message body from the enhet name, deviation number, person name and number, and
     * the reporter name.
     */
    private String getMessage() {
        String reportedBy = mEdtReportedBy.getText().toString();
        // mAvvikelseNumber is set in displayMeddelandeNavigation before the compose button can
        // call this method.
        return getString(R.string.avvikelse_meddelande_message, mSelectedEnhetName, mAvvikelseNumber, mPersonName, mPersonNumber, reportedBy);
    }
}
