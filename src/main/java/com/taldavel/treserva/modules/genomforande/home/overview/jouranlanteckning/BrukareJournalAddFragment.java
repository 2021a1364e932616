/*
 * Drives a form for writing a journal note for the person held by BrukareInfo. onStart fetches the
 * person's journal details once; a successful answer fills the journal spinner, the befattning
 * spinner, the keyword list and the date, and a failed one sends the user back. Choosing a journal
 * loads its rubrik and note phrases and asks the server to lock it, and enableSendButton weighs
 * the lock answer, the text fields, mandatory keywords and, under the V1 flag, the enhet and
 * verksamhet spinners. Under V2 each verksamhet choice reloads the organizations; without V2 each
 * organization choice reloads the verksamhets. Sending posts the note as JSON, and failures other
 * than 400, 403, 404 or 500 queue it for a later offline sync.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.volley.Request;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.AdapterCallback;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.savejournalnote.BefatningDetail;
import com.taldavel.treserva.modules.genomforande.api.request.savejournalnote.NyckelordDetail;
import com.taldavel.treserva.modules.genomforande.api.request.savejournalnote.SaveJournalNoteRequest;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.AktorsBefattningList;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.JornalList;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Nyckelord;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.ObjDetail;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.PersonJournalDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Predef;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Predefinedphrase;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiLockJournal;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiPersonJournalDetails;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiSaveJournal;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiUnlockJournal;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.get_organizations.ApiFetchOrganizations;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.get_organizations.model.OrganizationResponse;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journalsaved.JournalSavedResponse;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.lockjournal.LockJournalResponse;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.network.VolleyRequestManager;
import com.taldavel.treserva.uiux.CustomSpinnerAdapter;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.LanguageUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BrukareJournalAddFragment extends BaseFragment implements AdapterCallback {

    /**
     * Used as the log tag and as the screen name logged in onResume.
     */
    private final String TAG = BrukareJournalAddFragment.class.getSimpleName();
    /**
     * Threshold in pixels: when the root view is taller than the visible window frame by more than
     * this, addScrollSpaceToViewSearch treats the gap as an open keyboard.
     */
    private static final int APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT = 600;
    /**
     * Field that takes focus when the view is created, so no text field starts focused; a tap on
     * the root view hides it and hands focus to the rubrik field.
     */
    @BindView(R.id.focus)
    EditText mFocus;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.layout_verksamhet_enhet)
    LinearLayout mLayoutVerksamhetEnhet;
    @BindView(R.id.img_header_actionbtn)
    ImageView mImgHeaderActionbtn;
    @BindView(R.id.spinner_header)
    Spinner mSpinnerJournalEnhetName;
    @BindView(R.id.img_add_text_action_rubrik)
    ImageView imgAddTextActionRubrik;
    @BindView(R.id.img_add_text_action_notes)
    ImageView imgAddTextActionNotes;
    @BindView(R.id.txt_bevakatype_header)
    TextView mTxtBevakatypeHeader;
    @BindView(R.id.txt_date_body)
    EditText mTxtDateBody;
    @BindView(R.id.spinner_befattning)
    Spinner mSpinnerBefattning;
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_date_header)
    AppCompatTextView mTxtDateHeader;
    @BindView(R.id.txt_befattning)
    AppCompatTextView mTxtBefattning;
    @BindView(R.id.txt_nyckelord)
    AppCompatTextView mTxtNyckelord;
    @BindView(R.id.scroll_container)
    ScrollView mScrollContainer;
    @BindView(R.id.parent_container)
    LinearLayout mParentContainer;
    /**
     * Keyword checkbox list, filled by updateNyckelordUI.
     */
    @BindView(R.id.list_nyckelord)
    RecyclerView mDynamicCheckboxLayout;
    /**
     * Spacer that addScrollSpaceToViewSearch shows while the keyboard seems open and hides
     * otherwise.
     */
    @BindView(R.id.view_scroll_space)
    View mScrollSpace;
    /**
     * Verksamhet choices in spinner order; once loadVerksamhetSpinner has run, index 0 is a
     * placeholder with an empty id, so a spinner position is also the list index.
     */
    private ArrayList<OrganizationResponse> mVerksamhetResponses;
    /**
     * Organization (enhet) choices in spinner order, with the same kind of placeholder at index 0;
     * getJournalDetails also checks it to see whether organizations are already loaded.
     */
    private ArrayList<OrganizationResponse> mOrganizationResponses;
    /**
     * First ObjDetail of the journal details answer; source of the journals, befattningar,
     * keywords and both phrase sets.
     */
    private ObjDetail mResponse;
    /**
     * Note phrases for the selected journal's enhet, kept index-aligned with mNotePhraseHeaders,
     * which the picker lists.
     */
    private List<Predef> mNotePhrases;
    private List<String> mNotePhraseHeaders;
    /**
     * String ids of every journal in the spinner, in spinner order, with an empty string for a
     * null id; apiCallForLocking joins them into the lock request.
     */
    private ArrayList<String> mJournalIdList;
    /**
     * Whether the selected journal requires at least one marked keyword before sending.
     */
    private boolean mIsNyclordMandatory;

    @BindView(R.id.edit_rubrik)
    AppCompatEditText mEditRubrik;


    @BindView(R.id.spinner_organizations)
    Spinner mSpinnerOrganizations;
    @BindView(R.id.spinner_verksamhets)
    Spinner mSpinnerVerksamhets;
    @BindView(R.id.txt_organization)
    TextView mTxtOrganization;
    @BindView(R.id.txt_verksamhet)
    TextView mTxtVerksamhet;

    @BindView(R.id.edit_notes)
    AppCompatEditText mEditNotes;
    @BindView(R.id.loader_layout)
    LinearLayout mLoaderLayout;
    @BindView(R.id.edit_hidden_note)
    EditText mEditHiddenNote;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    @BindView(R.id.txt_locked_message)
    TextView mtxtLockedMessage;
    @BindView(R.id.txt_asterick)
    TextView mTxtasterick;
    /**
     * Inflated root kept for the fragment's lifetime, so onCreateView returns it instead of
     * inflating and binding again.
     */
    private View mFragView;
    private BrukareInfo mCurrentBrukare;
    /**
     * Selected journal id as text; it is the lock and unlock key, the key into the rubrik phrase
     * map and the journal id of the saved note.
     */
    private String mSelectedId;
    private String mSelectedJournalName;
    /**
     * Enhet id of the selected journal (its getNewField value); it filters the note phrases, is
     * compared with the chosen organization and is sent as the note's enhetid.
     */
    private String mSelectedEnhetId;
    /**
     * Holds the chosen note date; starts at the current moment and is moved only by the date
     * picker.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    /**
     * Format of the date field and of the journaldate sent to the server: year, month and day
     * joined by dashes, with Locale.US fixing the digits and calendar used.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private AktorsBefattningList mSelectedBefattning;
    private ArrayList<String> mRubrikPhrases;
    /**
     * Set after the first successful details load; getJournalDetails returns at once while it is
     * non-null.
     */
    private PersonJournalDetailsResponse mPersonJournalDetailsResponse;
    /**
     * Keyword adapter; null until journal details arrive, and while null fetchSelectedNyckelord
     * returns an empty list.
     */
    private NyckelordAdapter mNyckelordAdapter;
    /**
     * Latest lock answer for the selected journal; while it is null, enableSendButton keeps
     * sending disabled.
     */
    private LockJournalResponse mPersonJournalLocked;

    /**
     * Dialogs opened by this screen; onDetach and forceNavigateBack dismiss every one that is
     * still showing. A set, so adding the same dialog twice keeps one entry.
     */
    private HashSet<Dialog> mDialogList = new HashSet<>();

    /**
     * Id and name of the organization and verksamhet picked in the two spinners; they go into the
     * note only under the V1 flag. An empty id means the placeholder is picked.
     */
    private String mUnitIdForNote;
    private String mVerksamhetIdForNote;
    private String mUnitNameForNote;
    private String mVerksamhetNameForNote;
    /**
     * Spinner positions of those picks; 0 is the placeholder, which enableSendButton treats as
     * nothing chosen under V1.
     */
    private int mSelectedEnhetPositionforNote = 0;
    private int mSelectedVerksamhetPositionforNote = 0;
    /**
     * The brukare's own enhet id, read when organizations load and used to preselect that
     * organization.
     */
    private String userEnhetId = "";

    public BrukareJournalAddFragment() {
    }



    /**
     * Creates the fragment with the section number stored under a fixed key in its arguments
     * bundle.
     */
    public static BrukareJournalAddFragment newInstance(int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", sectionNumber);
        BrukareJournalAddFragment fragment = new BrukareJournalAddFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Returns the cached view when there is one, so the bindings and listeners from the first
     * inflation carry over. Otherwise it inflates, binds the views, installs the keyboard spacer
     * listener and fills the header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_brukare_journal_add, container, false);
        ButterKnife.bind(this, mFragView);
        addScrollSpaceToViewSearch();
        mCurrentBrukare = BrukareInfo.getInstance();
        updateHeaderUI();
        ViewUtils.emojiFilter(mEditNotes, mEditRubrik);
        // Starts scrolled to the top with focus on the hidden field rather than on a text field.
        mScrollContainer.smoothScrollTo(0, 0);
        mScrollContainer.pageScroll(View.FOCUS_UP);
        mFocus.requestFocus();

        // Without V2 the verksamhet label and spinner are detached and added back as children 2
        // and 3 of their container, which fixes their order there. Under V2 the layout order is
        // left as inflated.
        if(!Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
            mLayoutVerksamhetEnhet.removeView(mTxtVerksamhet);
            mLayoutVerksamhetEnhet.removeView(mSpinnerVerksamhets);
            mLayoutVerksamhetEnhet.addView(mTxtVerksamhet, 2);
            mLayoutVerksamhetEnhet.addView(mSpinnerVerksamhets, 3);
        }


        return mFragView;
    }

    /**
     * Asks for journal details on every start; after one successful load the call returns without
     * a request.
     */
    @Override
    public void onStart() {
        super.onStart();

        getJournalDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);

    }

    /**
     * Closes the keyboard when the screen pauses, if an activity is still present.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(getActivity() != null){
            Utils.hideVirtualKeyboard(getActivity());
        }
    }

    /**
     * Dismisses any tracked dialog still on screen before the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        for (Dialog dialog : mDialogList) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDetach();
    }

    /**
     * Fetches organizations (enheter) and rebuilds the organization spinner, with a tracked
     * progress dialog while the request runs. Under V2 the request carries the process id, the
     * anti-forgery token and an optional verksamhet filter. Without V2 no parameters are passed
     * and selectedVerksamhetId plays no part.
     */
    private void getOrganizationDetails(String selectedVerksamhetId) {

        // getString and the dialogs need an attached fragment, and this method is also reached
        // from callbacks that may run after the user has left.
        if(!isAdded()){
            return;
        }
        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), "", getString(R.string.load_organizations), false);
        progressDialog.show();
        mDialogList.add(progressDialog);

        ApiListener<OrganizationResponse[]> listener = new ApiListener<OrganizationResponse[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(OrganizationResponse[] response) {
                super.onApiSuccessResponse(response);

                // A network answer can arrive after the fragment is detached; nothing is touched
                // then, not even the progress dialog.
                if(!isAdded()){
                    return;
                }
                progressDialog.dismiss();
                mOrganizationResponses = new ArrayList<>(Arrays.asList(response));
                // Sorts by trimmed name with a Swedish collator, so å, ä and ö sort the Swedish
                // way and not by code point.
                final Collator swedCollator = LanguageUtils.getSwedCollator();
                Collections.sort(mOrganizationResponses, (o1, o2) -> swedCollator.compare(
                        o1.getName().trim(),
                        o2.getName().trim()
                ));

                // The placeholder is inserted after sorting, so it always sits at position 0, and
                // position 0 means no organization chosen.
                mOrganizationResponses.add(0, new OrganizationResponse("", getString(R.string.valj_enhet)));

                ArrayList<String> mOrganizationNames = new ArrayList<>();
                for (int i = 0; i < mOrganizationResponses.size(); i++) {
                    mOrganizationNames.add(mOrganizationResponses.get(i).getName());
                }
                final int defaultSelectedIndex = 0;
                CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), mOrganizationNames);
                mSpinnerOrganizations.setAdapter(adapter);
                mSpinnerOrganizations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Records the pick; position 0 yields the placeholder's empty id and its
                        // label as the name.
                        mSelectedEnhetPositionforNote = position;
                        mUnitNameForNote = mOrganizationResponses.get(position).getName();
                        mUnitIdForNote = mOrganizationResponses.get(position).getId();

                        // Without V2 the verksamhet list depends on the organization, so it is
                        // reloaded for the new id. An empty id gives a verksamhet spinner holding
                        // only its placeholder, with no request.
                        if(!Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
                            getVerksamhetDetails(mUnitIdForNote);
                        }

                        // Warns when a real organization is picked that differs from the selected
                        // journal's enhet; the placeholder's empty id never warns.
                        if(!CheckUtils.isNull(mUnitIdForNote) && !mUnitIdForNote.equals(mSelectedEnhetId)){
                            Dialog dialog = ViewUtils.displayMessage(getContext(), getString(R.string.log_brukare_enhet_changed));
                            mDialogList.add(dialog);
                        }
                        enableSendButton();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        enableSendButton();
                    }
                });

                // Preselects the brukare's own enhet, and the placeholder stays selected when no
                // id matches. Example: sorted ids "", "a", "b" with brukare enhet "b" select index
                // 2.
                if (!CheckUtils.isNull(mOrganizationNames)){
                    userEnhetId = mCurrentBrukare.getBrukare().getEnhet();

                    int selectedIndex = defaultSelectedIndex;
                    for(int i = 0; i < mOrganizationResponses.size(); i++) {
                        if(mOrganizationResponses.get(i).getId().equals(userEnhetId)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    mSpinnerOrganizations.setSelection(selectedIndex);
                }
                enableSendButton();
            }

            // On failure the user chooses retry, which repeats the request, or OK, which leaves
            // the screen; the send button is recomputed either way.
            @Override
            public void onApiErrorResponse(com.android.volley.error.VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()){
                    return;
                }
                String errorMessage = NetworkUtils.getErrorMessage(error);
                String msg = getString(R.string.api_failed_organization) + errorMessage;
                progressDialog.dismiss();
                Dialog dialog = ViewUtils.displayMessageWithOkCancel(requireContext(), msg, getString(R.string.retry),
                        getString(R.string.okay), (dialog1, which) -> {

                            if(!isAdded()){
                                return;
                            }

                            dialog1.dismiss();
                            // Under V2 the retry keeps the same verksamhet filter; without V2 the
                            // filter is not used, so null is passed.
                            if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
                                getOrganizationDetails(selectedVerksamhetId);
                            }else{
                                getOrganizationDetails(null);
                            }
                        }, (dialog12, which) -> {
                            if(!isAdded()){
                                return;
                            }
                            dialog12.dismiss();
                            forceNavigateBack();

                        });
                enableSendButton();
                mDialogList.add(dialog);
            }
        };
        // Params stay null without V2. Under V2 the verksamhet filter is added only for a
        // non-empty id.
        HashMap<String, String> params = null;
        if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
            params = new HashMap<>();
            params.put("processHuvudId", mCurrentBrukare.getBrukare().getProcesshudid());
            params.put("__RequestVerificationToken", TreservaApplication.getAntiForgeryToken());

            if(!CheckUtils.isNull(selectedVerksamhetId)){
                params.put("verksamhetId", selectedVerksamhetId);
            }

        }
        ApiFetchOrganizations apiFetchOrganizations = new ApiFetchOrganizations(params, listener);
        apiFetchOrganizations.execute();
    }

    /**
     * Fetches verksamhets and rebuilds their spinner through loadVerksamhetSpinner. Without V2 the
     * list is asked for the given organization id. Under V2 it is asked for the brukare's process
     * id, and organizationId does not enter the URL.
     */
    private void getVerksamhetDetails(String organizationId) {

        if(!isAdded()){
            return;
        }
        // Cleared first, so neither a failed nor an empty-id path can show the previous list.
        mVerksamhetResponses = new ArrayList<>();

        // No organization chosen and no V2: the spinner gets only its placeholder and no request
        // is sent.
        if(CheckUtils.isNull(organizationId) && !Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
            loadVerksamhetSpinner();
            return;
        }

        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), "", getString(R.string.loading_verksamhet), false);
        progressDialog.show();
        mDialogList.add(progressDialog);
        String antiForgeryToken = TreservaApplication.getAntiForgeryToken();
        String url = AppPreferences.getTreservaUrl() + "Genomforande/MobilePerson/GetVerksamhetsByEnhetId?enhetId="
                + organizationId + "&__RequestVerificationToken=" + antiForgeryToken;

        // Under V2 the URL built above is replaced by the process-based one.
        if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
            url = AppPreferences.getTreservaUrl() + "Genomforande/MobilePerson/GetVerksamhetsForAKtor?" +
                    "__RequestVerificationToken="  + antiForgeryToken
                    + "&processHuvudId=" + mCurrentBrukare.getBrukare().getProcesshudid();
        }
        StringRequest verksamhetRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (!isAdded()) {
                        return;
                    }
                    progressDialog.dismiss();

                    // The answer is a JSON array parsed with Gson into OrganizationResponse items,
                    // then sorted by Swedish collation like the organizations.
                    Gson gson = new Gson();
                    OrganizationResponse[] organizationResponses = gson.fromJson(response, OrganizationResponse[].class);
                    mVerksamhetResponses = new ArrayList<>(Arrays.asList(organizationResponses));
                    final Collator swedCollator = LanguageUtils.getSwedCollator();
                    Collections.sort(mVerksamhetResponses, (o1, o2) -> swedCollator.compare(
                            o1.getName().trim(),
                            o2.getName().trim()
                    ));

                    loadVerksamhetSpinner();
                    enableSendButton();
                }, (error) -> {
            if (!isAdded()) {
                return;
            }
            String errorMessage = NetworkUtils.getErrorMessage(error);
            String msg = getString(R.string.api_failed_verksamhet) + errorMessage;
            // Retry repeats the fetch for the same organization id; OK leaves the screen.
            Dialog dialog = ViewUtils.displayMessageWithOkCancel(requireContext(), msg, getString(R.string.retry),
                    getString(R.string.okay), (dialog1, which) -> {
                        dialog1.dismiss();
                        getVerksamhetDetails(organizationId);
                    }, (dialog12, which) -> {

                        dialog12.dismiss();
                        forceNavigateBack();
                    });
            progressDialog.dismiss();
            enableSendButton();
            mDialogList.add(dialog);
        });

        VolleyRequestManager.getInstance().addToRequestQueue(verksamhetRequest);
    }

    /**
     * Prepends the placeholder to mVerksamhetResponses, binds the names to the spinner and
     * preselects the brukare's verksamhet. Each call adds another placeholder at index 0, so each
     * call needs a freshly filled list, as getVerksamhetDetails provides.
     */
    private void loadVerksamhetSpinner() {
        mVerksamhetResponses.add(0, new OrganizationResponse("", getString(R.string.valj_verksamhet)));

        ArrayList<String> mVerksamhetNames = new ArrayList<>();

        for (OrganizationResponse response : mVerksamhetResponses) {
            mVerksamhetNames.add(response.getName());
        }
        final int defaultSelectedVerksamhetIndex = 0;
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), mVerksamhetNames);
        mSpinnerVerksamhets.setAdapter(adapter);
        mSpinnerVerksamhets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                mSelectedVerksamhetPositionforNote = position;
                mVerksamhetNameForNote = mVerksamhetResponses.get(position).getName();
                mVerksamhetIdForNote = mVerksamhetResponses.get(position).getId();

                // Under V2 every verksamhet pick reloads the organizations filtered by it, and the
                // placeholder's empty id reloads them unfiltered. Each reload replaces the
                // organization adapter and preselects the brukare's enhet again.
                if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
                    if(!CheckUtils.isNull(mVerksamhetIdForNote)){
                        getOrganizationDetails(mVerksamhetIdForNote);
                    }else{
                        getOrganizationDetails(null);
                    }
                }
                enableSendButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                enableSendButton();
            }
        });

        // Set the selected index for Spinner
        if(!CheckUtils.isNull(mVerksamhetNames)) {
            // Same preselection rule as for organizations, matched against the brukare's
            // verksamhet id; index 0 is kept when nothing matches.
            String userVerksamhet = mCurrentBrukare.getBrukare().getVerksamhet();
            int selectedIndex = defaultSelectedVerksamhetIndex;
            for(int i = 0; i < mVerksamhetResponses.size(); i++) {
                if(mVerksamhetResponses.get(i).getId().equals(userVerksamhet)) {
                    selectedIndex = i;
                    break;
                }
            }
            mSpinnerVerksamhets.setSelection(selectedIndex);
        }
        enableSendButton();
    }

    /**
     * Loads the form data for the current brukare from its verksamhet, process, person and enhet
     * values, and shows the loader while waiting. Once an answer with the success flag has been
     * stored, later calls return here without a request.
     */
    private void getJournalDetails() {

        if (mPersonJournalDetailsResponse != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("verksamhetid", mCurrentBrukare.getBrukare().getVerksamhet());
        params.put("processhuvudid", mCurrentBrukare.getBrukare().getProcesshudid());
        params.put("personid", mCurrentBrukare.getBrukare().getId());
        params.put("personnumber", mCurrentBrukare.getBrukare().getPersonNumber());
        params.put("personname", mCurrentBrukare.getBrukare().getPersonName());
        params.put("enhetid", mCurrentBrukare.getBrukare().getEnhet());

        ApiListener<PersonJournalDetailsResponse> apiListener = new ApiListener<PersonJournalDetailsResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonJournalDetailsResponse response) {
                super.onApiSuccessResponse(response);

                if(!isAdded()){
                    return;
                }

                // A false success flag is handled like a network failure: the connection message
                // and a forced return.
                if (response.getIsSuccess()) {
                    mPersonJournalDetailsResponse = response;
                    // Only the first ObjDetail is read; all later form setup takes its data from
                    // mResponse.
                    mResponse = mPersonJournalDetailsResponse.getObjDetails().get(0);
                    // With no journal to write to, the user is told so and leaves the screen on
                    // confirming.
                    if (CheckUtils.isNull(mResponse.getJornalList())) {
                        Dialog dialog = ViewUtils.displayMessage(requireContext(), getString(R.string.no_journal_available), (dialog1, which) -> {
                            if (getActivity() != null) {
                                Utils.hideVirtualKeyboard(getActivity());
                            }

                            forceNavigateBack();
                        });
                        mDialogList.add(dialog);
                    } else {
                        // V2 starts the spinner chain from verksamhets, V1 alone starts it from
                        // organizations, and with neither flag the enhet/verksamhet block is
                        // hidden. V2 is checked first, so it wins when both flags are on.
                        if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V2)){
                            if(CheckUtils.isNull(mVerksamhetResponses)){
                                getVerksamhetDetails(null);
                            }
                        }else if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V1)){
                            if(CheckUtils.isNull(mOrganizationResponses)){
                                if(!CheckUtils.isNull(mVerksamhetIdForNote)){
                                    getOrganizationDetails(mVerksamhetIdForNote);
                                }else{
                                    getOrganizationDetails(null);
                                }
                            }
                        }else{
                            ViewUtils.makeViewGone(mLayoutVerksamhetEnhet);
                        }
                        initScreenUI();

                    }
                } else {
                    gotoPreviousPage();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()){
                    return;
                }
                gotoPreviousPage();
            }
        };
        ApiPersonJournalDetails apiPersonJournalDetails = new ApiPersonJournalDetails(apiListener, params);
        apiPersonJournalDetails.execute();
        // The loader shows once the request is out. The lock answer after a journal selection
        // hides it, and the failure paths leave it showing.
        ViewUtils.makeViewVisible(mLoaderLayout);
    }

    /**
     * Shows the connection message and tracks it; confirming it closes the keyboard and leaves
     * through forceNavigateBack.
     */
    private void gotoPreviousPage() {
        Dialog dialog = ViewUtils.displayMessage(requireContext(), getString(R.string.check_your_connection), (dialog1, which) -> {
            if (getActivity() != null) {
                Utils.hideVirtualKeyboard(getActivity());
            }
            forceNavigateBack();
        });
        mDialogList.add(dialog);
    }

    /**
     * Asks the server to lock the selected journal (selid) and sends the ids of all journals in
     * the spinner as one comma-separated obj value, with the journal name and person number.
     * Example: ids "12", "", "7" become "12,,7", with the first id appended bare and each later
     * one after a comma; an empty or missing list gives an empty obj.
     */
    private void apiCallForLocking() {
        HashMap<String, String> lockJournalParams = new HashMap<>();
        lockJournalParams.put("selid", mSelectedId);
        StringBuilder combinedJournals = new StringBuilder();
        if (!CheckUtils.isNull(mJournalIdList)) {
            int journalCount = mJournalIdList.size();
            for (int i = 0; i < journalCount; i++) {
                if (i != 0) {
                    combinedJournals.append(",");
                    combinedJournals.append(mJournalIdList.get(i));
                } else {
                    combinedJournals.append(mJournalIdList.get(i));
                }
            }
        }
        lockJournalParams.put("obj", CheckUtils.isNull(combinedJournals.toString()) ? "" : combinedJournals.toString());
        lockJournalParams.put("journalname", mSelectedJournalName);
        lockJournalParams.put("personnum", mCurrentBrukare.getBrukare().getPersonNumber());
        ApiListener<LockJournalResponse> lockJournalListener = new ApiListener<LockJournalResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(LockJournalResponse response) {
                super.onApiSuccessResponse(response);
                if(!isAdded()){
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                // The answer is stored before enableSendButton runs because the send button reads
                // its lock flag.
                mPersonJournalLocked = response;
                enableSendButton();
                // A locked journal is read-only here: the message names the document, who holds it
                // and since when, and enableSendButton keeps sending off.
                if (mPersonJournalLocked.getResult().getIslocked()) {
                    String doknamn = mPersonJournalLocked.getResult().getDokname();
                    String user = mPersonJournalLocked.getResult().getDoklassignNamn();
                    String date = mPersonJournalLocked.getResult().getDoklasdatum();
                    mtxtLockedMessage.setText(doknamn + " - Används just nu av " + user + " Den låstes " + date + " och är nu endast läsbar.");
                    ViewUtils.makeViewVisible(mtxtLockedMessage);
                } else {
                    ViewUtils.makeViewGone(mtxtLockedMessage);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()){
                    return;
                }
                gotoPreviousPage();
            }
        };
        ApiLockJournal lockJournal = new ApiLockJournal(lockJournalParams, lockJournalListener);
        lockJournal.execute();
        // If the loader is not already up, it gets a see-through background before it shows. When
        // it is up, as during the first details load, its background is left as it is.
        if (mLoaderLayout.getVisibility() != View.VISIBLE) {
            mLoaderLayout.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.transparent_loader));
            ViewUtils.makeViewVisible(mLoaderLayout);
        }
    }

    /**
     * Fills the form from mResponse. The journal spinner's listener sets mSelectedId and
     * mSelectedEnhetId, which the phrases, the lock call and saving read. The date field shows
     * mCalendar's date.
     */
    private void initScreenUI() {

        updateJournalEnhetHeaderUI();
        updateBefattningUI();
        updateNyckelordUI();
        mTxtDateBody.setText(mDateFormat.format(mCalendar.getTime()));
    }

    /**
     * Binds the keywords to the checkbox list and registers this fragment as the adapter's
     * callback, so the adapter can call onMethodCallback to recompute the send button.
     */
    private void updateNyckelordUI() {
        mNyckelordAdapter = new NyckelordAdapter(getActivity(), mResponse.getNyckelord());
        mNyckelordAdapter.addListener(this);
        mDynamicCheckboxLayout.setAdapter(mNyckelordAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mDynamicCheckboxLayout.setLayoutManager(linearLayoutManager);
        RecyclerViewUtils.addDefaultDivider(mDynamicCheckboxLayout, getContext());
        RecyclerViewUtils.smoothScroll(mDynamicCheckboxLayout, linearLayoutManager);
    }

    /**
     * Lists befattning names in the order of getAktorsBefattningList, so a spinner position
     * indexes that list directly; the first one is preselected when any exist.
     */
    private void updateBefattningUI() {

        ArrayList<String> befatningsList = new ArrayList<>();
        for (AktorsBefattningList befattning : mResponse.getAktorsBefattningList()) {
            befatningsList.add(befattning.getName());
        }
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), befatningsList);
        mSpinnerBefattning.setAdapter(adapter);
        mSpinnerBefattning.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mSelectedBefattning is only ever set here. Until this listener has fired,
                // fetchSelectedBefattning sends an empty list.
                mSelectedBefattning = mResponse.getAktorsBefattningList().get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (!CheckUtils.isNull(befatningsList)) {
            mSpinnerBefattning.setSelection(0);
        }
    }

    /**
     * Rubrik phrases are keyed by journal id. A journal without an entry gets an empty list and a
     * disabled phrase button.
     */
    private void updateRubrikPhrases() {

        Map<String, ArrayList<String>> phraseList = mResponse.getRubrikList();
        mRubrikPhrases = new ArrayList<>();
        if(!CheckUtils.isNull(phraseList.get(mSelectedId))){
            mRubrikPhrases.addAll(phraseList.get(mSelectedId));
        }
        ViewUtils.setViewEnabled(imgAddTextActionRubrik, !CheckUtils.isNull(mRubrikPhrases));
    }

    /**
     * Fills the journal spinner and the id list used for locking, and handles each journal pick.
     * The LinkedHashMap keyed by journal id resolves a position to its journal; when two journals
     * share an id, the later one is stored and both positions resolve to it.
     */
    private void updateJournalEnhetHeaderUI() {

        Map<Integer, JornalList> map = new LinkedHashMap<>();
        ArrayList<String> journalList = new ArrayList<>();
        mJournalIdList = new ArrayList<>();
        List<JornalList> jornalList = mResponse.getJornalList();
        for (JornalList jornal : jornalList) {
            map.put(jornal.getID(), jornal);
            journalList.add(jornal.getName());
            mJournalIdList.add(CheckUtils.isNull(jornal.getID()) ? "" : Integer.toString(jornal.getID()));
        }
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), journalList);
        mSpinnerJournalEnhetName.setAdapter(adapter);
        mSpinnerJournalEnhetName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mSelectedId and mSelectedEnhetId must be set before the phrase updates and the
                // lock call, which read them.
                JornalList selectedJournal = map.get(jornalList.get(position).getID());
                mSelectedId = String.valueOf(selectedJournal.getID());
                mSelectedEnhetId = selectedJournal.getNewField();
                mSelectedJournalName = selectedJournal.getName();
                mIsNyclordMandatory = selectedJournal.getIsKopplNyckelordMandatory();
                updateRubrikPhrases();
                updateNotePhrases();
                apiCallForLocking();
                enableSendButton();
                mTxtasterick.setVisibility(mIsNyclordMandatory ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selects the first journal, so its phrases, lock request and asterisk state are set up
        // without any user action.
        mSpinnerJournalEnhetName.setSelection(0, true);
    }

    /**
     * Gathers the phrases of every predefined-phrase group whose enhet id equals the selected
     * journal's enhet id, concatenating several matching groups in answer order. Headers are added
     * in lockstep, so a picker position maps back to its phrase.
     */
    private void updateNotePhrases() {
        mNotePhrases = new ArrayList<>();
        mNotePhraseHeaders = new ArrayList<>();

        for(Predefinedphrase predefinedPhrases : mResponse.getPredefinedphrases()) {
            if(predefinedPhrases.getEnhetId().equals(mSelectedEnhetId)) {
                for(Predef predef : predefinedPhrases.getPredef()) {
                    mNotePhrases.add(predef);
                    mNotePhraseHeaders.add(predef.getHeader());
                }
            }
        }
        ViewUtils.setViewEnabled(imgAddTextActionNotes, !CheckUtils.isNull(mNotePhrases));
    }

    /**
     * Runs on every global layout pass and takes the gap between the root view height and the
     * visible window frame as the keyboard height. Example: a root of 2000 px and a visible frame
     * of 1300 px give 700, above 600, so the spacer shows.
     */
    private void addScrollSpaceToViewSearch() {
        mFragView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mFragView.getWindowVisibleDisplayFrame(r);
            int heightDiff = mFragView.getRootView().getHeight() - (r.bottom - r.top);
            if (heightDiff > APPROXIMATE_VIRTUAL_KEYBOARD_HEIGHT) {
                // if more than 600 pixel, its probably a keyboard opened
                mScrollSpace.setVisibility(View.VISIBLE);
            } else {
                mScrollSpace.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Marks the organization and verksamhet labels as required with a red asterisk and shows the
     * send icon disabled until enableSendButton allows it. The header name goes through
     * SkyddadUtils with the brukare's skyddad flag.
     */
    private void updateHeaderUI() {

        mTxtOrganization.setText(ViewUtils.fromHtml("Organisation" + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mTxtVerksamhet.setText(ViewUtils.fromHtml("Verksamhet" + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mImgHeaderActionbtn.setVisibility(View.VISIBLE);
        ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);
        SkyddadUtils.maskIfSkyddadPersonName(mCurrentBrukare.getBrukare().isSkyddadPerson(), mCurrentBrukare.getBrukare().getPersonName(), mTxtHeader);
    }

    /**
     * Leaves the screen and requests the journal unlock. An untouched form leaves at once;
     * otherwise a yes/no dialog asks first, and only yes unlocks and leaves. The unlock request is
     * sent but not awaited.
     */
    public void navigateBack() {
        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }
        if (!isFormChanged()) {
            apiCallForUnLocking();
            super.onBackPressed();
        } else {
            AlertDialog.Builder alertBuilder = ViewUtils.getAlertDialog(getContext());
            alertBuilder.setMessage(getString(R.string.log_confirm_cancel));
            alertBuilder.setPositiveButton(
                    getString(R.string.yes),
                    (dialog, which) -> {
                        apiCallForUnLocking();
                        forceNavigateBack();
                        dialog.cancel();
                    });

            alertBuilder.setNegativeButton(
                    getString(R.string.no),
                    (dialog, which) -> dialog.cancel());

            AlertDialog alertDialog = alertBuilder.show();
            FlagSecureHelper.markDialogAsSecure(alertDialog);
        }
    }

    /**
     * Requests the unlock of the selected journal by id and person number; the answer is only
     * logged, so a failure does not block navigation.
     */
    private void apiCallForUnLocking() {
        HashMap<String, String> lockJournalParams = new HashMap<>();
        lockJournalParams.put("selid", mSelectedId);
        lockJournalParams.put("personnum", mCurrentBrukare.getBrukare().getPersonNumber());
        ApiListener<String> lockJournalListener = new ApiListener<String>(getActivity()) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);
                if(!isAdded()){
                    return;
                }
                Log.d(TAG, "Journal was unlocked successfully");
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()){
                    return;
                }
                Log.d(TAG, "Something went wrong, Journal was not unlocked successfully");
            }
        };
        ApiUnlockJournal lockJournal = new ApiUnlockJournal(lockJournalParams, lockJournalListener);
        lockJournal.execute();
    }

    /**
     * Sends the whole note as one JSON string in the journalSaveMobile parameter. The send icon
     * turns off as soon as the request goes out and stays off after success or failure until
     * enableSendButton runs again. The loader shows meanwhile, so a back press then leaves without
     * the change check or unlock.
     */
    private void saveJournalNote() {

        SaveJournalNoteRequest journalSaveNoteRequest = fetchJournalSaveParam();
        HashMap<String, String> params = new HashMap<>();
        params.put("journalSaveMobile", new Gson().toJson(journalSaveNoteRequest));

        ApiListener<JournalSavedResponse> apiListener = new ApiListener<JournalSavedResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(JournalSavedResponse response) {
                super.onApiSuccessResponse(response);
                if(!isAdded()){
                    return;
                }
                Dialog dialog = ViewUtils.displayMessage(requireContext(), getString(R.string.log_journal_saved), (dialog1, which) -> forceNavigateBack());
                mDialogList.add(dialog);
                // The broadcast announcing the new note is posted with a delay, after the saved
                // message is already up.
                new Handler().postDelayed(() -> Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newjournalnotecreated"), Constants.BROADCAST_DELAY);
                ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if(!isAdded()){
                    return;
                }
                ViewUtils.makeViewGone(mLoaderLayout);
                String message = NetworkUtils.getGenericErrorMessage(error);
                // networkResponse is null when no answer arrived; the access then throws and
                // resCode stays 0, which the check below sends to the offline queue.
                int resCode = 0;
                try {
                    resCode = error.networkResponse.statusCode;
                } catch (Exception ignored) {
                }
                final int errorCode = resCode;
                Dialog dialog = ViewUtils.displayMessage(getContext(), message, (dialog1, which) -> {
                    // Server-side errors are not stored for a later sync
                    if (errorCode == 500 || errorCode == 400 || errorCode == 404 || errorCode == 403) {
                        dialog1.dismiss();
                    } else {
                        handleUnsyncedData(journalSaveNoteRequest);
                    }
                });
                mDialogList.add(dialog);
                ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);
            }
        };
        ApiSaveJournal apiJournalAdd = new ApiSaveJournal(params, apiListener);
        apiJournalAdd.execute();
        ViewUtils.makeViewVisible(mLoaderLayout);
        ViewUtils.setImageButtonEnabled(getActivity(), false, mImgHeaderActionbtn, R.drawable.send_message);
    }

    /**
     * Queues the failed note as a Journalanteckning unsynced object carrying the request's own
     * sync status, then shows the not-saved message, whose two buttons both leave the screen.
     */
    private void handleUnsyncedData(final SaveJournalNoteRequest saveJournalNoteRequest) {
        TreservaUnsyncedObject offlineData = new TreservaUnsyncedObject(saveJournalNoteRequest, saveJournalNoteRequest.getSyncStatus());
        offlineData.setSyncType(Constants.Offline.SyncType.Journalanteckning);
        OfflineDataManager.addUnsyncedObject(offlineData);
        View.OnClickListener positiveListener = v -> forceNavigateBack();
        View.OnClickListener negativeListener = v -> forceNavigateBack();
        ViewUtils.displayMessageWithUnsyncButton(getActivity(), getString(R.string.log_journal_not_saved_header), getString(R.string.log_journal_not_saved), positiveListener, negativeListener);
    }

    /**
     * Dismisses the tracked dialogs, ignoring any error from doing so, then calls goBack without
     * the change check or unlock.
     */
    private void forceNavigateBack() {
        try {
            for (Dialog dialog : mDialogList) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
        goBack();
    }

    /**
     * Builds the request from current state: the marked keywords and befattning, ids from the
     * brukare and the selected journal, the date text and both text fields. enhetid is the
     * selected journal's enhet, not the organization spinner's pick, which goes in the ForNote
     * fields only under the V1 flag. The brukare's verksamhet is written through both
     * setVerksamhetid and setVerkshamhetid.
     */
    private SaveJournalNoteRequest fetchJournalSaveParam() {
        SaveJournalNoteRequest saveJournalNoteRequest = new SaveJournalNoteRequest();
        saveJournalNoteRequest.setNyckelordDetails(fetchSelectedNyckelord());
        saveJournalNoteRequest.setBefatningDetails(fetchSelectedBefattning());
        saveJournalNoteRequest.setVerksamhetid(mCurrentBrukare.getBrukare().getVerksamhet());
        saveJournalNoteRequest.setEnhetid(mSelectedEnhetId);
        saveJournalNoteRequest.setPersonid(mCurrentBrukare.getBrukare().getId());
        saveJournalNoteRequest.setProcesshuvudid(mCurrentBrukare.getBrukare().getProcesshudid());
        saveJournalNoteRequest.setJournalid(mSelectedId);
        saveJournalNoteRequest.setJournalname(mSelectedJournalName);
        saveJournalNoteRequest.setJournaldate(mTxtDateBody.getText().toString());
        saveJournalNoteRequest.setRubrik(mEditRubrik.getText().toString());
        saveJournalNoteRequest.setJournaltext(mEditNotes.getText().toString());
        saveJournalNoteRequest.setVerkshamhetid(mCurrentBrukare.getBrukare().getVerksamhet());
        saveJournalNoteRequest.setPersonnr(mCurrentBrukare.getBrukare().getPersonNumber());
        saveJournalNoteRequest.setPersonname(mCurrentBrukare.getBrukare().getPersonName());


        if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V1)){
            saveJournalNoteRequest.setUnitIdForNote(mUnitIdForNote);
            saveJournalNoteRequest.setUnitNameForNote(mUnitNameForNote);
            saveJournalNoteRequest.setVerksamhetIdForNote(mVerksamhetIdForNote);
            saveJournalNoteRequest.setVerksamhetNameForNote(mVerksamhetNameForNote);
        }
        return saveJournalNoteRequest;
    }

    /**
     * A single-element list holding the current befattning, or an empty list when none is selected.
     */
    private List<BefatningDetail> fetchSelectedBefattning() {

        ArrayList<BefatningDetail> befatnings = new ArrayList<>();
        if (mSelectedBefattning == null) {
            return befatnings;
        }
        BefatningDetail befatning = new BefatningDetail();
        befatning.setName(mSelectedBefattning.getName());
        befatning.setBefatId(mSelectedBefattning.getID());
        befatnings.add(befatning);
        return befatnings;
    }

    /**
     * Builds a detail for each marked keyword in adapter order, with the id as text. Before the
     * adapter exists the list is empty; enableSendButton and isFormChanged call this on every
     * check.
     */
    private List<NyckelordDetail> fetchSelectedNyckelord() {
        ArrayList<NyckelordDetail> nyckelords = new ArrayList<>();
        if(CheckUtils.isNull(mNyckelordAdapter)) {
            return nyckelords;
        }
        for(int position = 0; position < mNyckelordAdapter.getItemCount(); position++) {
            Nyckelord nyckelord = mNyckelordAdapter.getItem(position);
            if(nyckelord.getMarked()) {
                NyckelordDetail nyckelordDetail = new NyckelordDetail();
                nyckelordDetail.setId(nyckelord.getID().toString());
                nyckelordDetail.setName(nyckelord.getName());
                nyckelords.add(nyckelordDetail);
            }
        }
        return nyckelords;
    }

    /**
     * Any text edit only re-evaluates the send button; the Editable itself is not read.
     */
    protected void handleTextChange(Editable s) {
        enableSendButton();
    }

    /**
     * Opens a non-cancelable date picker at mCalendar's date; a picked day is written into
     * mCalendar and the field. Calendar months are zero-based like DatePicker's, so they pass
     * through unchanged.
     */
    public void onDateClick() {
        Utils.hideVirtualKeyboard(getActivity());
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year1, monthOfYear, dayOfMonth) -> {
            mCalendar.set(year1, monthOfYear, dayOfMonth);
            mTxtDateBody.setText(mDateFormat.format(mCalendar.getTime()));
        }, year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The current time is the limit. Today stays selectable while later days
        // are blocked.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.setCancelable(false);
        FlagSecureHelper.markDialogAsSecure(datePickerDialog);
        datePickerDialog.show();
    }

    /**
     * Lists the rubrik phrases for the selected journal; picking one replaces the whole rubrik
     * text.
     */
    private void displayRubrikPhrasePicker() {
        Dialog dialog = ViewUtils.getPhrasePickerDialog(getContext());
        ListView list = dialog.findViewById(R.id.phrase_listview);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mRubrikPhrases));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            String phrase = mRubrikPhrases.get(position);
            mEditRubrik.setText(phrase);
        });
        Button closeButton = dialog.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        FlagSecureHelper.markDialogAsSecure(dialog);
        dialog.show();
    }

    /**
     * Lists the note phrase headers; picking one inserts the phrase from mNotePhrases at the same
     * index into the notes.
     */
    private void displayNotePhrasePickerDialog() {
        Dialog dialog = ViewUtils.getPhrasePickerDialog(getContext());
        ListView list = dialog.findViewById(R.id.phrase_listview);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mNotePhraseHeaders));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            String phrase = mNotePhrases.get(position).getPhrase();
            // A missing cursor (-1) is clamped to 0 and reversed bounds are ordered, so the phrase
            // replaces the selected text or goes in at the cursor. Example: start 10 and end 4
            // replace characters 4 to 10; -1 and -1 insert at the beginning.
            int start = Math.max(mEditNotes.getSelectionStart(), 0);
            int end = Math.max(mEditNotes.getSelectionEnd(), 0);
            mEditNotes.getText().replace(Math.min(start, end), Math.max(start, end), phrase, 0, phrase.length());
        });
        Button closeButton = dialog.findViewById(R.id.btn_cancel);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        FlagSecureHelper.markDialogAsSecure(dialog);
        dialog.show();
    }

    /**
     * While the loader is visible (loading, locking or saving), leaving skips the change check and
     * the unlock; otherwise navigateBack decides.
     */
    @Override
    public void onBackPressed() {
        if (mLoaderLayout.getVisibility() == View.VISIBLE) {
            forceNavigateBack();
        } else {
            navigateBack();
        }
    }

    /**
     * Bound by ButterKnife to the listed views; the send icon closes the keyboard before saving.
     */
    @OnClick({R.id.goback_icon, R.id.img_header_actionbtn, R.id.txt_date_body
            , R.id.img_add_text_action_rubrik, R.id.img_add_text_action_notes,R.id.rootView})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.goback_icon:
                onBackPressed();
                break;
            case R.id.img_header_actionbtn:
                Utils.hideVirtualKeyboard(getActivity());
                saveJournalNote();
                break;
            case R.id.txt_date_body:
                onDateClick();
                break;
            case R.id.img_add_text_action_notes:
                displayNotePhrasePickerDialog();
                break;
            case R.id.img_add_text_action_rubrik:
                displayRubrikPhrasePicker();
                break;
            case R.id.rootView:
                // Moves the focus from the hidden focus field to the rubrik field
                mFocus.setFocusable(false);
                mFocus.setVisibility(View.GONE);
                mEditRubrik.requestFocus();
            // The root-view case reaches here by falling through, and default only breaks.
            default:

                break;
        }
    }

    /**
     * Sets the selected state on the date, befattning and journal headers so only the touched
     * group is highlighted, or none. Touches on those groups close the keyboard, and touches on
     * the rubrik or notes area focus that field. Returning false leaves the touch to the view
     * itself, so spinners and fields still respond.
     */
    @OnTouch({R.id.txt_date_header, R.id.txt_date_body
            , R.id.txt_befattning, R.id.spinner_befattning
            , R.id.txt_bevakatype_header, R.id.spinner_header
            , R.id.edit_rubrik, R.id.edit_notes, R.id.list_nyckelord, R.id.txt_nyckelord,
            R.id.img_add_text_action_rubrik, R.id.img_add_text_action_notes})
    public boolean onViewTouch(View v) {

        boolean isDateSelected = v.getId() == R.id.txt_date_header || v.getId() == R.id.txt_date_body;
        boolean isBefattningSelected = v.getId() == R.id.txt_befattning || v.getId() == R.id.spinner_befattning;
        boolean isRubrikSelected = v.getId() == R.id.txt_bevakatype_header || v.getId() == R.id.spinner_header;

        mTxtBevakatypeHeader.setSelected(isRubrikSelected);
        mTxtDateHeader.setSelected(isDateSelected);
        mTxtBefattning.setSelected(isBefattningSelected);

        if ((isBefattningSelected || isDateSelected || isRubrikSelected) && getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }
        if (v.getId() == R.id.edit_rubrik || v.getId() == R.id.img_add_text_action_rubrik) {
            mEditRubrik.requestFocus();
        } else if (v.getId() == R.id.edit_notes || v.getId() == R.id.img_add_text_action_notes) {
            mEditNotes.requestFocus();
        }
        return false;
    }

    /**
     * Sending needs non-empty rubrik and notes, a lock answer saying unlocked and, when the
     * journal demands it, a marked keyword. A missing lock answer counts as locked.
     */
    private void enableSendButton() {

        boolean isRubrikEnabled = !CheckUtils.isNull(mEditRubrik.getText().toString());
        boolean isNoteEnabled = !CheckUtils.isNull(mEditNotes.getText().toString());
        boolean isJournalNonLocked = !CheckUtils.isNull(mPersonJournalLocked) ? !mPersonJournalLocked.getResult().getIslocked() : false;

        // Example: a mandatory journal with no marked keyword gives false; a non-mandatory journal
        // always passes this test.
        boolean isNyKeywordEnabled = !(mIsNyclordMandatory && CheckUtils.isNull(fetchSelectedNyckelord()));
        boolean isSendEnabled = isRubrikEnabled && isNoteEnabled && isJournalNonLocked && isNyKeywordEnabled;

        // Under V1 both spinners must be off their placeholder. The expression equals
        // isSendEnabled && isVerksamhetSelected && isEnhetSelected; verksamhet at 2 with enhet at
        // 0 gives false.
        if(Features.isFeatureEnabled(Features.Names.JOURNAL_ENHET_VERKSAMHET_V1)){
            boolean isVerksamhetSelected = mSelectedVerksamhetPositionforNote != 0;
            boolean isEnhetSelected = mSelectedEnhetPositionforNote != 0;
            isSendEnabled = !(!isSendEnabled || !isVerksamhetSelected || !isEnhetSelected);
        }

        ViewUtils.setImageButtonEnabled(getActivity(), isSendEnabled, mImgHeaderActionbtn, R.drawable.send_message);
    }

    /**
     * The form counts as changed when notes or rubrik hold text or any keyword is marked. The
     * date, journal, befattning and spinner picks are not considered, so changing only those
     * leaves without a prompt.
     */
    private boolean isFormChanged() {
        boolean isTextFormChanged = (CheckUtils.isNull(mEditNotes.getText().toString()) && CheckUtils.isNull(mEditRubrik.getText().toString()));
        boolean isNyKewordFormChanged = (CheckUtils.isNull(fetchSelectedNyckelord()));
        return !(isTextFormChanged && isNyKewordFormChanged);
    }

    /**
     * Callback from the keyword adapter registered in updateNyckelordUI; re-evaluates the send
     * button.
     */
    @Override
    public void onMethodCallback() {
        enableSendButton();
    }
}
