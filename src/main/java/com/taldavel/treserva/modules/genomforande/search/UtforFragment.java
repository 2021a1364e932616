/*
 * Hosts the search screen. On first creation it inflates the layout, binds the toolbar, tabs and
 * pager, and fills the pager with a person-search page, plus a document-search page when allowed.
 * The inflated view is kept in a field, so later calls to onCreateView return it unchanged and the
 * pages are built only once. The login data read from preferences helps decide whether the
 * document page is added. The toolbar's navigation button and back presses both go to the logout
 * listener taken from the host activity in onAttach.
 */
package com.taldavel.treserva.modules.genomforande.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.search.document.api.permission.response.GetDocumentListResponse;
import com.taldavel.treserva.modules.genomforande.search.document.view.DocSearchFragment;
import com.taldavel.treserva.modules.genomforande.search.utfor.UtforSearchFragment;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.uiux.DepthPageTransformer;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public class UtforFragment extends BaseFragment {

    @BindView(R.id.topAppBar)
    MaterialToolbar mTopAppBar;
    @BindView(R.id.tab_genomforande)
    TabLayout mTabs;
    @BindView(R.id.view_pager_genomforande)
    ViewPager mViewPager;

    /**
     * Filled in onCreateView, where pages appear in the order of the addFragment calls, so the
     * person page is always the first tab.
     */
    UtforViewPagerAdapter mViewPagerAdapter;
    private static final String TAG = "UtforFragment";
    private LogoutListener mLogoutListener;
    /**
     * Cached root view; once it is non-null, onCreateView returns it and skips all setup, so
     * bindings and pages are created only once per fragment instance.
     */
    private View mFragView;

    /**
     * Only read as a condition in checkSokDocumentTabEnabled: the document page is added only
     * while this is null.
     */
    private GetDocumentListResponse mDocumentListResponse;
    private LoginResponse loginResponse;

    public UtforFragment() {
    }


    /**
     * Stores the given number in the arguments bundle under a fixed key, since the no-argument
     * constructor takes no data.
     */
    public static UtforFragment newInstance(int instance) {
        Bundle extras = new Bundle();
        extras.putInt("com.ncapdevi.sample.argsInstance", instance);

        UtforFragment fragment = new UtforFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Reuse the already inflated view when the fragment is shown again
        if (mFragView != null)
            return mFragView;
        mFragView = inflater.inflate(R.layout.fragment_genomforande, container, false);
        // Binding must come before any use of mTopAppBar, mTabs or mViewPager below, as those
        // fields are null until then.
        ButterKnife.bind(this, mFragView);

        // Read here, before checkSokDocumentTabEnabled, which calls a method on it.
        loginResponse = AppPreferences.fetchData("userdata");

        mTopAppBar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        mViewPagerAdapter = new UtforViewPagerAdapter(getChildFragmentManager(), 0);
        UtforSearchFragment mPageEl = UtforSearchFragment.newInstance(0);
        mViewPagerAdapter.addFragment(mPageEl, "Sök person");
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setPageTransformer(true, new DepthPageTransformer());

        // Called after the adapter is set, so the tabs take their titles from the adapter's pages;
        // TabLayout also watches the adapter, so a page added later gets its own tab.
        mTabs.setupWithViewPager(mViewPager);

        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Closes the soft keyboard whenever a tab is selected, including by swiping the
                // pager.
                Utils.hideVirtualKeyboard(getActivity());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        checkSokDocumentTabEnabled();
        return mFragView;
    }


    /**
     * Adds the document-search page only when all three conditions hold: the SOK_DOCUMENT feature
     * is on, the stored login allows document search, and mDocumentListResponse is null.
     * notifyDataSetChanged is needed because the adapter is already attached to the pager; it
     * makes the pager and the linked tabs pick up the second page.
     */
    private void checkSokDocumentTabEnabled() {
        if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT) && loginResponse.isSearchDocumentActivated() && CheckUtils.isNull(mDocumentListResponse)) {
            DocSearchFragment mPage1 = DocSearchFragment.newInstance(0);
            mViewPagerAdapter.addFragment(mPage1, "Sök dokumentation");
            mViewPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a FunctionMenuActivity, the cast fails, the exception is only
            // logged, and mLogoutListener stays null.
            mLogoutListener = (FunctionMenuActivity) context;
        } catch (ClassCastException e) {
            Log.d(TAG, e.toString());
        }
    }


    @Override
    public void onBackPressed() {

        // Back navigation, whether from the system or the toolbar icon set up in onCreateView, is
        // handed to the activity's logout handling.
        mLogoutListener.onLoggingOutActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, also when onCreateView reused the cached view, so
        // keyboard hiding and the screen-name log happen each time.
        Utils.hideVirtualKeyboard(getActivity());
        LogInApp.info("screenName", TAG);
    }
}
