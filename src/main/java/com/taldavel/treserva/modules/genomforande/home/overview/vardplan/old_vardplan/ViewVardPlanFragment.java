/*
 * Shows one person's care plans with a header count, a pull-to-refresh list and an edit button.
 * The plans live in the BrukareInfo session: configureScreenData builds a new ViewVardPlanAdapter
 * that reads them from there. fetchPersonCarePlanSummary replaces them from the server, then
 * rebuilds the adapter and the button. mParams collects request parameters across calls, and
 * mIsPersonCarePlanSummaryApiActive keeps a second request from starting while one is outstanding.
 * When the fragment is opened from a document search with the feature on, the first fetch also
 * sends the passed date range.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetCarePlanSummary;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ViewVardPlanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ViewVardPlanFragment.class.getSimpleName();
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.img_header_actionbtn)
    ImageView mActionButton;
    @BindView(R.id.cardList)
    ListView mCardList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.person_name_tag)
    TextView mPersonNameView;
    @BindView(R.id.person_no_tag)
    TextView mPersonNoView;

    View mFragView;

    ArrayList<PersonCarePlanResponse> mPersonCarePlanSummaryResponse;
    ViewVardPlanAdapter mViewVardPlanAdapter;

    boolean mIsPersonCarePlanSummaryApiActive = false;

    HashMap<String, String> mParams = new HashMap<>();

    public static ViewVardPlanFragment newInstance(int instances) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instances);
        ViewVardPlanFragment fragment = new ViewVardPlanFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so returning to the fragment reuses it and
        // skips all setup below, while onResume still reloads the list.
        if (mFragView != null) {
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_view_vardplan, container, false);
        ButterKnife.bind(this, mFragView);

        configureScreenUI();
        configurePersonNameNumber();
        configureSearchDocument();

        return mFragView;
    }

    /**
     * When opened from a document search result, loads the care plans for the given date range.
     */
    private void configureSearchDocument() {
        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
            // The search path is taken only when the argument stored under
            // "DocSearchResultChildAdapter" equals that same string. A missing argument gives null
            // and falls through to the session data.
            if ("DocSearchResultChildAdapter".equals(getArguments().getString("DocSearchResultChildAdapter"))) {
                String mFromDate = getArguments().getString("fromdate");
                String mToDate = getArguments().getString("tomdate");
                // These keys stay in mParams, so later refreshes of this fragment send the same
                // date range.
                mParams.put("fromdate", mFromDate);
                mParams.put("tomdate", mToDate);
                mParams.put("personnumber", BrukareInfo.getInstance().getBrukare().getPersonNumber());
                // No adapter exists yet on this path. onResume later builds one from the session,
                // and the fetch callback rebuilds it when data arrives.
                onRefresh();
            } else {
                configureScreenData();
            }

        } else {
            configureScreenData();
        }
    }

    private void configurePersonNameNumber() {
        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        String name = brukare.getPersonName();
        // The name goes to SkyddadUtils together with the protection flag, which decides what
        // mPersonNameView shows, while the number is set directly.
        SkyddadUtils.maskIfSkyddadPersonName(brukare.isSkyddadPerson(),name,mPersonNameView);
        mPersonNoView.setText(brukare.getPersonNumber());
    }

    private void configureScreenData() {
        mViewVardPlanAdapter = new ViewVardPlanAdapter();
        mCardList.setAdapter(mViewVardPlanAdapter);
        // The header count comes from the new adapter, so it is 0 when the session holds no
        // care-plan list.
        mHeaderText.setText(String.format(getString(R.string.care_plans),mViewVardPlanAdapter.getCount()));
    }

    private void configureScreenUI() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        boolean isValid = !CheckUtils.isNull(BrukareInfo.getInstance().getPersonCarePlanResponse());
        boolean hasRbacPermission = BrukareInfo.getInstance().hasPermission("update", getString(R.string.care_plan_key));

        // The edit icon is shown only when care plans are loaded and the user may update them
        if (isValid && hasRbacPermission) {
            ViewUtils.makeViewVisible(mActionButton);
        } else {
            ViewUtils.makeViewGone(mActionButton);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here picks up any list stored in the session while the fragment was away,
        // since the cached view skips the onCreateView setup.
        configureScreenData();
      LogInApp.info("screenName", TAG);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setEnabled(true);

        // In demo mode the spinner is not started, though the fetch still runs.
        if (!TreservaApplication.isDemoMode())
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));

        fetchPersonCarePlanSummary();

        int count = 0;
        try {
            // The count is read before the response arrives, so it reflects the current adapter.
            // With no adapter yet, the catch leaves it at 0, and configureScreenData in the
            // success callback sets the new count.
            count = mViewVardPlanAdapter.getCount();
        } catch (Exception ex) {
            //ignore as of now
        }
        mHeaderText.setText(String.format(getString(R.string.care_plans),count));
    }


    private void fetchPersonCarePlanSummary() {

        //Check for flag. Do not do anything if any API is in-progress for the screen
        if (mIsPersonCarePlanSummaryApiActive)
            return;

        PersonList brukare = BrukareInfo.getInstance().getBrukare();
        // Person identifiers are rewritten on every fetch, so they follow the current brukare in
        // the session.
        mParams.put("personid", brukare.getId());
        mParams.put("enhetid", brukare.getEnhet());
        mParams.put("verksamhetid", brukare.getVerksamhet());
        mParams.put("processhudid", brukare.getProcesshudid());

        ApiListener<PersonCarePlanResponse[]> apiResponseListener = new ApiListener<PersonCarePlanResponse[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(PersonCarePlanResponse[] response) {

                // Responses can arrive after the fragment has left, so only the spinner and flag
                // are reset then.
                mSwipeRefreshLayout.setRefreshing(false);
                // Clearing the flag before the lifecycle checks matters, because if it stayed true
                // every later fetchPersonCarePlanSummary call would return at once.
                mIsPersonCarePlanSummaryApiActive = false;
                if (getActivity() == null) return;
                if (!isAdded()) return;

                // The array is copied into a modifiable ArrayList, then stored in the session so
                // that the adapter built next reads it.
                mPersonCarePlanSummaryResponse = new ArrayList<>(Arrays.asList(response));

                // Saving in session
                BrukareInfo.getInstance().setPersonCarePlanResponse(mPersonCarePlanSummaryResponse);
                configureScreenData();
                // configureScreenUI runs again because the edit button depends on the session list
                // just stored.
                configureScreenUI();
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {

                super.onApiErrorResponse(error);
                mSwipeRefreshLayout.setRefreshing(false);
                mIsPersonCarePlanSummaryApiActive = false;
                if (getActivity() == null) return;
                if (!isAdded()) return;

                // One handler calls onRefresh to retry and the other calls goBack. Both check
                // isAdded first because the dialog can outlive the fragment.
                ViewUtils.displayMessageWithOkCancel(getContext(), getString(R.string.api_error_log_person_care),
                        getString(R.string.retry), getString(R.string.okay),
                        (dialog, which) -> {
                            if (!isAdded()) return;
                            dialog.dismiss();
                            onRefresh();
                        }, (dialog, which) -> {
                            if (!isAdded()) return;
                            dialog.dismiss();
                            goBack();
                        });

            }
        };


        // The flag is set just before the request starts, and both callbacks clear it.
        mIsPersonCarePlanSummaryApiActive = true;
        new ApiPersonGetCarePlanSummary(apiResponseListener, mParams).execute();
    }

    @OnClick({R.id.goback_icon, R.id.img_header_actionbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback_icon:
                goBack();
                break;
            case R.id.img_header_actionbtn:
                // The edit button opens the add screen through mFragmentNavigation, with 0 as its
                // argument.
                mFragmentNavigation.pushFragment(BrukareCarePlanUppfoljningAddFragment.newInstance(0));
                break;

        }
    }
}
