/*
 * Shows the current person's implementation plans: a header with the plan count, the person's name
 * and number, and a list backed by a new adapter. onCreate seeds the count from the summary cached
 * in BrukareInfo. onCreateView builds the view once, sets the add button by permission and
 * registers a local broadcast receiver. It then either shows the cached data or, when opened from
 * document search with the feature on, fetches the summary in read-only mode. Swipe, broadcast and
 * the error dialog's retry all go through onRefresh to fetchPersonImplementationSummary, whose
 * success handler stores the response back in BrukareInfo and rebuilds the header and list.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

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
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetImplementationSummary;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.ListViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.HashMap;

public class ViewGenomforandePlanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.goback_icon)
    ImageView mImgViewGoBack;

    @BindView(R.id.img_header_actionbtn)
    ImageView mImgAddNewPlan;

    @BindView(R.id.txt_header)
    TextView mHeader;

    @BindView(R.id.loader_layout)
    LinearLayout mLoader;

    @BindView(R.id.list_view_genomforandeplans)
    ListView listViewGenomforandeplans;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.person_name_tag)
    TextView mPersonNameView;

    @BindView(R.id.person_no_tag)
    TextView mPersonNoView;

    private ViewGenomforandeplannerAdapter mViewGenomforandeplannerAdapter;
    private PersonImplementationSummaryResponse mPersonImplementationSummaryResponse;
    /**
     * Set just before a request is sent and cleared in both callbacks; while it is true, further
     * fetch calls return without sending.
     */
    private boolean mIsPersonImplementationSummaryApiActive;

    View mFragView;
    /**
     * Count of entries in the summary's list detail, shown in the header; stays 0 when no list is
     * available.
     */
    private int mPlanCount = 0;
    private final static String TAG = ViewGenomforandePlanFragment.class.getCanonicalName();
    /**
     * Request parameters kept across fetches: the person keys are overwritten on each fetch, while
     * the date keys stay once put, since the map is never cleared.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Passed to each new adapter; becomes true only when the fragment is opened from document
     * search.
     */
    boolean enableReadOnlyMode = false;

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName",  TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If BrukareInfo holds no summary, calling getListDetail on null throws; the exception
            // is reported and the count stays 0.
            if (CheckUtils.isNull(mPersonImplementationSummaryResponse)) {
                mPersonImplementationSummaryResponse = BrukareInfo.getInstance().getPersonImplementationSummaryResponse();
                if (!CheckUtils.isNull(mPersonImplementationSummaryResponse.getListDetail())) {
                    mPlanCount = mPersonImplementationSummaryResponse.getListDetail().size();
                }
            }

        } catch (Exception e) {
            CrashlyticsUtils.reportError(e);
        }
    }


    /**
     * Arguments are always set here, so fragments made this way never return null from
     * getArguments() in onCreateView.
     */
    public static ViewGenomforandePlanFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        ViewGenomforandePlanFragment fragment = new ViewGenomforandePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing the inflated view keeps its bindings and skips binding, receiver registration
        // and loading again; it also means the receiver is registered at most once per instance,
        // matching the single unregister in onDestroy.
        if (mFragView != null)
            return mFragView;
        mFragView = inflater.inflate(R.layout.fragment_view_genomforandeplanner_fragment, container, false);
        ButterKnife.bind(this, mFragView);

        ViewUtils.makeViewGone(mLoader);
        mImgAddNewPlan.setImageResource(R.drawable.plus_icon_large);
        // The add button shows only with "create" permission on the implementation plan key;
        // clicking it pushes the create fragment.
        if (BrukareInfo.getInstance().hasPermission("create", getString(R.string.implementation_plan_key))) {
            ViewUtils.makeViewVisible(mImgAddNewPlan);
        } else {
            ViewUtils.makeViewGone(mImgAddNewPlan);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        Utils.getLocalBroadcastMananger().registerReceiver(mNewDataMessagReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.newgfplancreated"));

        ListViewUtils.listScrollInterceptor(listViewGenomforandeplans, mSwipeRefreshLayout);
        PersonList currentPerson = BrukareInfo.getInstance().getBrukare();
        String personName = currentPerson.getPersonName();

        SkyddadUtils.maskIfSkyddadPersonName(currentPerson.isSkyddadPerson(), personName, mPersonNameView);

        mPersonNoView.setText(currentPerson.getPersonNumber());

        // Read-only mode needs both the feature flag and the argument under the key
        // "DocSearchResultChildAdapter" holding that same string; any other case shows the cached
        // data without a request.
        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
            String searchType = getArguments().getString("DocSearchResultChildAdapter");
            if ("DocSearchResultChildAdapter".equals(searchType)) {
                enableReadOnlyMode = true;
                String fromDate = getArguments().getString("fromdate");
                String toDate = getArguments().getString("tomdate");

                params.put("fromdate", fromDate);
                params.put("tomdate", toDate);

                // Here the header and list are built only after the fetch succeeds, because
                // reloadData is called from the success handler.
                onRefresh();
            } else {
                reloadData();
            }
        } else {
            reloadData();
        }
        return mFragView;
    }

    private void reloadData() {
        updateHeaderViewCount();
        updateGenomforandePlansList();
    }

    private void updateHeaderViewCount() {
        // With three plans the header reads the implementation_plan_value string followed by "
        // (3)".
        mHeader.setText(getString(R.string.implementation_plan_value) + " (" + mPlanCount + ")");
    }

    private void updateGenomforandePlansList() {
        // A new adapter replaces the old one on every reload; it gets only the activity and the
        // read-only flag here, plus the navigation on the next line.
        mViewGenomforandeplannerAdapter = new ViewGenomforandeplannerAdapter(getActivity(), enableReadOnlyMode);
        mViewGenomforandeplannerAdapter.updateNavigation(mFragmentNavigation);
        listViewGenomforandeplans.setAdapter(mViewGenomforandeplannerAdapter);
    }

    @OnClick({R.id.goback_icon, R.id.img_header_actionbtn})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.goback_icon:
                goBack();
                break;
            case R.id.img_header_actionbtn:
                mFragmentNavigation.pushFragment(BrukareCreateGenomforandePlanFragment.newInstance(0));
                break;
        }
    }

    private void fetchPersonImplementationSummary() {

        // This clears the swipe spinner that onRefresh has just set, so progress is shown through
        // mLoader instead; it runs before the guard, so a blocked call also hides the spinner.
        mSwipeRefreshLayout.setRefreshing(false);

        PersonList currentPerson = BrukareInfo.getInstance().getBrukare();

        if (mIsPersonImplementationSummaryApiActive) {
            return;
        }

        // The person id, enhet and verksamhet are taken from the current brukare on each fetch and
        // replace earlier values.
        params.put("personid", currentPerson.getId());
        params.put("enhetid", currentPerson.getEnhet());
        params.put("verksamhetid", currentPerson.getVerksamhet());

        ApiListener apiListener = new ApiListener<PersonImplementationSummaryResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonImplementationSummaryResponse response) {
                super.onApiSuccessResponse(response);

                // With no activity the fragment is detached, so the response is dropped before any
                // view is touched.
                if (CheckUtils.isNull(getActivity())) {
                    return;
                }

                try {
                    ViewUtils.makeViewGone(mLoader);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mIsPersonImplementationSummaryApiActive = false;
                    mPersonImplementationSummaryResponse = response;
                    BrukareInfo.getInstance().setPersonImplementationSummaryResponse(mPersonImplementationSummaryResponse);

                    // A null list detail throws here; it is caught and logged after the response
                    // is already stored, leaving the header and list unchanged.
                    mPlanCount = mPersonImplementationSummaryResponse.getListDetail().size();
                    reloadData();
                } catch (Exception e) {
                    Log.d(TAG, "onApiSuccessResponse: ", e);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (CheckUtils.isNull(getActivity())) {
                    return;
                }

                try {
                    ViewUtils.makeViewGone(mLoader);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mIsPersonImplementationSummaryApiActive = false;
                    // Retry calls onRefresh again and okay calls goBack; each handler first checks
                    // isAdded so that it does nothing once the fragment is gone.
                    ViewUtils.displayMessageWithOkCancel(getContext(), getString(R.string.api_error_log_person_plan_implementation), getString(R.string.retry), getString(R.string.okay),
                            (di, i) -> {
                                if(!isAdded()){
                                    return;
                                }
                                    di.dismiss();
                                    onRefresh();

                            },
                            (di, i) -> {
                                if(!isAdded()){
                                    return;
                                }
                                di.dismiss();
                                goBack();
                            });
                } catch (Exception e) {
                    Log.d(TAG, "onApiErrorResponse: ", e);
                }
            }
        };


        // The flag is set before execute so that a refresh arriving during the request is ignored.
        mIsPersonImplementationSummaryApiActive = true;
        new ApiPersonGetImplementationSummary(apiListener, params).execute();

        // In demo mode the loader stays hidden.
        if (TreservaApplication.isDemoMode()) {
            ViewUtils.makeViewGone(mLoader);
        } else {
            ViewUtils.makeViewVisible(mLoader);
        }
    }

    @Override
    public void onRefresh() {

        mSwipeRefreshLayout.setRefreshing(true);

        fetchPersonImplementationSummary();

    }

    /**
     * Any local broadcast with the new-plan action starts a refresh, so a plan created elsewhere
     * shows up in the list.
     */
    final BroadcastReceiver mNewDataMessagReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister since the fragment is being destroyed.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mNewDataMessagReceiver);
    }
}
