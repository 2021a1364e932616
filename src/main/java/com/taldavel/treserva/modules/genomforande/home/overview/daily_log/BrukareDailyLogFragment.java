/*
 * Shows the current person's daily log summaries in a vertical list with a count in the header,
 * and reloads them on swipe, on retry and when a matching local broadcast arrives. onCreateView
 * reads the person from the BrukareInfo singleton. It then either shows the summaries already
 * cached there or, when opened from document search, starts a fetch bounded by dates.
 * fetchDailyLogSummary sends mParams to the summary API; on success the result replaces the list
 * stored in BrukareInfo, and reloadData rebuilds the adapter from that stored list. mParams is
 * shared across fetches, so keys set once stay in every later request.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.daily_log;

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
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetDailyLogSummary;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.PersonDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class BrukareDailyLogFragment
    extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  private final String LOG_TAG = BrukareDailyLogFragment.class.getName();
  @BindView(R.id.goback_icon)
  ImageView mGobackIcon;
  @BindView(R.id.txt_header)
  TextView mHeaderText;

  @BindView(R.id.person_name_tag)
  TextView mPersonNameView;
  @BindView(R.id.person_no_tag)
  TextView mPersonNoView;

  @BindView(R.id.img_header_actionbtn)
  ImageView mActionButton;
  @BindView(R.id.cardList)
  RecyclerView mCardList;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Request parameters that accumulate: keys are only put, never removed, so each fetch resends
   * whatever earlier steps added, while the person, enhet and verksamhet ids are overwritten every
   * time.
   */
  HashMap<String, String> mParams = new HashMap<>();
  PersonList mBrukare;
  private DailyLogAdapter mDailyLogAdapter;
  private View mFragView;
  /**
   * Registered once in onCreateView and unregistered in onDestroy; each matching broadcast starts
   * a new fetch.
   */
  private final BroadcastReceiver mNewDataMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      fetchDailyLogSummary();
    }
  };

  /**
   * instanceNo is stored under a fixed key; none of the shown code reads it back.
   */
  public static BrukareDailyLogFragment newInstance(int instanceNo) {
    Bundle args = new Bundle();
    args.putInt("com.ncapdevi.sample.argsInstance", instanceNo);
    BrukareDailyLogFragment fragment = new BrukareDailyLogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Utils.getLocalBroadcastMananger()
        .unregisterReceiver(mNewDataMessageReceiver);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // The inflated view is cached. When the view is requested again, the same tree is returned, so
    // binding, the permission check and receiver registration run only the first time.
    if (mFragView != null) {
      return mFragView;
    }
    mFragView = inflater.inflate(R.layout.fragment_brukare_dailylog, container, false);
    ButterKnife.bind(this, mFragView);
    // Must run before configureSearchDocument and any fetch, because it sets mBrukare, which both
    // of them read.
    configurePersonNameNumber();
    // The add button is shown only when BrukareInfo reports create permission for the daily log
    // key.
    if (BrukareInfo.getInstance()
        .hasPermission("create", getString(R.string.daily_log_key))) {
      ViewUtils.makeViewVisible(mActionButton);
    } else {
      ViewUtils.makeViewGone(mActionButton);
    }
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    mCardList.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mCardList.setLayoutManager(layoutManager);
    Utils.getLocalBroadcastMananger()
        .registerReceiver(
            mNewDataMessageReceiver,
            new IntentFilter("com.taldavel.treserva.broadcast.newdailylogcreated")
        );
    configureSearchDocument();
    return mFragView;
  }

  private void configureSearchDocument() {

    if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
      // For a fragment built by newInstance this key is absent, so from is null, and the equals
      // call with the constant first takes the else branch without a null check.
      String from = getArguments().getString("DocSearchResultChildAdapter");
      if ("DocSearchResultChildAdapter".equals(from)) {
        String fromDate = getArguments().getString("fromdate");
        String toDate = getArguments().getString("tomdate");
        // The search path sends dates but no processhudid, and it fetches at once instead of
        // showing cached data.
        mParams.put("fromdate", fromDate);
        mParams.put("tomdate", toDate);
        onRefresh();
      } else {
        mParams.put("processhudid", mBrukare.getProcesshudid());
        reloadData();
      }
    } else {
      mParams.put("processhudid", mBrukare.getProcesshudid());
      reloadData();
    }
  }

  private void configurePersonNameNumber() {
    mBrukare = BrukareInfo.getInstance()
        .getBrukare();
    String personName = mBrukare.getPersonName();
    SkyddadUtils.maskIfSkyddadPersonName(mBrukare.isSkyddadPerson(), personName, mPersonNameView);
    mPersonNoView.setText(mBrukare.getPersonNumber());
  }

  @Override
  public void onRefresh() {
    mSwipeRefreshLayout.setEnabled(true);
    // Demo mode skips the refresh indicator but still fetches. The indicator call is posted, so it
    // runs from the view's message queue rather than inline.
    if (!TreservaApplication.isDemoMode()) {
      mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }
    fetchDailyLogSummary();
    // The count is taken from the adapter shown now, not from the fetch just started; reloadData
    // rewrites the header when a response arrives. On the search path no adapter exists yet,
    // getItemCount throws on null, and the header shows 0.
    int no = 0;
    try {
      no = mDailyLogAdapter.getItemCount();
    } catch (Exception e) {
      // adapter may not be created yet; count stays 0
    }
    mHeaderText.setText(String.format(getString(R.string.search_results_dailylog), no));
  }

  @OnClick(R.id.goback_icon)
  public void goBack(View view) {
    getActivity().onBackPressed();
  }

  @OnClick(R.id.img_header_actionbtn)
  public void addNew(View view) {
    mFragmentNavigation.pushFragment(BrukareDailyLogAddFragment.newInstance(0));
  }

  /**
   * Builds a new adapter from the list held by BrukareInfo each time, so the list and the header
   * count always match whatever was stored last.
   */
  private void reloadData() {
    mDailyLogAdapter = new DailyLogAdapter(
        BrukareInfo.getInstance().getPersonDailyLogSummaryResponse());
    mCardList.setAdapter(mDailyLogAdapter);
    mHeaderText.setText(String.format(getString(R.string.search_results_dailylog), mDailyLogAdapter.getItemCount()));
  }

  private void fetchDailyLogSummary() {
    // Put again on every call, so the request carries the current person's ids even when mParams
    // came from an earlier fetch.
    mParams.put("personid", mBrukare.getId());
    mParams.put("enhetid", mBrukare.getEnhet());
    mParams.put("verksamhetid", mBrukare.getVerksamhet());
    mParams.put("isnativeapp", "true");

    ApiListener<PersonDailyLogResponse[]> brukareHomeResponseApiListener = new ApiListener<PersonDailyLogResponse[]>(
        getActivity()) {
      @Override
      public void onApiSuccessResponse(PersonDailyLogResponse[] response) {
        // The response can arrive after the fragment is detached, when touching views or resources
        // would fail; in that case the result is dropped and not stored in BrukareInfo either.
        if (!isAdded()) {
          return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        BrukareInfo.getInstance()
            .setPersonDailyLogSummaryResponse(new ArrayList<PersonDailyLogResponse>(Arrays.asList(response)));
        reloadData();
      }

      @Override
      public void onApiErrorResponse(VolleyError error) {
        // super runs before the attached check, so its handling happens even for a detached
        // fragment.
        super.onApiErrorResponse(error);
        if (!isAdded()) {
          return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // Retry re-runs onRefresh, which starts another fetch with the same mParams; the other
        // button closes the dialog and leaves through goBack(). Each button checks isAdded again
        // because the dialog can outlive the fragment's attachment.
        ViewUtils.displayMessageWithOkCancel(
            getContext(),
            getString(R.string.api_error_log_person_daily_log),
            getString(R.string.retry),
            getString(R.string.okay),
            (dialog, which) -> {
              if (!isAdded()) {
                return;
              }
              dialog.dismiss();
              onRefresh();
            },
            (dialog, which) -> {
              if (!isAdded()) {
                return;
              }
              dialog.dismiss();
              goBack();
            });
      }
    };

    new ApiPersonGetDailyLogSummary(brukareHomeResponseApiListener, mParams).execute();
  }
}
