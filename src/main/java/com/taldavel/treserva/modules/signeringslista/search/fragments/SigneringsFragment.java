/*
 * Hosts a tabbed ViewPager under a header whose back icon triggers logout and whose action icon
 * opens NotificationsListFragment, and keeps a badge showing the notification count. onCreateView
 * inflates and caches the view, binds it with ButterKnife, sets up the pager and tabs, and
 * registers a local broadcast receiver that refreshes the badge from NotificationHelper. onDestroy
 * unregisters that receiver. onResume sends the same broadcast, so the badge refreshes on every
 * resume. notificationAlert, reached through the callback handed to NotificationsListFragment in
 * click, selects the second tab after a delay and broadcasts the person data plus a badge refresh.
 */
package com.taldavel.treserva.modules.signeringslista.search.fragments;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.notifications.interfaces.NotificationCallback;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.signeringslista.notification_settings.NotificationsListFragment;
import com.taldavel.treserva.modules.signeringslista.search.adapters.SigneringslistAdapter;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.tabs.TabLayout;

public class SigneringsFragment extends BaseFragment implements NotificationCallback {

    /**
     * Also logged as the screen name in onResume.
     */
    private static final String LOG_TAG = "SigneringsFragment";
    private View mFragView;
    private LogoutListener mLogoutListener;
    /**
     * Passed to ViewPager.setPageMargin, which takes pixels.
     */
    private static final int PAGE_MARGIN_VIEW_PAGER = 10;

    /**
     * Arguments go through setArguments so the framework restores them if the fragment is
     * recreated.
     */
    public static SigneringsFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        SigneringsFragment fragment = new SigneringsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.viewpager_signeringslista)
    ViewPager mViewpagerSigneringslista;
    @BindView(R.id.tabs_signeringslista)
    TabLayout mTabsSigneringslista;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.badge_count)
    MaterialBadgeTextView badgeCountView;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment returns to the foreground
        if (mFragView != null) {
            return mFragView;
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mFragView = inflater.inflate(R.layout.fragment_signeringslista, container, false);
        ButterKnife.bind(this, mFragView);

        txtHeader.setText(getString(R.string.search));

        // The back icon shows a logout drawable, matching click, which routes goback_icon to the
        // logout listener.
        gobackIcon.setImageResource(R.drawable.logout_white);
        ViewUtils.makeViewInvisible(imgHeaderActionbtn);
        imgHeaderActionbtn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_notification_icon));
        ViewUtils.makeViewVisible(imgHeaderActionbtn);

        SigneringslistAdapter signeringslistAdapter = new SigneringslistAdapter(getContext(), getChildFragmentManager());
        mViewpagerSigneringslista.setAdapter(signeringslistAdapter);
        mViewpagerSigneringslista.setPageMargin(PAGE_MARGIN_VIEW_PAGER);
        // The tabs are set up after the adapter is assigned, because setupWithViewPager builds its
        // tabs from the pager's adapter.
        initializeTab();
        // This sits after the cache check, so the receiver is registered only on the first
        // inflation. That matches the single unregister in onDestroy.
        Utils.getLocalBroadcastMananger().registerReceiver(mSigneringslistaNotificationReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.signeringslista.notification"));

        return mFragView;
    }

    private void initializeTab() {
        mTabsSigneringslista.setupWithViewPager(mViewpagerSigneringslista);
        // Every tab event hides the keyboard, so a keyboard opened by a field on one page does not
        // stay over another page.
        mTabsSigneringslista.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.hideVirtualKeyboard(getActivity());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.hideVirtualKeyboard(getActivity());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Utils.hideVirtualKeyboard(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a FunctionMenuActivity, the cast throws, the exception is only
            // logged, and mLogoutListener stays null.
            mLogoutListener = (FunctionMenuActivity) context;
        } catch (ClassCastException e) {
            Log.d(LOG_TAG, e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        click(mFragView);
    }

    /**
     * These four ids are the views the binding class wires to this method, and each one is handled
     * by its id below.
     */
    @OnClick({R.id.goback_icon, R.id.layout_header, R.id.viewB, R.id.img_header_actionbtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.goback_icon:
                mLogoutListener.onLoggingOutActivity();
                break;
            case R.id.layout_header:
            case R.id.viewB:
                Utils.hideVirtualKeyboard(getActivity());
                break;
            case R.id.img_header_actionbtn:
                // The fragment is pushed first, then handed this fragment as its callback, so it
                // can call notificationAlert back here.
                NotificationsListFragment notificationsListFragment = NotificationsListFragment.newInstance(0);
                mFragmentNavigation.pushFragment(notificationsListFragment);
                notificationsListFragment.callBack(this);
                break;
        }
    }

    @Override
    public void notificationAlert(final Response personData) {
        // postDelayed runs the block 100 ms later on the looper of the thread that created this
        // Handler.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Index 1 is the second tab. Selecting it also fires the listener from initializeTab,
            // which hides the keyboard.
            TabLayout.Tab tab = mTabsSigneringslista.getTabAt(1);
            tab.select();
            // The person data is broadcast first, then the action that
            // mSigneringslistaNotificationReceiver listens for, which refreshes the badge.
            Utils.sendLocalBroadcastMessage(
                    "com.taldavel.treserva.broadcast.notificationpersondata", personData);
            Utils.sendLocalBroadcastMessage(
                    "com.taldavel.treserva.broadcast.signeringslista.notification");
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the action this fragment's own receiver listens for, so the badge shows the
        // current count whenever the fragment resumes.
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
        LogInApp.info("screenName", LOG_TAG);
    }

    private final BroadcastReceiver mSigneringslistaNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A count of 3 shows the badge with text "3". A count of 0 makes it INVISIBLE,
                // which keeps its layout space, though its text is still set to "0".
                badgeCountView.setVisibility(NotificationHelper.getInstance().getNotificationCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                badgeCountView.setText(NotificationHelper.getInstance().getNotificationCount() + "");
            } catch (NullPointerException e) {
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView. It happens in onDestroy rather than on
        // view teardown because the cached view and its receiver outlive that.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mSigneringslistaNotificationReceiver);
    }

}
