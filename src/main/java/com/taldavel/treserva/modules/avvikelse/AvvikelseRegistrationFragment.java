/*
 * Runs the first step of registering an avvikelse for one person: the user picks a type, a
 * verksamhet, an enhet and whether the person was alone, then moves on to
 * AvvikelseFinalRegistrationFragment. The first load, sent with type "-1", fills
 * mInitialAvvikelseLoadDataResponse, which decides which type radios and help icons are shown.
 * Each type radio then loads that type's data into mAvvikelseLoadDataResponse, which feeds the
 * verksamhet spinner, and the verksamhet choice in turn fills the enhet spinner. Picking an enhet
 * fetches its resources. The flag mIsApiCallRequired is true while a load is pending or a type has
 * changed, and it blocks the forward button.
 */
package com.taldavel.treserva.modules.avvikelse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.avvikelse.api.ApiLoadAvvikelse;
import com.taldavel.treserva.modules.avvikelse.api.ApiLoadEnhetResources;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseLoadDataResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseTypeDatum;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.EnhetList;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_resource_list.ResursList;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.CustomSpinnerAdapter;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AvvikelseRegistrationFragment extends BaseFragment {

    /**
     * Values sent as AvvikelseTyp: "1", "2" and "3" match the three type radios, and "-1" is used
     * only for the first load, before any type is picked.
     */
    private static final String AVVIKELSE_REQUEST = "1";
    private static final String DEFAULT_AVVIKELSE_REQUEST = "-1";
    private static final String AVVIKELSE_RISK_REQUEST = "2";
    private static final String AVVIKELSE_SYNPUNK_REQUEST = "3";
    public static final String VERKSAMHET_ID = "VerksamhetID";
    public static final String ENHET_ID = "enhetId";
    private static final String AKTOR_ID = "aktorID";
    private static final String PERSONID = "personid";
    private static final String AVVIKELSE_TYP = "AvvikelseTyp";
    private static final String ISNATIVEAPP = "isnativeapp";
    private static final String IS_PERSON = "isPerson";
    /**
     * RadioGroup.getCheckedRadioButtonId returns -1 when no button in the group is checked.
     */
    private static final int NOTHING_CHECKED = -1;
    private static final String TRUE = "true";
    private static final String TAG = "AvvikelseRegistrationFragment";
    /**
     * Codes for the "was the person alone" answer (yes, no, not relevant), passed on unchanged as
     * person_ensam.
     */
    private static final Integer PERSON_IS_ALONE = 1;
    private static final Integer PERSON_NOT_ALONE = 2;
    private static final Integer NOT_RELEVANT = 3;
    @BindView(R.id.loader_layout)
    LinearLayout mLoaderLayout;
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.card_view_vershamet_enhet)
    CardView mCardViewVershametEnhet;
    @BindView(R.id.radio_yes)
    RadioButton mRadioYesClick;
    @BindView(R.id.radio_no)
    RadioButton mRadioNoClick;
    @BindView(R.id.radio_not_relevant)
    RadioButton mRadioNotRelevantClick;
    @BindView(R.id.img_info_avvikelse_type)
    ImageView mImgAvvikleseInfo;
    @BindView(R.id.radio_avvikelse)
    RadioButton mRadioAvvikelse;
    @BindView(R.id.radio_risk)
    RadioButton mRadioRisk;
    @BindView(R.id.radio_synpunk)
    RadioButton mRadioSynpunk;
    @BindView(R.id.spinner_verksamhet_type)
    Spinner mSpinnerVerksamhetType;
    @BindView(R.id.img_info_verksamhet_type)
    ImageView mImgInfoVerksamhetType;
    @BindView(R.id.spinner_enhet_type)
    Spinner mSpinnerEnhetType;
    @BindView(R.id.img_info_enhet_type)
    ImageView mImgInfoEnhetType;
    @BindView(R.id.img_is_person_alone)
    ImageView mImgIsPersonAlone;
    @BindView(R.id.radio_group_person_alone)
    RadioGroup mRadioGroupIsPersonAlone;
    @BindView(R.id.avvikelse_type)
    TextView mTxtAvvikelseTypeHeader;
    @BindView(R.id.txt_header_verksamhet_type)
    TextView mTxtVerksamhetHeader;
    @BindView(R.id.txt_header_enhet_type)
    TextView mTxtEnhetHeader;
    @BindView(R.id.txt_header_is_person_alone)
    TextView mTxtIsPersonAloneHeader;
    @BindView(R.id.radio_group_avvikelsetype)
    RadioGroup mRadioGroupAvvikelsetype;
    /**
     * Stays "-1" until a type radio is tapped. The success handler in loadAvvikelseData checks
     * this value to tell the first load from a type load.
     */
    private String mAvvikelseRequestId = DEFAULT_AVVIKELSE_REQUEST;
    private AvvikelseLoadDataResponse mAvvikelseLoadDataResponse;
    private View mFragView;
    private String mSelectedEnhet;
    private String mPersonId;
    private String mPersonName;
    private String mPersonNumber;
    /**
     * Matches the radio that the first type load checks when nothing in the group is checked yet.
     */
    private int mPersonEnsam = NOT_RELEVANT;
    private String mSelectedVerksamhet;
    private String mSelectedEnhetId;
    private String mSelectedVerksamhetId;
    /**
     * Ids received from the caller. The spinner setup preselects the verksamhet and enhet rows
     * whose ids equal these.
     */
    private String mOriginalVerksamhetId;
    private String mOriginalEnhetId;
    /**
     * Resources of the chosen enhet, handed to the next screen as resurs_list. It stays null until
     * an enhet has been picked once.
     */
    private ArrayList<ResursList> mResursList;
    private String mSelectedEnhetName;
    private String mEntryPoint;
    /**
     * Result of the "-1" load. It drives radio visibility, help texts and the
     * Atgarder/Lex/proposal flags sent forward, and it is set only once.
     */
    private AvvikelseLoadDataResponse mInitialAvvikelseLoadDataResponse;
    /**
     * Set true when a request starts or a type radio is tapped, and set false when a load
     * finishes. While it is true, the forward button does nothing and loadAvvikelseData sends a
     * new request.
     */
    private boolean mIsApiCallRequired;
    /**
     * Closes this screen when the avvikelse_saved local broadcast arrives.
     */
    private BroadcastReceiver popCurrentFragment = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            goBack();
        }
    };
    /**
     * Map display names to ids for the two spinners. The key is the shown text, so duplicate names
     * keep the last id. The maps are never cleared, so entries from earlier type loads remain.
     */
    private HashMap<String, String> mVerksamhetMap = new HashMap<>();
    private HashMap<String, String> mEnhetMap = new HashMap<>();

    /**
     * @return new instance of class
     */
    public static AvvikelseRegistrationFragment newInstance(int instance) {
        // The bundle built here holds only the instance number. The person_id, verksamhet_id,
        // enhet_id and entry_point keys that onCreateView reads are not put here.
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        AvvikelseRegistrationFragment fragment = new AvvikelseRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the view inflated earlier, so bindings, selections and the receiver registration
        // below happen only once for each fragment instance.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_avvikelse_registration_fragment, container, false);
        ButterKnife.bind(this, mFragView);
        // Registered once here and unregistered in onDestroy.
        Utils.getLocalBroadcastMananger().registerReceiver(popCurrentFragment, new IntentFilter("com.taldavel.treserva.broadcast.avvikelse_saved"));
        mPersonId = getArguments().getString("person_id");
        mPersonName = getArguments().getString("person_name");
        mPersonNumber = getArguments().getString("person_number");
        mOriginalVerksamhetId = getArguments().getString("verksamhet_id");
        mOriginalEnhetId = getArguments().getString("enhet_id");
        mEntryPoint = getArguments().getString("entry_point");
        SkyddadUtils.maskIfSkyddadPersonName(mTxtHeader, mPersonName, mEntryPoint);
        // Each header gets a red asterisk appended through HTML to mark the field as required.
        mTxtAvvikelseTypeHeader.setText(ViewUtils.fromHtml(getString(R.string.type) + " " + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mTxtIsPersonAloneHeader.setText(ViewUtils.fromHtml(getString(R.string.is_person_alone) + " " + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mTxtVerksamhetHeader.setText(ViewUtils.fromHtml(getString(R.string.verksamhet) + " " + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mTxtEnhetHeader.setText(ViewUtils.fromHtml(getString(R.string.log_choose_enhet) + " " + ViewUtils.getColoredSpanned("  *", "#EF4738")));
        mActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.send_message));
        // The forward button stays disabled until a type load succeeds and both spinners show a
        // real choice.
        ViewUtils.setViewEnabled(mActionButton, false);
        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a request only when the rule in loadAvvikelseData allows it. On a later resume,
        // with the initial data loaded and nothing pending, the screen keeps its state.
        loadAvvikelseData(mAvvikelseRequestId);
        LogInApp.info("screenName", TAG);
    }

    /**
     * Method is used to calls load avvikelse api
     */
    private void loadAvvikelseData(String avvikelseTypeId) {
        // A request is sent when no initial response is stored yet, or when mIsApiCallRequired is
        // true. For example, tapping the "alone" radios after a finished load changes neither, so
        // no request is sent.
        if (!(!CheckUtils.isNull(mInitialAvvikelseLoadDataResponse) && !mIsApiCallRequired)) {
            ApiListener<AvvikelseLoadDataResponse> avvikelseRegistrationResponseApiListener = new ApiListener<AvvikelseLoadDataResponse>(getActivity()) {
                @Override
                public void onApiSuccessResponse(AvvikelseLoadDataResponse response) {
                    super.onApiSuccessResponse(response);
                    // The reply can arrive after the fragment is detached, and getContext or
                    // getString would then fail.
                    if (!isAdded()) {
                        return;
                    }
                    mIsApiCallRequired = false;
                    // The branch depends on the request id at the time of the reply, not at the
                    // time of sending.
                    if (mAvvikelseRequestId.equals(DEFAULT_AVVIKELSE_REQUEST)) {
                        mInitialAvvikelseLoadDataResponse = response;
                        mLoaderLayout.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.transparent_loader));
                        initializeUI();
                    } else {
                        mAvvikelseLoadDataResponse = response;
                        ViewUtils.setViewEnabled(mSpinnerEnhetType, true);
                        ViewUtils.setViewEnabled(mSpinnerVerksamhetType, true);
                        ViewUtils.setViewEnabled(mRadioGroupIsPersonAlone, true);
                        ViewUtils.setViewEnabled(mActionButton, true);
                        // Defaults the alone answer to "not relevant", which matches the initial
                        // value of mPersonEnsam.
                        if (mRadioGroupIsPersonAlone.getCheckedRadioButtonId() == NOTHING_CHECKED)
                            mRadioNotRelevantClick.setChecked(true);
                    }
                    // After the first load, mAvvikelseLoadDataResponse is still null. The loop in
                    // initVerksamhetSpinner then throws and is caught, leaving only the
                    // placeholder row.
                    initVerksamhetSpinner();
                    ViewUtils.makeViewGone(mLoaderLayout);
                }

                @Override
                public void onApiErrorResponse(VolleyError error) {
                    super.onApiErrorResponse(error);
                    if (!isAdded()) {
                        return;
                    }
                    mIsApiCallRequired = false;
                    ViewUtils.makeViewGone(mLoaderLayout);
                    // Any failed load shows a connection message, and closing it leaves the
                    // screen.
                    ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (d, w) -> {
                        Utils.hideVirtualKeyboard(getActivity());
                        goBack();
                    });
                }
            };
            HashMap<String, String> params = new HashMap<>();
            params.put(AKTOR_ID, AvvikelseUtils.getAktorId());
            params.put(PERSONID, mPersonId);
            params.put(AVVIKELSE_TYP, avvikelseTypeId);
            params.put(ISNATIVEAPP, TRUE);
            params.put(IS_PERSON, TRUE);
            ViewUtils.makeViewVisible(mLoaderLayout);
            // Set before execute so that the forward button is blocked while the request is in
            // flight.
            mIsApiCallRequired = true;
            new ApiLoadAvvikelse(params, avvikelseRegistrationResponseApiListener).execute();
        }
    }

    private void initializeUI() {
        mRadioAvvikelse.setVisibility(View.VISIBLE);
        // Only the first type entry of the initial response decides whether the risk and synpunkt
        // radios appear.
        if (!CheckUtils.isNull(mInitialAvvikelseLoadDataResponse) && !CheckUtils.isNull(mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData())) {
            AvvikelseTypeDatum mAvvikelseType = mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0);
            boolean isRiskEnabled = AvvikelseUtils.isEnabled(mAvvikelseType.getHasRisk());
            boolean isSynpuntEnabled = AvvikelseUtils.isEnabled(mAvvikelseType.getHasSynpunkt());
            mRadioRisk.setVisibility(isRiskEnabled ? View.VISIBLE : View.GONE);
            mRadioSynpunk.setVisibility(isSynpuntEnabled ? View.VISIBLE : View.GONE);
        }
        // Each info icon is enabled only when its help text exists in the initial response.
        ViewUtils.setViewEnabled(mImgAvvikleseInfo, !CheckUtils.isNull(fetchTypHelpText()));
        ViewUtils.setViewEnabled(mImgInfoVerksamhetType, !CheckUtils.isNull(fetchVerksamhetHelpText()));
        ViewUtils.setViewEnabled(mImgInfoEnhetType, !CheckUtils.isNull(fetchEnhetHelpText()));
        ViewUtils.setViewEnabled(mImgIsPersonAlone, !CheckUtils.isNull(fetchIsPersonAloneHelpText()));
        // The spinners and the alone group stay disabled until a type load succeeds and enables
        // them again.
        ViewUtils.setViewEnabled(mSpinnerEnhetType, false);
        ViewUtils.setViewEnabled(mSpinnerVerksamhetType, false);
        ViewUtils.setViewEnabled(mRadioGroupIsPersonAlone, false);
    }

    @OnClick(R.id.goback_icon)
    public void onViewClicked() {
        goBack();
    }

    @OnClick(R.id.img_header_actionbtn)
    public void onActionViewClicked() {
        // Ignored while a load is pending, so the next screen never gets data from a previous
        // type.
        if (!mIsApiCallRequired) {
            AvvikelseFinalRegistrationFragment fragment = AvvikelseFinalRegistrationFragment.newInstance(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("avvikelseResponse", mAvvikelseLoadDataResponse);
            bundle.putSerializable("resurs_list", mResursList);
            bundle.putString("selectedEnhet", mSelectedEnhet);
            bundle.putString("selectedEnhetName", mSelectedEnhetName);
            bundle.putString("selectedVerksamhet", mSelectedVerksamhet);
            bundle.putString("person_name", mPersonName);
            bundle.putString("person_number", mPersonNumber);
            bundle.putInt("person_ensam", mPersonEnsam);
            bundle.putString("avvikelseTypez", mAvvikelseRequestId);
            bundle.putString("verksamhet_id", mSelectedVerksamhetId);
            bundle.putString("person_id", mPersonId);
            bundle.putString("entry_point", mEntryPoint);
            // These flags are read from the first entry of the initial response, not from the
            // selected type's response.
            bundle.putBoolean("isAtgarderEnabled", mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0).isAtgarderEnabled());
            bundle.putBoolean("isAtgarderMandatory", mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0).isAtgarderMandatory());
            bundle.putBoolean("isLexSarahEnabled", mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0).isLexSarahEnabled());
            bundle.putBoolean("isLexMariaEnabled", mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0).isLexMariaEnabled());
            bundle.putBoolean("IsProposalMandatory", mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0).isProposalMandatory());
            fragment.setArguments(bundle);
            mFragmentNavigation.pushFragment(fragment);
        }
    }

    @OnClick({R.id.img_info_avvikelse_type, R.id.img_info_enhet_type, R.id.img_info_verksamhet_type, R.id.img_is_person_alone})
    public void onAvvikelseViewHelpClick(View view) {
        // The type help dialog keeps an empty title, because its message carries its own section
        // headers.
        String message = "";
        String title = "";
        switch (view.getId()) {
            case R.id.img_info_avvikelse_type:
                message = fetchTypHelpText();
                break;
            case R.id.img_info_verksamhet_type:
                title = getString(R.string.verksamhet);
                message = fetchVerksamhetHelpText();
                break;
            case R.id.img_info_enhet_type:
                title = getString(R.string.log_choose_enhet);
                message = fetchEnhetHelpText();
                break;
            case R.id.img_is_person_alone:
                title = getString(R.string.is_person_alone);
                message = fetchIsPersonAloneHelpText();
                break;
        }
        ViewUtils.getAlertDialog(getContext(), title, message, false, getString(R.string.OK)).show();
    }

    private String fetchIsPersonAloneHelpText() {
        return AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_VAR_PERSONEN_ENSAM");
    }

    private String fetchEnhetHelpText() {
        return AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_ENHET");
    }

    private String fetchVerksamhetHelpText() {
        return AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_VERKSAMHET");
    }

    /**
     * Get TypeText from response
     */
    private String fetchTypHelpText() {
        // Builds the type help as HTML sections, one for each help text present, in the order
        // type, avvikelse, risk, synpunkt.
        String messageTyp = AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_TYP");
        String messageAvvikelse = AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_AVVIKELSE");
        String messageRisk = AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_RISK_FOR_AVVIKELSE");
        String messageSynpunkt = AvvikelseUtils.fetchHelpText(mInitialAvvikelseLoadDataResponse, "AVV_REG_SYNPUNKT_KLAGOMAL");
        // Without type data in the initial response, risk and synpunkt are treated as not offered.
        boolean isRiskEnabled = false;
        boolean isSynpuntEnabled = false;
        if (!CheckUtils.isNull(mInitialAvvikelseLoadDataResponse) && !CheckUtils.isNull(mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData())) {
            AvvikelseTypeDatum mAvvikelseType = mInitialAvvikelseLoadDataResponse.getAvvikelseTypeData().get(0);
            isRiskEnabled = AvvikelseUtils.isEnabled(mAvvikelseType.getHasRisk());
            isSynpuntEnabled = AvvikelseUtils.isEnabled(mAvvikelseType.getHasSynpunkt());
        }
        String message = "";
        if (!CheckUtils.isNull(messageTyp)) {
            message = message + htmlHeaderTextView(getString(R.string.typ), messageTyp);
        }
        if (!CheckUtils.isNull(messageAvvikelse)) {
            message = message + htmlHeaderTextView(getString(R.string.avvikelse), messageAvvikelse);
        }
        // Risk and synpunkt help are added only when that radio is shown, so the dialog never
        // describes a hidden option.
        if (!CheckUtils.isNull(messageRisk) && isRiskEnabled) {
            message = message + htmlHeaderTextView(getString(R.string.risk), messageRisk);
        }
        if (!CheckUtils.isNull(messageSynpunkt) && isSynpuntEnabled) {
            message = message + htmlHeaderTextView(getString(R.string.synpunkt), messageSynpunkt);
        }
        return message;
    }

    @OnClick({R.id.radio_yes, R.id.radio_no, R.id.radio_not_relevant, R.id.radio_avvikelse, R.id.radio_risk, R.id.radio_synpunk})
    public void radioGroupUpdate(View view) {
        switch (view.getId()) {
            case R.id.radio_yes:
                mPersonEnsam = PERSON_IS_ALONE;
                break;
            case R.id.radio_no:
                mPersonEnsam = PERSON_NOT_ALONE;
                break;
            case R.id.radio_not_relevant:
                mPersonEnsam = NOT_RELEVANT;
                break;
            // Each type radio records its request id and forces a new load through the call at the
            // end of this method.
            case R.id.radio_avvikelse:
                mIsApiCallRequired = true;
                mAvvikelseRequestId = AVVIKELSE_REQUEST;
                break;
            case R.id.radio_risk:
                mIsApiCallRequired = true;
                mAvvikelseRequestId = AVVIKELSE_RISK_REQUEST;
                break;
            case R.id.radio_synpunk:
                mIsApiCallRequired = true;
                mAvvikelseRequestId = AVVIKELSE_SYNPUNK_REQUEST;
                break;
            default:
                mIsApiCallRequired = false;
        }
        // For the alone radios, mIsApiCallRequired stays as it was, so after a finished load no
        // request is sent.
        loadAvvikelseData(mAvvikelseRequestId);
    }

    private void initVerksamhetSpinner() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.valj_verksamhet));
        AvvikelseLoadDataResponse avvikelseLoadDataResponse = mAvvikelseLoadDataResponse;
        // Index 0 is the placeholder, so type entry i sits at spinner row i + 1.
        int selection = 0;
        try {
            int matchedSelection = 0;
            for (AvvikelseTypeDatum type : avvikelseLoadDataResponse.getAvvikelseTypeData()) {
                String verksamhetName = type.getVersamhetDeviationItemNative().getVerksamhetName();
                String id = type.getVersamhetDeviationItemNative().getVerksamhetID();
                mVerksamhetMap.put(verksamhetName, id);
                list.add(verksamhetName);
                Log.d("sample testing", id + "xps" + mOriginalVerksamhetId + "isgreater" + id.equals(mOriginalVerksamhetId));
                // The last entry whose id matches wins. For example, a match at the second entry
                // gives row 2.
                if (id.equals(mOriginalVerksamhetId)) {
                    matchedSelection = list.size() - 1;
                }
            }
            // Committed only after the whole loop ends, so any exception part way through leaves
            // the placeholder selected.
            selection = matchedSelection;
        } catch (Exception e) {
            // Incomplete data keeps the placeholder selected
        }

        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), list);
        mSpinnerVerksamhetType.setAdapter(adapter);
        mSpinnerVerksamhetType.setSelection(selection);
    }

    /**
     * Implement events of items on click
     */
    public void spinnerVerksamhetSelected(Spinner spinner, int position) {
        // Lookup by shown text. The placeholder is not a map key, so unless a verksamhet has the
        // same name, this gives null.
        mSelectedVerksamhetId = mVerksamhetMap.get(spinner.getSelectedItem().toString());
        // Subtracts one for the placeholder row. Choosing the placeholder passes -1, the lookup in
        // initEnhetSpinner throws, and the enhet spinner is left with only its placeholder.
        initEnhetSpinner(position - 1);
        checkForEnablingActionButton();
    }

    /**
     * Control for enabled of final action button
     */
    public void spinnerEnhetSelected(Spinner enhetSpinner, int position) {
        mSelectedEnhetId = mEnhetMap.get(enhetSpinner.getSelectedItem().toString());
        checkForEnablingActionButton();
        String selectedEnhet = CheckUtils.isNull(mSpinnerEnhetType.getSelectedItem()) ? "" : mSpinnerEnhetType.getSelectedItem().toString();
        // Resources are fetched only for a real enhet, not for the placeholder row.
        if (!CheckUtils.isNull(selectedEnhet) && !selectedEnhet.equals(getString(R.string.valj_enhet))) {
            loadEnhetResources();
        }
    }

    /**
     * Method is used to check for enabled final action button
     */
    private void checkForEnablingActionButton() {
        String enhet = CheckUtils.isNull(mSpinnerEnhetType.getSelectedItem()) ? "" : mSpinnerEnhetType.getSelectedItem().toString();
        String verksamhet = CheckUtils.isNull(mSpinnerVerksamhetType.getSelectedItem()) ? "" : mSpinnerVerksamhetType.getSelectedItem().toString();
        // Enabled only when both spinners show something other than their placeholders.
        if (CheckUtils.isNull(enhet) || enhet.equals(getString(R.string.valj_enhet)) || CheckUtils.isNull(verksamhet) || verksamhet.equals(getString(R.string.valj_verksamhet))) {
            ViewUtils.setViewEnabled(mActionButton, false);
        } else {
            ViewUtils.setViewEnabled(mActionButton, true);
        }
    }

    /**
     * Load response data in enhet spinner
     */
    private void initEnhetSpinner(int selectedVerksamhetPosition) {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.valj_enhet));
        AvvikelseLoadDataResponse avvikelseLoadDataResponse = mAvvikelseLoadDataResponse;
        int selection = 0;
        try {
            // Enheter come from the type entry at the given index of the current type response.
            List<EnhetList> enhetList = avvikelseLoadDataResponse.getAvvikelseTypeData().get(selectedVerksamhetPosition).getVersamhetDeviationItemNative().getDeviationItem().getEnhetList();
            for (EnhetList enhetList1 : enhetList) {
                mEnhetMap.put(enhetList1.getName(), enhetList1.getID());
                list.add(enhetList1.getName());
                // As with verksamhet, the last enhet whose id matches mOriginalEnhetId is
                // selected.
                if (enhetList1.getID().equals(mOriginalEnhetId)) {
                    selection = list.size() - 1;
                }
            }
        } catch (Exception e) {
            // Names already added before the failure stay in the list. Only the selection is
            // reset.
            selection = 0;
        }

        // With no verksamhet row selected, the enhet spinner falls back to its placeholder.
        if (mSpinnerVerksamhetType.getSelectedItemPosition() == -1) {
            selection = 0;
        }
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((BaseActivity) getActivity(), list);
        mSpinnerEnhetType.setAdapter(adapter);
        mSpinnerEnhetType.setSelection(selection);
    }

    /**
     * Bind string text with header and body values and return
     * in html text view format.
     */
    private String htmlHeaderTextView(String header, String body) {
        // Fills the html_header_body_value string resource with header and body as its two format
        // arguments.
        return getString(R.string.html_header_body_value, header, body);
    }

    /**
     * Method is used to load enhet resources based on selected item
     * enhet and verksamhet
     */
    private void loadEnhetResources() {
        ApiListener<ResursList[]> apiListener = new ApiListener<ResursList[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(ResursList[] response) {
                super.onApiSuccessResponse(response);
                if (!isAdded()) {
                    return;
                }
                // Kept for the next screen. If this call fails or is still pending, mResursList
                // stays empty.
                mResursList = new ArrayList<>(Arrays.asList(response));
                ViewUtils.makeViewGone(mLoaderLayout);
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
        // Called only after spinnerEnhetSelected has found a real enhet selected.
        String verksamhetSelectedItem = mSpinnerVerksamhetType.getSelectedItem().toString();
        String enhetSelectedItem = mSpinnerEnhetType.getSelectedItem().toString();
        mSelectedEnhetName = enhetSelectedItem;
        // Records the enhet and verksamhet ids that are forwarded as selectedEnhet and
        // selectedVerksamhet.
        mSelectedEnhet = mEnhetMap.get(enhetSelectedItem);
        mSelectedVerksamhet = mVerksamhetMap.get(verksamhetSelectedItem);
        // Cleared before the request, so a pending or failed call leaves an empty list rather than
        // the previous enhet's resources.
        mResursList = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put(ENHET_ID, mSelectedEnhet);
        params.put(VERKSAMHET_ID, mSelectedVerksamhet);
        params.put(ISNATIVEAPP, TRUE);
        ViewUtils.makeViewVisible(mLoaderLayout);
        new ApiLoadEnhetResources(params, apiListener).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the single registration in onCreateView.
        Utils.getLocalBroadcastMananger().unregisterReceiver(popCurrentFragment);
    }
}
