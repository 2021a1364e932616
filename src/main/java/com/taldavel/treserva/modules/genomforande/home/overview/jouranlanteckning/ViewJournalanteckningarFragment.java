/*
 * Shows the current person's journal note summary as a swipe-refreshable list, with the person's
 * name and number and a note count in the header. The list is built from the summary cached in
 * BrukareInfo. A fetch replaces that cache with the server's answer and rebuilds the adapter, and
 * a local broadcast about a newly created note starts the same fetch. When the document search
 * feature is on and the screen was opened from a search result, the date range from the arguments
 * goes into the request and a fetch starts at once. A failed fetch offers a retry or leaving the
 * screen.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personjournal.PersonJournalResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiPersonGetJournalSummary;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ViewJournalanteckningarFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = ViewJournalanteckningarFragment.class.getSimpleName();

    //Injecting widgets
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;

    @BindView(R.id.txt_header)
    TextView mHeaderText;

    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;

    @BindView(R.id.cardList)
    RecyclerView mCardList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.person_name_tag)
    TextView mPersonNameView;

    @BindView(R.id.person_no_tag)
    TextView mPersonNoView;

    private JournalViewAdapter mAdapter;
    private View mFragView;

    /**
     * Request parameters shared by every fetch. fromdate and tomdate, once put in, stay for all
     * later fetches, while the person keys are overwritten on each call.
     */
    HashMap<String, String> params = new HashMap<String, String>();

    public static ViewJournalanteckningarFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        ViewJournalanteckningarFragment fragment = new ViewJournalanteckningarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the view kept from an earlier call, so the binding, receiver registration and
        // data load below run only once per fragment instance.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView =
                inflater.inflate(R.layout.fragment_view_journal, container,
                        false);
        ButterKnife.bind(this, mFragView);

        // The add button is shown only when the user has the update permission for the journal
        // key.
        if (BrukareInfo.getInstance().hasPermission("update",
                getString(R.string.journal_key))) {
            ViewUtils.makeViewVisible(mActionButton);
        } else {
            ViewUtils.makeViewGone(mActionButton);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mCardList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mCardList.setLayoutManager(layoutManager);

        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        String name = brukare.getPersonName();
        // The name goes through SkyddadUtils together with the protection flag instead of being
        // set directly; the person number below is set as is.
        SkyddadUtils.maskIfSkyddadPersonName(brukare.isSkyddadPerson(), name, mPersonNameView);
        mPersonNoView.setText(brukare.getPersonNumber());

        // Because of the early return above this registers at most once per fragment, matching the
        // single unregister in onDestroy.
        Utils.getLocalBroadcastMananger().registerReceiver(mNewDataMessagReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.newjournalnotecreated"));

        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
            // Opened from the document search: fetch journal notes for the given date range
            if ("DocSearchResultChildAdapter".equals(getArguments().getString("DocSearchResultChildAdapter"))) {
                String fromDate = getArguments().getString("fromdate");
                String toDate = getArguments().getString("tomdate");
                params.put("fromdate", fromDate);
                params.put("tomdate", toDate);
                onRefresh();
            } else {
                reloadData();
            }
        } else {
            reloadData();
        }

        return mFragView;

    }

    /**
     * Any broadcast matching the filter triggers a refetch; the intent's contents are not read.
     */
    final BroadcastReceiver mNewDataMessagReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fetchPersonJournalSummary();
        }
    };

    /**
     * Builds a new adapter over the cached summary each time instead of updating the old one, then
     * writes the count into the header, e.g. three notes give the journal_value text followed by "
     * (3)".
     */
    private void reloadData() {
        mAdapter = new JournalViewAdapter(BrukareInfo.getInstance().getPersonJournalSummary());
        mCardList.setAdapter(mAdapter);

        mHeaderText.setText(
                getString(R.string.journal_value) + " (" + mAdapter.getItemCount() + ")");
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setEnabled(true);
        if (!TreservaApplication.isDemoMode()) {
            // Posted to the layout's queue rather than called directly, so the spinner starts
            // after the current pass even when onRefresh runs from onCreateView; in demo mode no
            // spinner is started.
            mSwipeRefreshLayout.post(
                    () -> mSwipeRefreshLayout.setRefreshing(true));
        }
        fetchPersonJournalSummary();
        // The fetch is asynchronous, so this count is from the adapter as it stands before the
        // response. On the document search path mAdapter is still null here, the call throws, and
        // the header shows " (0)" until reloadData runs after a successful fetch.
        int count = 0;
        try {
            count = mAdapter.getItemCount();
        } catch (Exception e) {

        }
        mHeaderText.setText(
                getString(R.string.journal_value) + " (" + count + ")");
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        goBack();
    }

    @OnClick(R.id.img_header_actionbtn)
    public void addNew(View view) {
        mFragmentNavigation.pushFragment(
                BrukareJournalAddFragment.newInstance(0));
    }

    /**
     * Copies the current person's ids into params on every call, keeping any date range already
     * there, then sends the request. Both callbacks do nothing once the fragment is no longer
     * added.
     */
    private void fetchPersonJournalSummary() {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        params.put("personid", brukare.getId());
        params.put("enhetid", brukare.getEnhet());
        params.put("verksamhetid", brukare.getVerksamhet());
        params.put("processhudid", brukare.getProcesshudid());
        params.put("isnativeapp", "true");

        ApiListener listener = new ApiListener<PersonJournalResponse[]>(getActivity()) {

            @Override
            public void onApiSuccessResponse(PersonJournalResponse[] result) {
                super.onApiSuccessResponse(result);
                // The response can arrive after the fragment was removed; returning here avoids
                // touching views or calling getString on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The array is copied into a mutable list and stored in BrukareInfo before
                    // reloadData, which reads the summary back from there.
                    BrukareInfo.getInstance().setPersonJournalSummary(
                            new ArrayList<>(Arrays.asList(result)));
                    reloadData();
                } catch (Exception e) {
                    CrashlyticsUtils.reportError(e);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!isAdded()) {
                    return;
                }
                try {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The retry button calls onRefresh, which fetches again with the same params;
                    // the okay button leaves the screen.
                    ViewUtils.displayMessageWithOkCancel(getContext(),
                            getString(R.string.api_error_log_person_journal_summary),
                            getString(R.string.retry), getString(R.string.okay),
                            (dialog, which) -> {
                                // Rechecked because the dialog can still be on screen after the
                                // fragment has been removed.
                                if (!isAdded())
                                    return;
                                dialog.dismiss(); // retry
                                onRefresh();
                            },
                            (dialog, which) -> {
                                if (!isAdded())
                                    return;
                                dialog.dismiss(); // ok
                                goBack();
                            });
                } catch (Exception e) {
                    CrashlyticsUtils.reportError(e);
                }
            }
        };
        ApiPersonGetJournalSummary mApiPersonGetJournalSummary = new ApiPersonGetJournalSummary(
                listener, params);
        mApiPersonGetJournalSummary.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.getLocalBroadcastMananger().unregisterReceiver(mNewDataMessagReceiver);
    }
}
