/*
 * Shows an overview list for the person currently selected in the BrukareInfo singleton, with one
 * row per readable record type, each carrying a loading status and an item count. onStart requests
 * the person's authorization list. Its success handler fills a key-sorted map of rows and, for
 * each readable type, starts the matching summary request through makeAuthorizedApiCalls. Each
 * summary callback clears its in-flight flag, caches the answer in a field and in BrukareInfo, and
 * passes the row key to updateOverViewAdapter, which sets the row's status and count and pushes
 * the map to the adapter. Local broadcasts about newly created entries re-run single summary
 * requests, swipe-to-refresh rebuilds the rows, and tapping a row that has data opens its detail
 * fragment.
 */
package com.taldavel.treserva.modules.genomforande.home.overview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.controller.UnsyncedDataHandler;
import com.taldavel.treserva.model.OverviewAdapterInfo;
import com.taldavel.treserva.model.vardplan.HSLVardPlan;
import com.taldavel.treserva.model.vardplan.IbicHslVardPlanResponse;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonAuthorizationStatus;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetCarePlanSummary;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetDailyLogSummary;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetImplementationSummary;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.Authlist;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.PersonAuthorizationResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.PersonDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personjournal.PersonJournalResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.home.overview.daily_log.BrukareDailyLogFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.genomforande.ViewGenomforandePlanFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.ViewJournalanteckningarFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiPersonGetJournalSummary;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan.ApiHslVardPlan;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan.CarePlanOverviewFrag;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan.ViewVardPlanFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;

public class OverviewUtforarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Object type that marks the IbicHsl care plan in the authorization list. Unlike the other
     * keys, which come from string resources, this string is also used directly as its row key in
     * the map.
     */
    private static final String IBICHSL="IBICHSL";

    private final String LOG_TAG = OverviewUtforarFragment.class.getSimpleName();



    @BindView(R.id.list_person_authorizations)
    ListView mListPersonAuthorizations;
    @BindView(R.id.progress_loader)
    LinearLayout mProgress_loader;



    private View mFragView;
    private OverviewAdapter mAdapter;

    //api requests booleans
    boolean mIsPersonAuthorizationApiActive;
    /**
     * Each in-flight flag is set when its request starts and cleared in both callbacks, so the
     * matching fetch method returns early while a request is pending. The IBICHSL request sets and
     * clears the care plan flag rather than one of its own.
     */
    boolean mIsPersonDailyLogSummaryApiActive;
    boolean mIsPersonCarePlanSummaryApiActive;
    boolean mIsPersonImplementationSummaryApiActive;
    boolean mIsPersonJournalSummaryApiActive;
    /**
     * Set to true once any authorization entry grants read on IBICHSL, and no code in this
     * fragment resets it. updateOverViewAdapter fills the IBICHSL count only while it is true.
     */
    boolean mContainsIbicHsl;

    //api response objects
    ArrayList<PersonDailyLogResponse> mPersonDailyLogSummaryResponse;
    /**
     * The response fields hold the latest successful answer of each request and stay null until
     * that request succeeds. updateOverViewAdapter reads them for the counts, and onItemClick
     * reads them to decide whether a row opens; it catches the NullPointerException a null field
     * causes.
     */
    PersonAuthorizationResponse mPersonAuthorizationResponse;
    PersonImplementationSummaryResponse mPersonImplementationSummaryResponse;
    ArrayList<PersonCarePlanResponse> mPersonCarePlanSummaryResponse;
    ArrayList<PersonJournalResponse> mPersonJournalSummaryResponse;

    IbicHslVardPlanResponse mIbicHslResponse;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Rows keyed by object type; a TreeMap iterates them in key order. Entries are added only in
     * updateViewforAuthorizationList and are changed in place by updateOverViewAdapter.
     */
    TreeMap<String, OverviewAdapterInfo> mOverviewAdapterData = new TreeMap<>();

    /**
     * Static Instance Handling
     *
     * @param position fragment instance number stored in the arguments
     * @return fragment instance
     */
    public static OverviewUtforarFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", position);
        OverviewUtforarFragment fragment = new OverviewUtforarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName",LOG_TAG);

    }

    /**
     * @param inflater           layout inflater
     * @param container          parent container
     * @param savedInstanceState saved instance
     * @return view instance
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned on later calls. Inflation, view
        // binding and receiver registration therefore run once per fragment instance, even when
        // the view is requested again.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_overview, container, false);
        ButterKnife.bind(this, mFragView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The three receivers stay registered from here until onDestroy, so they can start
        // requests while the fragment is stopped.
        Utils.getLocalBroadcastMananger().registerReceiver(mDataUpdatedMessageReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.newdailylogcreated"));

        Utils.getLocalBroadcastMananger().registerReceiver(mJournalDataUpdatedMessageReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.newjournalnotecreated"));

        Utils.getLocalBroadcastMananger().registerReceiver(mGfDataUpdatedMessageReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.newgfplancreated"));

        return mFragView;
    }

    /**
     * On Start of fragment lifecycle
     */
    @Override
    public void onStart() {
        super.onStart();
        // Returns without a request when BrukareInfo already holds an authorization response, so
        // coming back to the screen keeps the rows already built instead of asking the server
        // again.
        fetchPersonAuthorizationStatus();
        // This can run before any authorization answer has built rows. In that case
        // updateOverViewAdapter finds no daily log row and returns, so the call refreshes the
        // count only when the row already exists.
        updateStatusCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.getLocalBroadcastMananger().unregisterReceiver(mDataUpdatedMessageReceiver);
        Utils.getLocalBroadcastMananger().unregisterReceiver(mJournalDataUpdatedMessageReceiver);
        Utils.getLocalBroadcastMananger().unregisterReceiver(mGfDataUpdatedMessageReceiver);
    }


    /**
     * Updating Status on daily log from the saved data
     */
    private void updateStatusCount() {
        if (BrukareInfo.getInstance().getPersonDailyLogSummaryResponse() != null) {
            // Reuses a daily log summary cached by an earlier success, so the count shows without
            // a new request.
            mPersonDailyLogSummaryResponse = BrukareInfo.getInstance().getPersonDailyLogSummaryResponse();
            updateOverViewAdapter(getString(R.string.daily_log_key), OverviewAdapterInfo.sAPI_SUCCESS);
        }
    }


    /**
     * Fetching Person Brukare CarePlan Summary from the Server
     *
     * @param key the key associated to this call
     */
    private synchronized void fetchPersonCarePlanSummary(final String key) {
        // A person must already be selected in BrukareInfo; its ids become the request parameters.
        PersonList brukare = BrukareInfo.getInstance().getBrukare();

        if (mIsPersonCarePlanSummaryApiActive)
            return;

        HashMap<String, String> map = new HashMap<>();
        // Only the care plan and daily log requests send processhudid; only the journal and daily
        // log requests add isnativeapp.
        map.put("personid", brukare.getId());
        map.put("enhetid", brukare.getEnhet());
        map.put("verksamhetid", brukare.getVerksamhet());
        map.put("processhudid", brukare.getProcesshudid());

        ApiListener personcarePlanListener = new ApiListener<PersonCarePlanResponse[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonCarePlanResponse[] response) {
                super.onApiSuccessResponse(response);
                // A response can arrive after the fragment has been detached. Returning here keeps
                // the getString calls below from throwing IllegalStateException. The in-flight
                // flag is cleared before that check.
                mIsPersonCarePlanSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                // The array is copied into an ArrayList, and that one list is both cached in
                // BrukareInfo and counted by updateOverViewAdapter.
                mPersonCarePlanSummaryResponse = new ArrayList<>(Arrays.asList(response));
                BrukareInfo.getInstance().setPersonCarePlanResponse(mPersonCarePlanSummaryResponse);
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_SUCCESS);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                // The flag is cleared before the detach checks, so a failure that arrives late
                // still lets the next fetch run.
                mIsPersonCarePlanSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                // The message appears only while the fragment is visible, but the row is marked
                // failed either way.
                if (isVisible()) {
                    ViewUtils.displayMessage(getContext(),
                            getString(R.string.api_error_log_person_care));
                }
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_FAILED);
            }
        };

        // The flag is set just before the request runs, so any call made while it is pending stops
        // at the guard above.
        mIsPersonCarePlanSummaryApiActive = true;
        new ApiPersonGetCarePlanSummary(personcarePlanListener, map).execute();
    }

    /**
     * Fetching Person Brukare General CarePlan Summary from the Server
     *
     * @param key the key associated with this call
     */
    private synchronized void fetchPersonImplementationSummary(final String key) {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();

        if (mIsPersonImplementationSummaryApiActive)
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("personid", brukare.getId());
        map.put("enhetid", brukare.getEnhet());
        map.put("verksamhetid", brukare.getVerksamhet());

        ApiListener implementationPlanListener = new ApiListener<PersonImplementationSummaryResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonImplementationSummaryResponse response) {
                super.onApiSuccessResponse(response);
                mIsPersonImplementationSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                mPersonImplementationSummaryResponse = response;
                BrukareInfo.getInstance().setPersonImplementationSummaryResponse(response);
                // The row is updated before the background sync starts.
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_SUCCESS);

                // Only on success and while attached, the implementation plan's list details are
                // handed to UnsyncedDataHandler for a background sync.
                new UnsyncedDataHandler().performBackgroundGfPlanObjectSync(
                        mPersonImplementationSummaryResponse.getListDetail(), getActivity());

            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsPersonImplementationSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                if (isVisible()) {
                    ViewUtils.displayMessage(getActivity(),
                            getString(R.string.api_error_log_person_plan_implementation));
                }
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_FAILED);
            }
        };

        mIsPersonImplementationSummaryApiActive = true;
        new ApiPersonGetImplementationSummary(implementationPlanListener, map).execute();
    }


    /**
     * Fetching Person Brukare Journal Note summary
     *
     * @param key the key associated with this call
     */
    private synchronized void fetchPersonJournalSummary(final String key) {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();

        if (mIsPersonJournalSummaryApiActive)
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("personid", brukare.getId());
        map.put("enhetid", brukare.getEnhet());
        map.put("verksamhetid", brukare.getVerksamhet());
        // isnativeapp is sent as the literal string "true".
        map.put("isnativeapp", "true");

        ApiListener personJournalSummaryListener = new ApiListener<PersonJournalResponse[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonJournalResponse[] response) {
                super.onApiSuccessResponse(response);
                mIsPersonJournalSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;
                mPersonJournalSummaryResponse = new ArrayList<>(Arrays.asList(response));
                BrukareInfo.getInstance().setPersonJournalSummary(mPersonJournalSummaryResponse);
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_SUCCESS);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsPersonJournalSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                if (isVisible()) {
                    ViewUtils.displayMessage(getContext(),
                            getString(R.string.api_error_log_person_journal_summary));
                }
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_FAILED);
            }
        };

        new ApiPersonGetJournalSummary(personJournalSummaryListener, map).execute();
        // Marks the journal request as pending, so broadcasts and refreshes skip it until a
        // callback clears the flag.
        mIsPersonJournalSummaryApiActive = true;
    }


    /**
     * Fetching Person Brukare daily/periodic log data
     *
     * @param key the key associated with this call
     */
    private synchronized void fetchPersonDailyLogSummary(final String key) {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();

        if (mIsPersonDailyLogSummaryApiActive)
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("personid", brukare.getId());
        map.put("enhetid", brukare.getEnhet());
        map.put("verksamhetid", brukare.getVerksamhet());
        map.put("processhudid", brukare.getProcesshudid());
        map.put("isnativeapp", "true");

        ApiListener dailyLogListener = new ApiListener<PersonDailyLogResponse[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonDailyLogResponse[] response) {
                super.onApiSuccessResponse(response);
                mIsPersonDailyLogSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                // Cached in BrukareInfo so that updateStatusCount in a later onStart can show the
                // count without a request.
                mPersonDailyLogSummaryResponse = new ArrayList<>(Arrays.asList(response));
                BrukareInfo.getInstance().setPersonDailyLogSummaryResponse(mPersonDailyLogSummaryResponse);

                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_SUCCESS);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsPersonDailyLogSummaryApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                // Unlike the other summaries, the daily log row is marked failed before the
                // message is shown.
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_FAILED);
                if (isVisible()) {
                    ViewUtils.displayMessage(getContext(),
                            getString(R.string.api_error_log_person_daily_log));
                }
            }
        };
        new ApiPersonGetDailyLogSummary(dailyLogListener, map).execute();
        // Marks the daily log request as pending until one of its callbacks clears the flag.
        mIsPersonDailyLogSummaryApiActive = true;
    }


    /**
     * Fetching Person Condition/rights Status of selected brukare from the Server
     */
    private synchronized void fetchPersonAuthorizationStatus() {
        final PersonList brukare = BrukareInfo.getInstance().getBrukare();
        // While an authorization answer is cached in BrukareInfo it is not requested again, and
        // the rows are rebuilt only through refreshContent.
        if (BrukareInfo.getInstance().getPersonAuthorizationResponse() != null)
            return;

        if (mIsPersonAuthorizationApiActive)
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("personid", brukare.getId());
        map.put("enhetid", brukare.getEnhet());
        map.put("verksamhetid", brukare.getVerksamhet());

        ApiListener personAuthorizationListener = new ApiListener<PersonAuthorizationResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonAuthorizationResponse response) {
                super.onApiSuccessResponse(response);
                mIsPersonAuthorizationApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;
                // updatePermissions may throw. If it does, the exception is logged and the
                // unchanged response is used.
                try {
                    response = OverviewUtils.updatePermissions(response);
                } catch (Exception e) {
                    Log.d(LOG_TAG, "onApiSuccessResponse: ", e);
                }
                // The field is read by updateViewforAuthorizationList right below, so it must be
                // set before the rows are built.
                mPersonAuthorizationResponse = response;
                ViewUtils.makeViewInvisible(mProgress_loader);
                // Caching the response here makes later onStart and refresh calls skip the request
                // and rebuild from the cached answer instead.
                BrukareInfo.getInstance().setPersonAuthorizationResponse(response);
                updateViewforAuthorizationList();
                // Queued after the rows are built and their summary requests started.
                broadCastUserPermissionAlert();
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                mIsPersonAuthorizationApiActive = false;
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;
                // Without an authorization list no rows can be built. So the error dialog shows
                // even when the fragment is not visible, and its button leaves the screen through
                // onBackPressed.
                ViewUtils.makeViewInvisible(mProgress_loader);
                ViewUtils.displayMessage(getContext(),
                        getString(R.string.api_error_log_authorization), (dialog, which) -> onBackPressed());

            }
        };

        mIsPersonAuthorizationApiActive = true;
        // The loader is shown only for the authorization request; both callbacks hide it if the
        // fragment is still attached.
        ViewUtils.makeViewVisible(mProgress_loader);
        new ApiPersonAuthorizationStatus(personAuthorizationListener, map).execute();
    }


    private void broadCastUserPermissionAlert() {

        // The Handler uses the looper of the calling thread, the one the success callback runs on.
        // The permission update broadcast is sent after Constants.BROADCAST_DELAY milliseconds.
        new Handler().postDelayed(() -> Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.mPermissionUpdateReceiver"), Constants.BROADCAST_DELAY);
    }

    /**
     * Call the api requests depending on the permissions
     *
     * @param authorizationKey the key for which the api request has to be made
     */
    private synchronized void makeAuthorizedApiCalls(String authorizationKey) {
        // Resource keys are looked up on every call, and a key that matches no branch starts
        // nothing. The broadcast receivers also call this method, so their requests pass through
        // the same in-flight guards.
        if (authorizationKey.equals(getString(R.string.daily_log_key))) {
            fetchPersonDailyLogSummary(authorizationKey);
        } else if (authorizationKey.equals(getString(R.string.implementation_plan_key))) {
            fetchPersonImplementationSummary(authorizationKey);
        } else if (authorizationKey.equals(getString(R.string.care_plan_key))) {
            fetchPersonCarePlanSummary(authorizationKey);
        } else if (authorizationKey.equals(getString(R.string.journal_key))) {
            fetchPersonJournalSummary(authorizationKey);
        }else if(authorizationKey.equals(IBICHSL)){
            fetchHslVardPlan(authorizationKey);
        }
    }


    /**
     * Fetching HSL Vardplan Summary from the Server
     *
     * @param key the key associated with this call
     */
    private synchronized void fetchHslVardPlan(final String key) {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        // The person's fields are copied into an HSLVardPlan. Gson serializes it into the single
        // hslVardplanJson parameter, while the other requests send each id as its own parameter.
        HSLVardPlan plan = new HSLVardPlan();
        plan.setPersonID(brukare.getId());
        plan.setProcessHuvudID(brukare.getProcesshudid());
        plan.setEnhetID(brukare.getEnhet());
        plan.setVerksamhetID(brukare.getVerksamhet());
        plan.setPersonNumber(brukare.getPersonNumber());
        plan.setPersonName(brukare.getPersonName());
        plan.setVerksamhetName(brukare.getVerksamhetName());


        ApiListener hslVardPlan = new ApiListener<IbicHslVardPlanResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(IbicHslVardPlanResponse response) {
                super.onApiSuccessResponse(response);
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                mIsPersonCarePlanSummaryApiActive = false;
                // The whole response is kept because both the count and the click check read its
                // result's LivInsatsMap.
                mIbicHslResponse = response;
                BrukareInfo.getInstance().setmIbicHslVardPlanResponse(mIbicHslResponse);
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_SUCCESS);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (getActivity() == null)
                    return;
                if (!isAdded())
                    return;

                mIsPersonCarePlanSummaryApiActive = false;
                if (isVisible()) {
                    ViewUtils.displayMessage(getContext(),
                            getString(R.string.ibic_api_error_log_person_care));
                }
                updateOverViewAdapter(key, OverviewAdapterInfo.sAPI_FAILED);
            }
        };

        // Sets the same in-flight flag as the care plan request.
        mIsPersonCarePlanSummaryApiActive = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("hslVardplanJson", new Gson().toJson(plan));
        new ApiHslVardPlan(map, hslVardPlan).execute();
    }



    /**
     * Updating View on the basis of Person Api response Status
     */
    private void updateViewforAuthorizationList() {

        ArrayList<Authlist> authlist;
        // A null response or a null list throws NullPointerException, which becomes an empty list.
        // No rows are added and no requests start, but the adapter is still rebuilt over the
        // existing map.
        try {
            authlist = (ArrayList<Authlist>) mPersonAuthorizationResponse.getAuthlist();
        } catch (NullPointerException ex) {
            authlist = new ArrayList<>();
            Log.d(LOG_TAG, ex+"No data found for authorization details");
        }

        // This first pass settles whether IBICHSL is readable before any row is built. The care
        // plan check in the second pass then gets the same answer wherever the IBICHSL entry sits
        // in the list.
        boolean containsIbicHsl = false;
       for(Authlist ibicHslElement:authlist){
            if(ibicHslElement.getObjectType().equals(IBICHSL)&&ibicHslElement.getCanRead()){
                containsIbicHsl=true;
                mContainsIbicHsl=true;
                break;
            }
        }

      // For each readable type, a row is put with count 0 and requesting status before its request
      // starts, so updateOverViewAdapter finds it when the answer arrives. Example: a daily log
      // entry with read and a journal entry without read give one row and one request. Rows
      // already in the map are replaced by fresh ones.
      for (Authlist item : authlist) {
            if (item.getObjectType().equals(getString(R.string.daily_log_key))) {
                if (item.getCanRead()) {
                    mOverviewAdapterData.put(getString(R.string.daily_log_key), new OverviewAdapterInfo(getString(R.string.daily_log_value), 0, OverviewAdapterInfo.sAPI_REQUESTING));
                    //create daily log api call
                    makeAuthorizedApiCalls(getString(R.string.daily_log_key));
                }
            } else if (item.getObjectType().equals(getString(R.string.implementation_plan_key))) {
                if (item.getCanRead()) {
                    mOverviewAdapterData.put(getString(R.string.implementation_plan_key), new OverviewAdapterInfo(getString(R.string.implementation_plan_value), 0, OverviewAdapterInfo.sAPI_REQUESTING));
                    //create itp api call
                    makeAuthorizedApiCalls(getString(R.string.implementation_plan_key));
                }
            } else if (item.getObjectType().equals(getString(R.string.journal_key))) {
                if (item.getCanRead()) {
                    mOverviewAdapterData.put(getString(R.string.journal_key), new OverviewAdapterInfo(getString(R.string.journal_value), 0, OverviewAdapterInfo.sAPI_REQUESTING));
                    //create journal note api call
                    makeAuthorizedApiCalls(getString(R.string.journal_key));
                }
            } else if (item.getObjectType().equals(getString(R.string.care_plan_key))) {
                // When IBICHSL is readable, the plain care plan row and its request are skipped,
                // and the IBICHSL row takes their place.
                if (!containsIbicHsl){
                if (item.getCanRead()) {
                    mOverviewAdapterData.put(getString(R.string.care_plan_key), new OverviewAdapterInfo(getString(R.string.care_plan_value), 0, OverviewAdapterInfo.sAPI_REQUESTING));
                    //create serviceUtforarePlan api call
                    makeAuthorizedApiCalls(getString(R.string.care_plan_key));
                }
                }

            }else if(item.getObjectType().equals(IBICHSL)){
                if(item.getCanRead()){
                    mOverviewAdapterData.put(IBICHSL, new OverviewAdapterInfo(getString(R.string.vardplan_value), 0, OverviewAdapterInfo.sAPI_REQUESTING));
                    //create Ibic Hsl Vardplan api call
                    makeAuthorizedApiCalls(IBICHSL);

                }
            }
        }

        // Each call builds a new adapter over the map, and updateOverViewAdapter then updates this
        // new one.
        mAdapter = new OverviewAdapter(getContext(), mOverviewAdapterData);
        mListPersonAuthorizations.setAdapter(mAdapter);
        // A spacing footer is added on the first call only, and each call replaces the adapter.
        if (mListPersonAuthorizations.getFooterViewsCount() == 0)
            mListPersonAuthorizations.addFooterView(ViewUtils.getView(getContext(), R.layout.footer_view_spacing));
        mListPersonAuthorizations.setFooterDividersEnabled(false);
        mListPersonAuthorizations.setHeaderDividersEnabled(true);
    }


    /**
     * Updating The Overview Adapter with updated data
     *
     * @param key            key of information
     * @param apiLoadingInfo information of api call (1=> loaded, 2=> error)
     */
    public void updateOverViewAdapter(String key, int apiLoadingInfo) {
        // The row is put there by updateViewforAuthorizationList; an answer that arrives for a row
        // this overview does not show (yet) is dropped.
        OverviewAdapterInfo cnf = mOverviewAdapterData.get(key);
        if (cnf == null)
            return;
        cnf.setApiLoadingStatus(apiLoadingInfo);
        // Counts change only on success; a failed row keeps its previous count, which is 0 for a
        // fresh row.
        if (apiLoadingInfo == OverviewAdapterInfo.sAPI_SUCCESS) {
            //if api loading is successful then update the corresponding count
            if (key.equals(getString(R.string.daily_log_key))) {
                // The daily log count is one less than the number of entries: 3 entries show 2,
                // and 1 entry shows 0. onItemClick likewise opens the log only when there are more
                // than one.
                cnf.setCount(mPersonDailyLogSummaryResponse.size() - 1 + "");

            } else if (key.equals(getString(R.string.implementation_plan_key))) {
                cnf.setCount(mPersonImplementationSummaryResponse.getListDetail().size() + "");
            } else if (key.equals(getString(R.string.care_plan_key))) {
                cnf.setCount(mPersonCarePlanSummaryResponse.size() + "");
            } else if (key.equals(getString(R.string.journal_key))) {
                cnf.setCount(mPersonJournalSummaryResponse.size() + "");
            }else if(key.equals(IBICHSL)&&mContainsIbicHsl){
                // Counted from the size of the result's LivInsatsMap, and only once IBICHSL has
                // been seen as readable.
                cnf.setCount(mIbicHslResponse.getResult().getLivInsatsMap().size() +"");
            }
        }
        // cnf is the object already in the map, so putting it back keeps the same entry under the
        // same key.
        mOverviewAdapterData.put(key, cnf);


         // If no adapter exists yet, a new one is built over the same map before it is asked to
         // redraw.
         mAdapter = (CheckUtils.isNull(mAdapter)) ? new OverviewAdapter(getContext(), mOverviewAdapterData) : mAdapter;

        mAdapter.updateUI(mOverviewAdapterData);

    }


    /**
     * OnItemClickListener for overview list
     *
     * @param parent   listview intent
     * @param position clicked position
     */
    @OnItemClick(R.id.list_person_authorizations)
    public void onItemClick(ListView parent, int position) {
        String selectedValue = null;
        try {
            // The spacing footer was added without a data object, so getItem returns null there,
            // toString throws, and the catch leads to the early return below.
            selectedValue = parent.getAdapter().getItem(position).toString();
        } catch (NullPointerException ex) {
            // no item at this position
        }
        if (CheckUtils.isNull(selectedValue))
            return;


        // Rows are matched by comparing the item's string form with the same keys used in the map.
        if (selectedValue.equals(getString(R.string.daily_log_key))) {
            try {
                // A response field is still null while its request is pending or after it failed;
                // the catch turns that into a logged no-op.
                if (mPersonDailyLogSummaryResponse.size() > 1) {
                    // Besides having data, the row opens only when BrukareInfo reports read
                    // permission for the same key.
                    if (BrukareInfo.getInstance().hasPermission("read", selectedValue)) {
                        BrukareDailyLogFragment fragment = BrukareDailyLogFragment.newInstance(0);
                        mFragmentNavigation.pushFragment(fragment);
                    }
                }
            } catch (NullPointerException ex) {
                Log.d(LOG_TAG, "No data found");
            }
        } else if (selectedValue.equals(getString(R.string.implementation_plan_key))) {
            try {
                // The implementation plan opens when its list details hold at least one entry.
                if (mPersonImplementationSummaryResponse.getListDetail().size() > 0) {
                    if (BrukareInfo.getInstance().hasPermission("read", selectedValue)) {
                        ViewGenomforandePlanFragment fragment = ViewGenomforandePlanFragment.newInstance(0);
                        mFragmentNavigation.pushFragment(fragment);
                    }
                }
            } catch (NullPointerException ex) {
                Log.d(LOG_TAG, "No data found");
            }

        } else if (selectedValue.equals(getString(R.string.care_plan_key))) {
            try {

                // The plain care plan opens when at least one summary entry was returned.
                if (mPersonCarePlanSummaryResponse.size() > 0) {
                    if (BrukareInfo.getInstance().hasPermission("read", selectedValue)) {
                        ViewVardPlanFragment fragment = ViewVardPlanFragment.newInstance(0);
                        mFragmentNavigation.pushFragment(fragment);
                    }
                }
            } catch (NullPointerException ex) {
                Log.d(LOG_TAG, "No data found");

            }

        } else if (selectedValue.equals(getString(R.string.journal_key))) {
            try {
                if (mPersonJournalSummaryResponse.size() > 0) {
                    if (BrukareInfo.getInstance().hasPermission("read", selectedValue)) {
                        ViewJournalanteckningarFragment fragment = ViewJournalanteckningarFragment.newInstance(0);
                        mFragmentNavigation.pushFragment(fragment);
                    }
                }
            } catch (NullPointerException ex) {
                Log.d(LOG_TAG, "No data found");
            }
        }else if(selectedValue.equals(IBICHSL)){
            try{
                // The IBICHSL row opens CarePlanOverviewFrag when the result holds at least one
                // LivInsatsMap entry.
                if(mIbicHslResponse.getResult().getLivInsatsMap().size()>0){
                    CarePlanOverviewFrag frag = CarePlanOverviewFrag.newInstance(0);
                    mFragmentNavigation.pushFragment(frag);
                }
            }
            catch(NullPointerException ex){
                Log.d(LOG_TAG,"No data found");
            }
        }
    }


    /**
     * Receiving broadcast of create daily log
     */
    private final BroadcastReceiver mDataUpdatedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the daily log row after a new entry is created elsewhere; the request is
            // skipped if one is already pending.
            makeAuthorizedApiCalls(getString(R.string.daily_log_key));
        }
    };

    /**
     * Receiving broadcast of create journal log
     */
    private final BroadcastReceiver mJournalDataUpdatedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the journal row after a new journal note is created.
            makeAuthorizedApiCalls(getString(R.string.journal_key));
        }
    };

    /**
     * Receiving broadcast of create gf plan log
     */
    private final BroadcastReceiver mGfDataUpdatedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the implementation plan row, which also restarts its background sync on
            // success.
            makeAuthorizedApiCalls(getString(R.string.implementation_plan_key));
        }
    };


    @Override
    public void onRefresh() {
        refreshContent();
    }

    /**
     * Refreshing the overview content
     */
    private void refreshContent(){

        // With a cached authorization, the rows are rebuilt and each readable summary is requested
        // again. Otherwise the authorization request is retried.
        if(BrukareInfo.getInstance().getPersonAuthorizationResponse() != null) {
            updateViewforAuthorizationList();
        } else {
            // Code to connect on server again
            fetchPersonAuthorizationStatus();
        }
        // The refresh spinner stops at once; each row's own status shows how its request is
        // progressing.
        mSwipeRefreshLayout.setRefreshing(false);

    }
}
