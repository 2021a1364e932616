/*
 * Shows the list of delegations and lets the user reorder it. On the first view creation the
 * fragment binds its views, wires the toolbar and pull-to-refresh, then fetches the list while a
 * shimmer placeholder stands in for it. A successful fetch replaces the shared list, shows the
 * count in the title and rebuilds the list view; a failed one shows a dialog that leaves the
 * screen. Three sort buttons reorder that same list in place, each toggling its own direction, and
 * the toolbar search item shows or hides the panel holding those buttons.
 */
package com.taldavel.treserva.modules.delegering.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.delegering.adapters.DelegationOverviewRecyclerAdapter;
import com.taldavel.treserva.modules.delegering.api.ApiGetDelegeringList;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public class DelegationOverviewFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = DelegationOverviewFragment.class.getCanonicalName();
    public static final String PERSON_DATA_KEY = "person_data";
    /**
     * Cached root view. onCreateView returns it when it already exists, so binding, setup and the
     * first fetch run once per fragment instance.
     */
    View mFragView;

    @BindView(R.id.internal_overview_toolbar)
    MaterialToolbar mToolbarView;
    @BindView(R.id.delegation_list)
    FrameLayout listContainer;

    /**
     * The shared list that the sort methods reorder in place and that each new adapter is built
     * from; every successful fetch replaces it.
     */
    ArrayList<DelegationListModel> mDelegationListModels = new ArrayList<>();
    DelegationOverviewRecyclerAdapter mDelegationOviewViewAdapter;
    private LogoutListener mLogoutListener;
    /**
     * Direction flags, one per sort button. Each sort reads its own flag, flips it, and clears the
     * other two, so switching to a different button restarts that button's direction cycle.
     */
    private boolean sortSkapad, sortFromDate, sortAcceptera;
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout mShimmerLayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btn_skapad_sort)
    MaterialButton mBtnSortBySkapad;
    @BindView(R.id.btn_from_sort)
    MaterialButton mBtnSortByFromDate;
    @BindView(R.id.btn_acceptera_sort)
    MaterialButton mBtnSortByAcceptera;
    @BindView(R.id.sorting_layout)
    LinearLayout mSortingLayout;

    /**
     * The payload goes into the fragment's arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static DelegationOverviewFragment newInstance(int payload) {
        Bundle args = new Bundle();
        args.putInt("com.taldavel.treserva.meddelande.help", payload);
        DelegationOverviewFragment fragment = new DelegationOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance is the way to pass a payload.
     */
    public DelegationOverviewFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragView == null) {
            mFragView = inflater.inflate(R.layout.fragment_delegering_overview, container, false);
            ButterKnife.bind(this, mFragView);

            setupToolbar();
            // Installs an empty list view first, so the container already holds a RecyclerView
            // before any data arrives.
            setupRecylerViiewData();
            setUpPulltoRefresh();
            // Starts the first fetch, which also turns on the shimmer.
            getDelegationListApi();
        }
        return mFragView;
    }

    private void setUpPulltoRefresh() {

        // Registers this fragment so a swipe gesture calls onRefresh, which fetches the list
        // again.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    private void setupToolbar() {
        mToolbarView.setOnMenuItemClickListener(this);
        mToolbarView.setNavigationOnClickListener(view -> onBackPressed());
        mToolbarView.setNavigationIcon(R.drawable.back_arrow_white);
    }

    private void getDelegationListApi() {

        ApiListener<DelegationListModel[]> listener = new ApiListener<DelegationListModel[]>(getActivity()) {
            @Override
            public void onApiSuccessResponse(DelegationListModel[] response) {
                super.onApiSuccessResponse(response);
                // The reply can arrive after the fragment has been detached; getString and the
                // views would then fail, so the callback returns early.
                if (CheckUtils.isNull(getActivity())) return;

                try {

                    // Also stops the swipe spinner, in case this fetch came from pull-to-refresh.
                    shimmerEffect(false);
                    // Copies the response into a growable list for the sort methods. The server's
                    // order replaces any earlier sort, but the direction flags stay as they were.
                    mDelegationListModels = new ArrayList<>(Arrays.asList(response));

                    // Appends the item count to the title with a trailing space; for example, 3
                    // items give the delegate label followed by " (3) ".
                    mToolbarView.setTitle(getString(R.string.delegate) + " (" + mDelegationListModels.size() + ") ");
                    setupRecylerViiewData();

                } catch (Exception e) {
                    // Failures while building the list are only logged, so the shimmer has already
                    // been hidden by this point.
                    Log.d(TAG, "onApiSuccessResponse: ", e);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (CheckUtils.isNull(getActivity())) return;

                try {
                    shimmerEffect(false);
                    // requireNonNull makes a missing context throw here, where the surrounding
                    // catch logs it.
                    ViewUtils.displayMessage(Objects.requireNonNull(getContext()), getString(R.string.check_your_connection), (dialog, which) ->
                    {
                        if (getContext() != null) {
                            // Hides the keyboard before leaving, so it does not stay open over the
                            // previous screen.
                            Utils.hideVirtualKeyboard((Activity) getContext());
                        }
                        onBackPressed();
                    });

                    Log.d(TAG, "" + error);
                } catch (Exception e) {
                    Log.d(TAG, "onApiErrorResponse: ", e);
                }

            }
        };

        // The placeholder is shown before the request starts and stays until either callback hides
        // it.
        shimmerEffect(true);
        new ApiGetDelegeringList(listener).execute();
    }

    /**
     * This will enable the shimmer for the recycler view data
     *
     * @param isShimmerEffect true to show the shimmer, false to show the list
     */
    private void shimmerEffect(boolean isShimmerEffect) {
        try {
            // true hides the list behind the animated placeholder; false reverses that and also
            // ends the pull-to-refresh spinner.
            if (isShimmerEffect) {
                ViewUtils.makeViewVisible(mShimmerLayout);
                ViewUtils.makeViewGone(listContainer);
                mShimmerLayout.startShimmer();
            } else {

                mShimmerLayout.stopShimmer();
                ViewUtils.makeViewGone(mShimmerLayout);
                ViewUtils.makeViewVisible(listContainer);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // isShown is true only when the panel and all of its ancestors are visible, so a panel
        // inside a hidden parent is expanded rather than collapsed.
        if (item.getItemId() == R.id.search) {
            if (mSortingLayout.isShown()) {
                Fx.collapse(mSortingLayout);
            } else {
                Fx.expand(mSortingLayout);
                Fx.revalView(mSortingLayout);
            }
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the whole fetch, so the shimmer appears again and the list is
        // replaced.
        getDelegationListApi();
    }

    @OnClick({R.id.btn_skapad_sort, R.id.btn_from_sort, R.id.btn_acceptera_sort})
    public void onViewClicked(View view) {

        if (CheckUtils.isNull(mDelegationListModels)) return;

        switch (view.getId()) {
            case R.id.btn_skapad_sort:
                sortBySkapad();
                break;
            case R.id.btn_from_sort:
                sortByFromdate();
                break;
            case R.id.btn_acceptera_sort:
                sortByAcceptera();

                break;
        }
        // Every sort rebuilds the list view, which starts again at the top and replays the entry
        // animation.
        setupRecylerViiewData();
    }

    private void sortByAcceptera() {

        // With the flag false, the else branch runs, so the first tap sorts the trimmed accepted
        // text in descending order, ignoring case; the next tap sorts it ascending.
        if (sortAcceptera)
            Collections.sort(mDelegationListModels, (model1, model2) ->
                    model1.getAccepted().trim().compareToIgnoreCase(model2.getAccepted().trim())
            );
        else
            Collections.sort(mDelegationListModels, (model1, model2) ->
                    model2.getAccepted().trim().compareToIgnoreCase(model1.getAccepted().trim())
            );
        sortFromDate = false;
        sortSkapad = false;
        sortAcceptera = !sortAcceptera;
    }

    private void sortByFromdate() {
        // The comparator reads sortFromDate before it is flipped below, so the first tap sorts
        // ascending. For example, timestamps 200 and 100 come out as 100 then 200, and the second
        // tap reverses them.
        Collections.sort(mDelegationListModels, (model1, model2) -> {

            Date s1 = new Date(Utils.fetchTimeStamp(model1.getFromDate()));
            Date s2 = new Date(Utils.fetchTimeStamp(model2.getFromDate()));

            if (sortFromDate)
                return s2.compareTo(s1);

            return s1.compareTo(s2);
        });

        // Flipped only after sorting, so the comparator above sees the value from before this tap.
        sortFromDate = !sortFromDate;
        sortSkapad = false;
        sortAcceptera = false;
    }

    private void sortBySkapad() {
        // Follows the same ascending-then-descending cycle as the from-date sort, but uses each
        // model's datum timestamp.
        Collections.sort(mDelegationListModels, (model1, model2) -> {

            Date s1 = new Date(Utils.fetchTimeStamp(model1.getDatum()));
            Date s2 = new Date(Utils.fetchTimeStamp(model2.getDatum()));

            if (sortSkapad)
                return s2.compareTo(s1);

            return s1.compareTo(s2);
        });

        sortSkapad = !sortSkapad;
        sortAcceptera = false;
        sortFromDate = false;
    }

    /**
     * This will setup recyler view data
     */
    private void setupRecylerViiewData() {

        // A new RecyclerView is created on each call rather than the existing adapter being
        // updated.
        RecyclerView recyclerView = createRecyclerView();
        // The adapter is given the shared list itself rather than a copy, together with this
        // fragment and the navigation object.
        mDelegationOviewViewAdapter = new DelegationOverviewRecyclerAdapter(DelegationOverviewFragment.this, getContext(), mDelegationListModels, mFragmentNavigation);
        recyclerView.setAdapter(mDelegationOviewViewAdapter);
        // Clearing the container first keeps exactly one RecyclerView in it after each rebuild.
        listContainer.removeAllViews();
        listContainer.addView(recyclerView);
        Fx.recylcerViewAnimeTopDown(recyclerView);

    }

    /**
     * Creates the recycler view that holds the delegation list
     */
    private RecyclerView createRecyclerView() {
        // requireContext throws if the fragment is not attached, so this must run only while it
        // is.
        Context context = requireContext();
        RecyclerView recyclerView = new RecyclerView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        // Add padding at the top and bottom of the RecyclerView
        int topPadding = context.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        int bottomPadding = topPadding;  // Set the same padding for the bottom
        recyclerView.setPadding(0, topPadding, 0, bottomPadding);
        recyclerView.setClipToPadding(false);  // Important to make the padding visible

        // A vertical linear layout shows one delegation per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

}
