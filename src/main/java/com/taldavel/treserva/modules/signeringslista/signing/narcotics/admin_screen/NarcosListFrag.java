/*
 * Shows one person's narcotics signing rows in a RecyclerView and saves single rows back to the
 * server. onCreateView inflates and binds the view once, reads the person and date range from the
 * fragment arguments, then requests the deviation choices. Only when those arrive is the row list
 * requested, so both lists are filled before the adapter is rebuilt with data. Fetched rows are
 * reset so each starts from its last outgoing balance. The adapter hands a save back through
 * signed, which posts the row as JSON and, on success, stamps who updated it and when before
 * redrawing.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.model.signerinslista.SaveNarcoticsEntities;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.utils.BlodsmittaUtil;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetAvvikelseColl;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveNarcoticAdminDetails;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.GetAvvikelseCollResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.savenarcoticadmindetails.SaveNarcoticsDetailsAdminResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.UppmarksamhetUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.uiux.CustomKeyboardManager;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SigningCallback so that the adapter built in updateSigningList, which receives this
 * fragment, can route a row save back here.
 */
public class NarcosListFrag extends BaseFragment implements SigningCallback {

    private static final String TAG = "NarcosListFrag";

    @BindView(R.id.admin_list_view)
    RecyclerView recyclerView;

    @BindView(R.id.goback_icon)
    ImageView mgoBackIcon;

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButon;

    @BindView(R.id.txt_header)
    TextView mTxtHeader;

    @BindView(R.id.txt_selected_date)
    TextView mTxtSelectedDate;

    @BindView(R.id.person_number_)
    TextView mTxtPersonNumber;

    @BindView(R.id.loader_admin_frame)
    LinearLayout loaderLayout;

    NarcosListAdapter mAdapter;
    /**
     * One manager is shared with every adapter built here, and it is consulted first on back
     * presses and on resume.
     */
    private final CustomKeyboardManager mKeyboardMgr = new CustomKeyboardManager();


    //For holding the data got from api response
    ArrayList<AvvikelseList> mDropDownVals = new ArrayList<>();
    /**
     * Both lists start empty so the adapter attached in onCreateView has something to show before
     * any response; responses replace them with new lists rather than filling them in place.
     */
    ArrayList<SigneringsListItem> mNarcoAdminVals = new ArrayList<>();

    /**
     * Query values for the row request, set in initUI from the person object and the from/tom
     * millisecond arguments.
     */
    String mFromDate, mTomDate, mPersonId, mSigneringlistId, mOrgEnhetId, mSelectedDate;
    LstPerson mPerson;

    private View mFragView;
    private LoginResponse mLoginResponse;

    @BindView(R.id.secondary_actionbtn)
    ImageView mSecondaryActionBtn;

    @BindView(R.id.ternary_actionbtn)
    ImageView mTernaryHeaderActionbtn;

    /**
     * Only stores the instance number; initUI also reads person_object, selected_date_time,
     * from_date_time and tom_date_time, so the caller must add those to the arguments before the
     * view is created.
     */
    public static NarcosListFrag newInstance(int instance) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.ncapdevi.sample.argsInstance", instance);
        NarcosListFrag frag = new NarcosListFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that already exists is returned as is, so binding, argument parsing and both API
        // loads run only on the first call.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_new_admin, container, false);

        ButterKnife.bind(this, mFragView);

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);

        // Attaches an adapter over the still-empty lists so the RecyclerView has one at once; it
        // is replaced when rows arrive.
        updateSigningList();
        ViewUtils.makeViewGone(mActionButon);

        // initUI must run before displayHeaderActionButtons, which dereferences the mPerson that
        // initUI sets.
        initUI();
        // Starts the load chain: deviation choices first, then the rows, with the loader shown
        // until the rows come back.
        getApiDropDownValues();

        displayHeaderActionButtons();
        return mFragView;
    }

    private void displayHeaderActionButtons() {
        // The login response comes from stored preferences under "userdata"; without it, or
        // without an activity, the header buttons are left untouched.
        this.mLoginResponse = AppPreferences.fetchData("userdata");
        if (CheckUtils.isNull(getActivity()) || CheckUtils.isNull(mLoginResponse)) {
            return;
        }

        setActionButtonPaddings(mSecondaryActionBtn, 25);
        setActionButtonPaddings(mTernaryHeaderActionbtn, 25);

        boolean canShowUppmarksamhetInformation = mLoginResponse.getCanShowUppmarksamhetInformation();
        boolean canShowBlodsmittaInformation = mLoginResponse.isCanShowBlodsmittaInformation();
        boolean canShowOverkanslighetInformation = mLoginResponse.isCanShowOverkanslighetInformation();
        // Only one branch applies: the Uppmarksamhet check wins over Blodsmitta/Overkanslighet,
        // and with neither flag both extra header buttons are hidden.
        if (canShowUppmarksamhetInformation) {
            String personOrgId = mPerson.getEnhetID();
            String mPersonAppId = mPerson.getPersonID();
            UppmarksamhetUtils uppmarksamhetUtils = new UppmarksamhetUtils();
            uppmarksamhetUtils.uppmarksamhetInformationViewCheck(mFragmentNavigation, this, mPersonAppId, personOrgId, mLoginResponse, mSecondaryActionBtn);
        } else if (canShowBlodsmittaInformation || canShowOverkanslighetInformation) {
            diplayBloodSmittaOverkanslighet();
        } else {
            ViewUtils.makeViewGone(mSecondaryActionBtn);
            ViewUtils.makeViewGone(mTernaryHeaderActionbtn);
        }
    }

    private void setActionButtonPaddings(ImageView actionbtn, int padding) {
        actionbtn.setPadding(padding, padding, padding, padding);
    }

    private void diplayBloodSmittaOverkanslighet() {

        String mPersonAppId = mPerson.getPersonID();
        BlodsmittaUtil bloodSmittaUtil = new BlodsmittaUtil();
        bloodSmittaUtil.diplayBloodSmittaOverkanslighet(mFragmentNavigation, this, mPersonAppId, mSecondaryActionBtn, mTernaryHeaderActionbtn);
    }

    private void initUI() {

        // The arguments are cast and read without a null check, so a missing bundle or
        // person_object fails here.
        mPerson = (LstPerson) (getArguments()).getSerializable("person_object");
        mSelectedDate = (getArguments()).getString("selected_date_time");
        String personName = mPerson.getPersonname();
        String personNumber = mPerson.getPersonnumber();
        String enhetName = mPerson.getUtforareEnhetName();

        mTxtHeader.setText(personName);
        mTxtPersonNumber.setText(personNumber);

        // The date label shows the current date from DateTimeUtils.
        String selectedDate = DateTimeUtils.getCurrentDateString();
        mTxtSelectedDate.setText(selectedDate);

        mPersonId = mPerson.getPersonID();
        mSigneringlistId = mPerson.getSigningID();
        mOrgEnhetId = mPerson.getEnhetID();
        mFromDate = DateTimeUtils.getDateFromMillis(getArguments().getLong("from_date_time"));
        mTomDate = DateTimeUtils.getDateFromMillis(getArguments().getLong("tom_date_time"));

        // When the person is marked skyddad, SkyddadUtils is given the name and the header so it
        // can mask the displayed name.
        boolean isSkyddad = !CheckUtils.isNull(mPerson) && mPerson.isSkyddadPerson();
        SkyddadUtils.maskIfSkyddadPersonName(isSkyddad, personName, mTxtHeader);

        mTxtHeader.setOnClickListener(view -> {
            // The skyddad flag is read again at click time and passed with the unmasked name,
            // number and unit to the info dialog.
            boolean isSkyddadPerson = mPerson.isSkyddadPerson();
            ViewUtils.displayPersonInfoDialoge(getContext(), isSkyddadPerson, personName, personNumber, enhetName);
        });

    }

    private void getApiDropDownValues() {
        ApiListener mApiListener = new ApiListener<GetAvvikelseCollResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(GetAvvikelseCollResponse response) {
                super.onApiSuccessResponse(response);
                try {
                    Log.d(TAG, "onApiSuccessResponse: " + response);

                    if (!CheckUtils.isNull(response)) {
                        List<AvvikelseList> avvikelseList = response.getAvvikelseList();
                        // A copy is taken so the placeholder added below changes only this
                        // fragment's list, and a null list becomes an empty one.
                        mDropDownVals = (avvikelseList == null) ? new ArrayList<>() : new ArrayList<>(avvikelseList);
                    } else {
                        mDropDownVals = new ArrayList<>();
                    }

                    //added custom extra data for spinner to select
                    AvvikelseList firstItem = new AvvikelseList();
                    firstItem.setAvvikelseID("");
                    firstItem.setAvvikelseNamn(getString(R.string.valj_anmarkning));
                    mDropDownVals.add(0, firstItem);

                    // The rows are requested only after the choices are in place, which keeps both
                    // lists ready for the single adapter rebuild.
                    getApiNarcoList();
                } catch (Exception e) {
                    CrashlyticsUtils.reportError(e);
                }

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                try {
                    Log.d(TAG, "onApiErrorResponse: ", error);
                    // With no network response or status -1 only the generic message is shown; any
                    // other status gets the err_api_comments text in front of it.
                    String errorMessage = (error.networkResponse == null || error.networkResponse.statusCode == -1) ? NetworkUtils.getGenericErrorMessage(error) : ((getString(R.string.err_api_comments)) + NetworkUtils.getGenericErrorMessage(error));
                    if (isVisible() || isAdded()) {
                        // Retry repeats this request; OK leaves the screen through goBack. Each
                        // button does nothing if the fragment is no longer added.
                        ViewUtils.displayMessageWithOkCancel(getContext(), errorMessage, getString(R.string.retry), getString(R.string.okay), (dialogInterface, i) -> {
                            if (!isAdded()) {
                                return;
                            }
                            dialogInterface.dismiss();
                            getApiDropDownValues();

                        }, (dialogInterface, i) -> {
                            if (!isAdded()) {
                                return;
                            }
                            dialogInterface.dismiss();
                            goBack();
                        });
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onApiErrorResponse: ", e);

                }
            }
        };

        new ApiGetAvvikelseColl(mApiListener).execute();

        // The request is sent first, then the keyboard is hidden and the loader shown; the loader
        // is hidden on the row success path.
        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }
        showLoader();
    }

    private void getApiNarcoList() {

        // Skips the request when the fragment has been detached while the choices were loading.
        if (!isAdded()) {
            return;
        }

        HashMap<String, String> queryParamsForDetails = new HashMap<>();
        queryParamsForDetails.put("searchFromDate", mFromDate);
        queryParamsForDetails.put("searchToDate", mTomDate);
        queryParamsForDetails.put("PersonId", mPersonId);
        queryParamsForDetails.put("SigneringlistId", mSigneringlistId);
        // personSearch and isnativeapp are always sent as "true"; the other values come from
        // initUI.
        queryParamsForDetails.put("personSearch", "true");
        queryParamsForDetails.put("OrgEnhetId", mOrgEnhetId);
        queryParamsForDetails.put("isnativeapp", "true");


        ApiListener<GetDataSigneringListaResponse> mApiListener = new ApiListener<GetDataSigneringListaResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(GetDataSigneringListaResponse response) {

                super.onApiSuccessResponse(response);
                try {
                    if (!isAdded() && !isVisible()) {
                        return;
                    }

                    Log.d(TAG, "onApiSuccessResponse: " + response);
                    if (!CheckUtils.isNull(response)) {
                        List<SigneringsListItem> signList = response.getSigneringlista();
                        if (!CheckUtils.isNull(signList)) {
                            // Rows are replaced only when the response carries a list; a null list
                            // keeps the earlier rows on screen.
                            mNarcoAdminVals = new ArrayList<>(signList);
                            populateUIList();
                        }

                    }

                    // The loader is hidden whether or not rows came back.
                    hideLoader();
                } catch (Exception e) {
                    Log.d(TAG, "onApiSuccessResponse: ", e);
                }

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                try {
                    Log.d(TAG, "onApiErrorResponse: ", error);
                    // Same message rule as the choices request, but prefixed with
                    // err_api_medicines, and retry repeats only the row request.
                    String errorMessage = (error.networkResponse == null || error.networkResponse.statusCode == -1) ? NetworkUtils.getGenericErrorMessage(error) : ((getString(R.string.err_api_medicines)) + NetworkUtils.getGenericErrorMessage(error));
                    if (isVisible() || isAdded()) {
                        ViewUtils.displayMessageWithOkCancel(getContext(), errorMessage, getString(R.string.retry), getString(R.string.okay), (dialogInterface, i) -> {
                            if (!isAdded()) {
                                return;
                            }
                            dialogInterface.dismiss();
                            getApiNarcoList();
                        }, (dialogInterface, i) -> {
                            if (!isAdded()) {
                                return;
                            }
                            dialogInterface.dismiss();
                            goBack();
                        });
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onApiErrorResponse: ", e);
                }
            }
        };

        new ApiGetNarcosList(mApiListener, queryParamsForDetails).execute();

        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }
    }

    /**
     * Resets every fetched row so a new entry starts from the last saved state: an outgoing
     * balance of "8" becomes the incoming balance "8", the difference becomes "0", and the added
     * amount, update stamp, remarks and deviation are cleared.
     */
    private void populateUIList() {

        for (int i = 0; i < mNarcoAdminVals.size(); i++) {
            SigneringsListItem mListItem = mNarcoAdminVals.get(i);
            mListItem.setIncomingBalance(mListItem.getOutgoingBalance());
            mListItem.setDifference("0");
            mListItem.setAddedAmount("");
            mListItem.setUpdatedDate("");
            mListItem.setUpdatedBy("");
            mListItem.setRemarks("");
            mListItem.setAvvikelseID("");
            mListItem.setAvvikelseNamn("");
        }

        updateSigningList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mKeyboardMgr.handleOnResume();
        LogInApp.info("screenName", TAG);
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the keyboard manager reports it handled the press, the fragment stays open.
        if (mKeyboardMgr.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void hideLoader() {
        ViewUtils.makeViewGone(loaderLayout);
    }

    private void showLoader() {
        ViewUtils.makeViewVisible(loaderLayout);
    }

    @Override
    public void signed(ArrayList<SigneringsListItem> signlist, int position) {

        ApiListener<SaveNarcoticsDetailsAdminResponse> mApiListener = new ApiListener<SaveNarcoticsDetailsAdminResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(SaveNarcoticsDetailsAdminResponse response) {
                super.onApiSuccessResponse(response);
                try {
                    if (!isAdded() && !isVisible()) {
                        return;
                    }
                    // A response that arrives but has isSuccess false is shown as a generic error
                    // built from an empty VolleyError, and the list is not redrawn.
                    if (response.getIsSuccess()) {
                        signlist.get(position).setUpdatedBy(response.getUpdatedBy());
                        signlist.get(position).setUpdatedDate(response.getUpdatedDate());

                        mNarcoAdminVals = signlist;
                        updateSigningList();
                        hideLoader();

                        ViewUtils.displayMessage(getContext(), getString(R.string.new_amount_added));
                    } else {
                        hideLoader();
                        ViewUtils.displayMessage(getContext(), NetworkUtils.getGenericErrorMessage(new VolleyError()));
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onApiSuccessResponse: ", e);
                }

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (!isAdded() && !isVisible()) {
                    return;
                }
                try {
                    hideLoader();
                    // On a network error the list is still redrawn from signlist so the rows keep
                    // what was entered before the failed save.
                    mNarcoAdminVals = signlist;
                    updateSigningList();

                    String errorMessage = NetworkUtils.getGenericErrorMessage(error);
                    // Retry calls signed again with the same list and position, which rebuilds the
                    // payload and sends it once more; OK only closes the dialog.
                    ViewUtils.displayMessageWithOkCancel(getContext(), errorMessage, getString(R.string.retry), getString(R.string.okay), (dialogInterface, i) -> {
                        if (!isAdded()) {
                            return;
                        }
                        dialogInterface.dismiss();
                        signed(signlist, position);
                    }, (dialogInterface, i) -> {
                        if (!isAdded()) {
                            return;
                        }
                        dialogInterface.dismiss();
                    });
                } catch (Exception e) {
                    Log.d(TAG, "onApiErrorResponse: ", e);
                }
            }
        };


        // True only when the row has a frequency type equal to "Vid behov", ignoring case; a null
        // type gives false.
        boolean vidBehov = (!CheckUtils.isNull(signlist.get(position).getFrequencyTyp()) && signlist.get(position).getFrequencyTyp().equalsIgnoreCase("Vid behov"));
        HashMap<String, String> queryParamsForDetails = new HashMap<>();
        Gson gson = new Gson();
        SaveNarcoticsEntities saveEntity = new SaveNarcoticsEntities();
        saveEntity.setActionId(signlist.get(position).getActionID());
        saveEntity.setSigningslistrowId(signlist.get(position).getSigningRowID());
        // Saldo, Tillford, Behallning and Difference are taken from the row's incoming, added,
        // outgoing and difference strings through SigneringslistaUtils.handleEmptyFloat.
        saveEntity.setSaldo(SigneringslistaUtils.handleEmptyFloat(signlist.get(position).getIncomingBalance()));
        // This screen always sends Uttag as 0, TillFordSign as true and NarcoticsSign as false.
        saveEntity.setUttag(0.0F);
        saveEntity.setTillford(SigneringslistaUtils.handleEmptyFloat(signlist.get(position).getAddedAmount()));
        saveEntity.setBehallning(SigneringslistaUtils.handleEmptyFloat(signlist.get(position).getOutgoingBalance()));
        saveEntity.setDifference(SigneringslistaUtils.handleEmptyFloat(signlist.get(position).getDifference()));
        saveEntity.setNote(signlist.get(position).getRemarks());
        saveEntity.setAnmarkningid(signlist.get(position).getAvvikelseID());
        saveEntity.setTillFordSign(true);
        saveEntity.setNarcoticsSign(false);
        saveEntity.setVidbehov(vidBehov);
        saveEntity.setOrgEnhetId(signlist.get(position).getEnhetID());

        // The whole entity travels as one JSON string under the narcoEntity parameter.
        queryParamsForDetails.put("narcoEntity", gson.toJson(saveEntity));

        new ApiSaveNarcoticAdminDetails(queryParamsForDetails, mApiListener).execute();

        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }

        showLoader();
    }

    /**
     * Builds a new adapter over the current field values each time, so after either list field is
     * reassigned this must be called for the view to show the new list.
     */
    private void updateSigningList() {
        mAdapter = new NarcosListAdapter(mFragView, getActivity(), mKeyboardMgr, this, getContext(), mNarcoAdminVals, mDropDownVals);
        recyclerView.setAdapter(mAdapter);
    }
}
