package com.taldavel.treserva.modules.signeringslista.search_results.arbets;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.model.CustomData;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.signeringslista.api.ApiSearchArbetsuppgifterResult;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.Result;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SearchArbetsuppgfiterResponse;
import com.taldavel.treserva.modules.signeringslista.signing.SignUnsignFrag;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadInterface;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.HorizontalListView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.calender.HorizontalCalenderArrayAdapter;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SearchResultArbetsFrag extends BaseFragment implements SkyddadInterface, SelectedPersonInterface {
    /**
     * Used to update dynamic UI through API data
     */
    public static final String REFRESH_API = "REFRESH_VIEW_FETCH_API", REFRESH_INTERNAL = "REFRESH_VIEW_INTERNALLY";
    /**
     * Used as the tag for the logs
     */
    private static final String TAG = SearchResultArbetsFrag.class.getSimpleName();
    private static final String SEARCH_ARBETS_RESULT_CLICKED="arbets_search_click_event";
    LstPerson mSelectedPerson;
    /**
     * Used to represent Back button
     */
    @BindView(R.id.goback_icon)
    ImageView mbtnGoBack;
    /**
     * Set the name of the screen in Titlebar area of the screen
     */
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    /**
     * This recyclerview lists the tasks found for the selected date
     */
    @BindView(R.id.arbets_recycler_list_view)
    RecyclerView mArbetsRecyclerView;
    /**
     * Horizontal View for displaying Date and check mark
     */
    @BindView(R.id.calender_listview)
    HorizontalListView mDatePickerListView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * Button Allows user to refresh the screen
     */
    @BindView(R.id.img_header_actionbtn)
    ImageView mbtnActionButton;
    /**
     * To Display the Suitable Message while Background API call is in progress
     */
    ProgressDialog mApiCallprogressDialog;
    /**
     * From Date Time Date milliseconds
     */
    Long mFromTimeInMilliSeconds;
    /**
     * To Date Time Date milliseconds.
     */
    Long mTomTimeInMilliSeconds;
    /**
     * EnhetList- The ids for which the search api call has to be made.
     */
    String mEnhetList;
    HorizontalCalenderArrayAdapter mHorizontalCalenderArrayAdapter;
    /**
     * Selected Date on which the search api call has to be made.
     */
    @BindView(R.id.txt_selected_date)
    TextView mSelectedDateText;
    SkyddadPersonAuthenticationDialogFragment mSkyddadPersonAuthDialogFragment;
    private View mFragView;
    private String mRegisteredDate;
    private int mSelectedDatePosition = 0;
    private boolean mIsFirstTimeLoading = true, mIsCameAfterSign;
    private final BroadcastReceiver mNewSignUnsignReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Signing happens on another screen. This flag, together with the cache patch below,
            // lets onResume redraw from the cache without a new API call.
            mIsCameAfterSign=true;
            updateSignedUnsignedData(intent);
        }
    };

    public static SearchResultArbetsFrag newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", index);

        SearchResultArbetsFrag fragment = new SearchResultArbetsFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param view Goes to the previous screen.
     */
    @OnClick(R.id.goback_icon)
    public void goBack(View view){
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared after one internal refresh, so later resumes with no signing in
        // between do not redraw.
        if (mIsCameAfterSign){
            performDelayedSearch(REFRESH_INTERNAL);// refresh internaly
            mIsCameAfterSign=false;
        }
        LogInApp.info("screenName", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused when the fragment comes back
        // from the back stack. Because of this, the first search and the receiver registration
        // below also run only once. A second registerReceiver without a matching unregister would
        // deliver every broadcast twice.
        if (mFragView != null) {
            return mFragView;
        }
        /* Inflate the layout of the Fragment. */
        mFragView = inflater.inflate(R.layout.fragment_search_result_arbets, container, false);
        ButterKnife.bind(this, mFragView);

        mbtnActionButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.refresh));
        mHeaderText.setText(getString(R.string.search));
        // Callers must put from_date_time and tom_date_time (epoch milliseconds) and enhet_list in
        // the arguments. A missing long reads as 0.
        mFromTimeInMilliSeconds = getArguments().getLong("from_date_time");
        mTomTimeInMilliSeconds = getArguments().getLong("tom_date_time");
        mEnhetList = getArguments().getString("enhet_list");
        /** On Arbets search page we are showing list of data for the given date
         * hence updating flag on UI for selected date
         */
        mRegisteredDate = DateTimeUtils.getStringFromDate(new Date(mTomTimeInMilliSeconds));

        mApiCallprogressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(R.string.loading_data), false);
        performDelayedSearch(REFRESH_API);
        Utils.getLocalBroadcastMananger().registerReceiver(mNewSignUnsignReceiver, new IntentFilter("com.taldavel.treserva.broadcast.signing.unsigning"));

        return mFragView;
    }

    /**
     * AsyncTask.execute must be called on the main thread, so the task is started through
     * runOnUiThread. searchArbetsuppgifter then runs on the background thread and has to post its
     * own UI work back.
     */
    private void performDelayedSearch(String action){// runnable to wait the ui to update
        getActivity().runOnUiThread(() -> new BackgroundSyncAsync().execute(action));
    }

    /**
     * update the horizontal view , list items signing status and unsigned status.
     * @param intent - we get all the data from bundle
     */
    private synchronized void updateSignedUnsignedData(Intent intent) {
        try {
            Bundle data = intent.getExtras();
            // Only the string "true" (any case) counts as signed. Any other value marks the row
            // unsigned. If the extra is missing, the exception is caught below and nothing is
            // refreshed.
            boolean isSigned = data.getString("com.taldavel.treserva.broadcast.signing.unsigning").equalsIgnoreCase("true");
            String performedTime = data.getString("com.taldavel.treserva.broadcast.performed_time");
            String performedBy = data.getString("com.taldavel.treserva.broadcast.performed_by");
            SigneringsListItem signedObject = (SigneringsListItem) data.getSerializable("com.taldavel.treserva.broadcast.signedObject");
            ArrayList<Result> result = BrukareInfo.getInstance().getArbetsuppgifterResult();
            for (Result enhetObject : result) {
                for (LstPerson person : enhetObject.getLstPerson()) {
                    // A row matches only when action, person number, signing row, registered date
                    // and registered time all agree. Rows with a null registered date or time
                    // never match. An exception on any entry ends the loop, but rows already
                    // patched stay patched.
                    if (person.getActionID().equals(signedObject.getActionID()) &&
                            person.getPersonnumber().equalsIgnoreCase(signedObject.getPersonnumber()) &&
                            person.getSigningRowID().equalsIgnoreCase(signedObject.getSigningRowID()) &&
                            !CheckUtils.isNull(person.getRegisteredDate()) && person.getRegisteredDate().equalsIgnoreCase(signedObject.getRegisteredDate()) &&
                            !CheckUtils.isNull(person.getRegisteredTime()) && person.getRegisteredTime().equalsIgnoreCase(signedObject.getRegisteredTime())) {
                        // Signing clears the unsign fields, and unsigning clears signedBy, so a
                        // row never shows both states.
                        person.setActionStatus(isSigned ? "Signed" : "NotSigned");
                        person.setSignedBy(isSigned ? performedBy : "");
                        person.setUnsignedBy(!isSigned ? performedBy : "");
                        person.setUnsignedTime(!isSigned ? performedTime : "");
                        Log.d(TAG, "updateSignedUnsignedData: strike hit- admin");
                    }
                }
            }
            // Writes the patched list back to the shared cache that REFRESH_INTERNAL reads.
            BrukareInfo.getInstance().setArbetsuppgifterResult(result);
        } catch (Exception e) {
            Log.d(TAG, "updateSignedUnsignedData: could not refresh internally", e);
        }
    }

    /**
     * Helper method which displays the progress dialog
     *
     * @param progressDialog -The Progress dialog object
     */
    private void showDialog(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            if (!CheckUtils.isNull(getActivity())) {
                getActivity().runOnUiThread(() -> progressDialog.show());
            }
        }
    }

    /**
     * Helper method which dismisses the progress dialog
     *
     * @param mProgressDialog -The Progress dialog object
     */
    private void dismissProgressDialog(ProgressDialog mProgressDialog) {
        //dismiss dialog after waiting for UI hence getting handler, the init UI function runs in UI thread
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Handler() binds to the calling thread's looper. The delayed dismiss checks the
            // activity again when it fires, because the fragment may have been detached during the
            // 657 ms wait.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (!CheckUtils.isNull(getActivity())) {
                    getActivity().runOnUiThread(() -> mProgressDialog.dismiss());
                }
            }, 657);
        }
    }

    @Override
    public void onDetach() {
        if (mApiCallprogressDialog.isShowing()) {
            dismissProgressDialog(mApiCallprogressDialog);
        }
        super.onDetach();
    }

    /**
     * Initialize Dynamic UI.
     *
     * @param responseObject - instance of arbetsuppgifterData
     */
    private void initUI(ArrayList<LinkedTreeMap> responseObject) {
        ArrayList<Result> arbetsuppgifterResults = new ArrayList<>();
        for (LinkedTreeMap value : responseObject) {// change the data to object
            Result object = Utils.getObjectFromLinkedTreeMap(value, Result.class);
            arbetsuppgifterResults.add(object);
        }
        // Cached before rendering, so date clicks, internal refreshes and signing broadcasts all
        // work on this same list.
        BrukareInfo.getInstance().setArbetsuppgifterResult(arbetsuppgifterResults);
        // initUI is reached from the API callback, so drawing is posted to the main thread.
        getActivity().runOnUiThread(() ->{
            generateCalenderUI(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);
            generateDynamicUI(arbetsuppgifterResults);
        });
    }

    /**
     * Refreshes the search result from the API.
     *
     * @param view - The refresh button, rotated as feedback
     */
    @OnClick(R.id.img_header_actionbtn)
    public void onClick(View view) {
        Fx.rotateView(getContext(), view);
        performDelayedSearch(REFRESH_API);
    }

    /**
     * Helper method to arrange dates on UI and setting the selected position for currect date .
     *
     * @param fromDateText - The From date in milliseconds
     * @param tomDateText  - The To date in milliseconds
     */
    private void generateCalenderUI(Long fromDateText, Long tomDateText) {
        ArrayList<CustomData> aCalender = new ArrayList<>();
        ArrayList<Date> dateList = DateTimeUtils.getDateRange(fromDateText, tomDateText);
        for (int i = 0; i < dateList.size(); i++) {
            Date currentDate = dateList.get(i);
            // select active date
            if (mIsFirstTimeLoading && DateUtils.isToday(currentDate.getTime()))
            {
                mSelectedDatePosition = i;
                mIsFirstTimeLoading = false;
            }

            // The check mark is recomputed on every render, so signing changes show up after an
            // internal refresh.
            boolean isRead = SigneringslistaUtils.isEverythingSignedOnDate(currentDate);
            CustomData currentCustomData = new CustomData(currentDate, isRead);
            aCalender.add(currentCustomData);
        }
        mHorizontalCalenderArrayAdapter = new HorizontalCalenderArrayAdapter(getContext(), aCalender);
        mDatePickerListView.setAdapter(mHorizontalCalenderArrayAdapter);
        //using positioning we are naviaget to next date and previoius date
        mDatePickerListView.scrollTo(mSelectedDatePosition);
        mHorizontalCalenderArrayAdapter.updateUI(mSelectedDatePosition);
        mDatePickerListView.setSelection(mSelectedDatePosition);
        // mRegisteredDate must follow the selected position. generateDynamicUI filters by it right
        // after this call.
        mRegisteredDate = DateTimeUtils.getStringFromDate(aCalender.get(mSelectedDatePosition).getDate());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, matching the single registration
        // made per fragment instance.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mNewSignUnsignReceiver);
    }

    /**
     * @param a            Listview in which the OnClick was made
     * @param selection    selection value
     *                     Selects the clicked date in Horizontal Date View
     */
    @OnItemClick(R.id.calender_listview)
    public void onItemClick(HorizontalListView a, int selection) {
        // Picking a date only redraws from the cache; no API call is made.
        CustomData dateObj = (CustomData) a.getAdapter().getItem(selection);
        mRegisteredDate = DateTimeUtils.getStringFromDate(dateObj.getDate());
        mSelectedDatePosition = selection;
        performDelayedSearch(REFRESH_INTERNAL);
    }

    /**
     * Helper method to show the tasks registered on the selected date.
     *
     * @param arbetsuppgifterResultArrayList - Array List of EnhetObject containing the
     *                                       persons registered under this enhet
     */
    private void generateDynamicUI(ArrayList<Result> arbetsuppgifterResultArrayList) {
        // Becomes true as soon as any unit has persons on the selected date. True means the list
        // is shown, false means the no-data text is shown.
        boolean isEmpty = false;
        ArrayList<Result> result = new ArrayList<>();
        mSelectedDateText.setText(mRegisteredDate);
        ViewUtils.setCalligraphyFont(getActivity(), mSelectedDateText, ViewUtils.FontStyle.MEDIUM_FONT);
        ArrayList<Map<String, LstPerson>> childPersonList = new ArrayList<>();
        for (int i = 0; i < arbetsuppgifterResultArrayList.size(); i++) {
            Result arbetsuppgifterResultEntityObject = arbetsuppgifterResultArrayList.get(i);
            // Units with no persons on the date are left out of both lists. This keeps
            // childPersonList and result index-aligned for the adapter.
            Map<String, LstPerson> personList = SigneringslistaUtils.getListOfPersons("duty", arbetsuppgifterResultEntityObject.getEnhetName(), mRegisteredDate);
            if (personList.values().size() != 0) {
                childPersonList.add(personList);
                result.add(arbetsuppgifterResultEntityObject);
            }
            if (!isEmpty) {
                isEmpty = personList.values().size() != 0;
            }
        }
        //Found data in current date so rendering ui and removing temp view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerViewUtils.smoothScroll(mArbetsRecyclerView, linearLayoutManager);
        ArbetsSearchParentAdapter arbetsSearchAdapter;
        if(isEmpty) {
            arbetsSearchAdapter = new ArbetsSearchParentAdapter(childPersonList, result, this, mRegisteredDate);
            ViewUtils.makeViewVisible(mArbetsRecyclerView);
            ViewUtils.makeViewInvisible(txtNoData);
        }else{
            arbetsSearchAdapter = new ArbetsSearchParentAdapter();
            ViewUtils.makeViewVisible(txtNoData);
            ViewUtils.makeViewInvisible(mArbetsRecyclerView);
        }
        mArbetsRecyclerView.setAdapter(arbetsSearchAdapter);
        // The progress dialog is dismissed only after the list has laid out with the new adapter.
        // The listener removes itself, so each render dismisses once.
        mArbetsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.d(TAG, "onGlobalLayout: "+new Date());
                        dismissProgressDialog(mApiCallprogressDialog);
                        mArbetsRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    /**
     * Helper method to make API call using volley . Get response from the Response Object
     * using Gson serializable and if Response is not empty then InitUI called.
     *
     * @param action - Constants to ask to refresh from api
     * @see ApiListener
     */
    private void searchArbetsuppgifter(String action) {
        // The dialog is shown for both modes. Each path below must end in a render or in
        // dismissProgressDialog.
        showDialog(mApiCallprogressDialog);
        if (action.equalsIgnoreCase(REFRESH_API)) {
            ApiListener mCallback = new ApiListener<SearchArbetsuppgfiterResponse>(getActivity()) {
                @Override
                public void onApiSuccessResponse(SearchArbetsuppgfiterResponse response) {
                    // An empty result is treated as "no tasks found", and the message's button
                    // leaves the screen.
                    if (CheckUtils.isNull(response.getResult().toString())) {
                        dismissProgressDialog(mApiCallprogressDialog);
                        ViewUtils.displayMessage(getContext(), getString(R.string.no_task_found_arbetsuppgifter), (dialogInterface, i) -> goBack());
                        return;
                    }
                    ArrayList<LinkedTreeMap> data;
                    try {
                         // Only the outer type is checked by this cast. A non-list result lands in
                         // the catch and is shown as a connection problem. Elements that are not
                         // LinkedTreeMap fail later, in initUI.
                         data = (ArrayList<LinkedTreeMap>) response.getResult();
                    } catch (ClassCastException e) {
                        dismissProgressDialog(mApiCallprogressDialog);
                        Log.d(TAG, e.getMessage());
                        ViewUtils.displayMessage(getContext(),getString(R.string.check_your_connection), (dialogInterface, i) -> goBack());
                        return;
                    }
                    initUI(data);
                }

                @Override
                public void onApiErrorResponse(VolleyError error) {
                    try {
                        super.onApiErrorResponse(error);
                        dismissProgressDialog(mApiCallprogressDialog);

                        String response;
                        // A timeout gets its own message. Every other Volley error is reported as
                        // a connection problem.
                        if (error instanceof TimeoutError) {
                            response = getString(R.string.search_time_out_error);
                        } else {
                            response = getString(R.string.check_your_connection);
                        }
                        ViewUtils.displayMessage(getContext(), response, (dialogInterface, i) -> goBack());
                    } catch (Exception e) {
                        Log.d(TAG, "onApiErrorResponse: " + error.toString());
                    }
                }
            };
            // Convert RealTime milliseconds to java Date type and then to string
            Calendar fromDate = Calendar.getInstance();
            fromDate.setTimeInMillis(mFromTimeInMilliSeconds);
            Calendar toDate = Calendar.getInstance();
            toDate.setTimeInMillis(mTomTimeInMilliSeconds);

            HashMap<String, String> params = new HashMap<>();
            params.put("enhetid", mEnhetList);
            params.put("fromdate", DateTimeUtils.getDate(fromDate));
            params.put("fromtime", DateTimeUtils.getTime(fromDate));
            params.put("tomdate", DateTimeUtils.getDate(toDate));
            params.put("tomtime", DateTimeUtils.getTime(toDate));
            params.put("isnativeapp", "true");
            new ApiSearchArbetsuppgifterResult(mCallback, params).execute();
        } else if (action.equalsIgnoreCase(REFRESH_INTERNAL)) {
            // REFRESH_INTERNAL never calls the API. It needs a list already cached by an earlier
            // REFRESH_API.
            ArrayList<Result> result = BrukareInfo.getInstance().getArbetsuppgifterResult();
            if (CheckUtils.isNull(result)) {
                getActivity().runOnUiThread(() -> {
                    dismissProgressDialog(mApiCallprogressDialog);
                    ViewUtils.displayMessage(getContext(), getString(R.string.no_task_found_arbetsuppgifter), (dialogInterface, i) -> goBack());
                });
                return;
            }
            // helps to access the runOnUIthread from background thread
            getActivity().runOnUiThread(() -> {
                generateCalenderUI(mFromTimeInMilliSeconds, mTomTimeInMilliSeconds);
                generateDynamicUI(result);
            });
        }
    }

    private void navigateToNextScreen(LstPerson person) {
        ((FragmentActivity) getContext()).getSupportFragmentManager();
        BaseFragment frag;
        Bundle bundle;
        mSelectedPerson=person;
        /**
         * Check if Person Secret then Authenticate the user for given search pattern
         * or else send the user directly to the next Page
         */
        if (person.isSkyddadPerson()) {
            methodCallback(SEARCH_ARBETS_RESULT_CLICKED);
        } else {
            bundle = new Bundle();
            bundle.putLong("from_date_time", mFromTimeInMilliSeconds);
            bundle.putLong("tom_date_time", mTomTimeInMilliSeconds);
            // This bundle must match the one built in methodCallback; both open the same signing
            // screen.
            bundle.putInt("selected_date_position", mSelectedDatePosition);
            bundle.putString("registered_date", mRegisteredDate);
            bundle.putBoolean("signering_person_search", false);
            bundle.putSerializable("person_object", person);
            // The feature flag decides which signing screen is opened. Both read the same bundle
            // keys.
            if(Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI))
                frag = VbCountPlSignFrag.newInstance(0);
            else
                frag = SignUnsignFrag.newInstance(0);
            frag.setArguments(bundle);
            mFragmentNavigation.pushFragment(frag);
        }
    }

    @Override
    public void methodCallback(String action) {
        // Only the positive button navigates. The other button just closes the dialog.
        ViewUtils.displaySecretPersonAuthenticationDialouge(getContext(), (dialog, which) -> {
            BaseFragment frag;
            Bundle bundle;
            if (action.equalsIgnoreCase(SEARCH_ARBETS_RESULT_CLICKED)) {
                bundle = new Bundle();
                bundle.putLong("from_date_time", mFromTimeInMilliSeconds);
                bundle.putLong("tom_date_time", mTomTimeInMilliSeconds);
                bundle.putInt("selected_date_position", mSelectedDatePosition);
                bundle.putString("registered_date", mRegisteredDate);
                bundle.putBoolean("signering_person_search", false);
                bundle.putSerializable("person_object", mSelectedPerson);
                if(Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI))
                    frag = VbCountPlSignFrag.newInstance(0);
                else
                    frag = SignUnsignFrag.newInstance(0);
                frag.setArguments(bundle);
                mFragmentNavigation.pushFragment(frag);
            }
        }, (dialog, which) -> dialog.dismiss());
    }

    //  Called when a person is selected in the result list
    @Override
    public void selectedPerson(LstPerson selectedPerson) {
        navigateToNextScreen(selectedPerson);
    }


    /**
     * A Background Thread created to perform API request.
     *
     * @params Constants(REFRESH_API/REFRESH_Internal).
     **/
    private class BackgroundSyncAsync extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // Only the first parameter is read; it is one of the REFRESH_ constants.
            String refreshMode = params[0];
            searchArbetsuppgifter(refreshMode);
            return null;
        }
    }

}
