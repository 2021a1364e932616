/*
 * Hosts the main dashboard: a bottom tab bar whose tabs, and the matching root fragments handed to
 * a FragNavController, are built in onCreate from the feature flags in the stored login data. Tabs
 * and fragments are added in the same order, so a tab's position is also the index of its root
 * fragment, while mAppPositions records which position each INDEX_ constant landed on so the badge
 * receivers can find their tab. Local broadcasts drive the badge counts, the unsynced-data button
 * and forced logout on SSL errors; the receivers are registered at the end of onCreate and
 * unregistered in onDestroy. Back presses and the logout flow share one rule: an empty current
 * stack leads to the logout prompt.
 */
package com.taldavel.treserva.modules.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.notifications.models.NotificationResponseModel;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.view.UnsyncedDataActivity;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.delegering.fragments.DelegationOverviewFragment;
import com.taldavel.treserva.modules.genomforande.search.UtforFragment;
import com.taldavel.treserva.modules.genomforande.search.utfor.UtforSearchFragment;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.meddelande.MeddelandeFragment;
import com.taldavel.treserva.modules.scanning.multiple.ScanningMultiImagesFragment;
import com.taldavel.treserva.modules.scanning.single_scan.fragment.ScanningFragment;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetTodaysNotificationRequest;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SigneringsFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ncapdevi.fragnav.FragNavController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FunctionMenuActivity extends BaseActivity implements FragmentNavigation,
        StartFragment.OnFeatureSelectedListener, LogoutListener {

    /**
     * Feature indices; INDEX_START is also the tab and fragment selected at launch. INDEX_VARDPLAN
     * and INDEX_DELEGERING never get a tab in onCreate, so they never get an entry in
     * mAppPositions.
     */
    private static final int INDEX_START = 0;
    private static final String TAG = "FunctionMenuActivity";
    public static final int INDEX_MEDDELANDE = 1;
    public static final int INDEX_UTFORANDE = 2;
    public static final int INDEX_SIGNERING = 3;
    public static final int INDEX_VARDPLAN = 4;
    public static final int INDEX_SCANNING = 5;
    public static final int INDEX_DELEGERING = 6;
    /**
     * Here we assign the positions to make it easier for us when switching
     */
    private final HashMap<Integer, Integer> mAppPositions = new HashMap<>();
    /**
     * Next free tab position, bumped by addBottomBarTab after each tab, so once onCreate is done
     * it equals the number of tabs.
     */
    private int appPositions = 0;
    /**
     * Root fragments in the same order as the tabs; onCreate fills it before handing it to
     * mNavController, so an entry's index is the position of the tab added with it.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tabs)
    TabLayout bottomTabBar;
    @BindView(R.id.view_border)
    View viewBorder;
    @BindView(R.id.btn_unsynced_data)
    RelativeLayout btnUnsyncedData;
    @BindView(R.id.activityRoot)
    RelativeLayout activityRoot;
    /**
     * Navigation API
     */
    private FragNavController mNavController = new FragNavController(getSupportFragmentManager(), R.id.container);
    /**
     * Set once the request for today's notifications has answered successfully; onResume
     * re-broadcasts the signering badge update only after that.
     */
    private boolean notificationInitialized = false;
    /**
     * Any SSL error broadcast ends the session at once, with the SSL-error logout reason.
     */
    private final BroadcastReceiver mSslErrorMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SessionManager.logOutCurrentUser(FunctionMenuActivity.this,
                    "SslError", Constants.Login.LogOutSslErrorReason);
        }
    };
    private final BroadcastReceiver mUnreadMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The unread count arrives as a string in the "extradata" extra; an intent with no
            // extras throws here, before the try block.
            String unreadCount = (Objects.requireNonNull(intent.getExtras())).getString("extradata");
            try {
                // Finds the Meddelande tab by its recorded position; when that tab was never
                // added, the map lookup is null and requireNonNull throws, which the catch below
                // turns into a no-op.
                TextView tab_badge = Objects.requireNonNull(
                        Objects.requireNonNull(
                                bottomTabBar.getTabAt(
                                        Objects.requireNonNull(
                                                mAppPositions.get(FunctionMenuActivity.INDEX_MEDDELANDE))))
                                .getCustomView())
                        .findViewById(R.id.tab_badge);

                // The badge shows only for a count above zero, e.g. "3" shows "3" while "0" leaves
                // it invisible; the text is set either way.
                tab_badge.setVisibility(Objects.requireNonNull(unreadCount) != null &&
                        Integer.valueOf(unreadCount) > 0 ? View.VISIBLE : View.INVISIBLE);
                tab_badge.setText(unreadCount);
            } catch (NullPointerException ignore) {
                // Just ignore the exception for now in case something blows
                // in the beta version
            }
        }
    };
    private final BroadcastReceiver mSigneringslistaNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Same lookup as the unread receiver, for the Signering tab; here the count comes
                // from NotificationHelper instead of from the intent.
                TextView tab_badge = Objects.requireNonNull(
                        Objects.requireNonNull(
                                bottomTabBar.getTabAt(
                                        Objects.requireNonNull(
                                                mAppPositions.get(FunctionMenuActivity.INDEX_SIGNERING))))
                                .getCustomView())
                        .findViewById(R.id.tab_badge);
                tab_badge.setVisibility(NotificationHelper.getInstance()
                        .getNotificationCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                tab_badge.setText("" + NotificationHelper.getInstance().getNotificationCount());
            } catch (NullPointerException ignore) {
                // Just ignore the exception for now in case something blows
                // in the beta version
            }
        }
    };
    private final BroadcastReceiver mOfflineMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-evaluates the unsynced-data button after offline data has been synced.
            checkForUnsyncedData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_menu);
        ButterKnife.bind(this);
        // Needs the views bound just above, since the layout listener reads activityRoot and the
        // tab bar.
        addScrollSpaceToViewSearch();
        // login detail
        LoginResponse loginData = AppPreferences.fetchData("userdata");

        // START
        addBottomBarTab(bottomTabBar, R.drawable.selector_home_tab, R.string.start, INDEX_START);
        // Start is always added first, so it sits at position 0; with no login data it is the only
        // tab.
        fragments.add(StartFragment.newInstance(0));

        // MEDDELANDE
        if (!CheckUtils.isNull(loginData) && loginData.getIsMeddelandeActivated()) {
            // Each optional tab depends on its own flag in the stored login data, and its fragment
            // is added right after it to keep the tab and fragment lists aligned.
            addBottomBarTab(bottomTabBar, R.drawable.selector_meddelande_tab, R.string.meddelande, INDEX_MEDDELANDE);
            fragments.add(MeddelandeFragment.newInstance(0));
        }

        // UTFORANDE
        if (!CheckUtils.isNull(loginData) && loginData.getIsGenomforandeActivated()) {
            addBottomBarTab(bottomTabBar, R.drawable.selector_utforar_tab, R.string.utforardoc, INDEX_UTFORANDE);
            // The SOK_DOCUMENT feature picks which Utforande fragment sits under the same tab.
            if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT)) {
                fragments.add(UtforFragment.newInstance(0));
            } else {
                fragments.add(UtforSearchFragment.newInstance(0));
            }
        }

        // SIGNERING
        if (!CheckUtils.isNull(loginData) && loginData.getIsSigneringsListaActivated()) {
            addBottomBarTab(bottomTabBar, R.drawable.selector_signering_tab, R.string.signering, INDEX_SIGNERING);
            fragments.add(SigneringsFragment.newInstance(0));
            // Today's notifications are fetched only when none are cached on the current user;
            // otherwise a broadcast asks the badge receiver to refresh from what is already
            // loaded.
            if (SessionManager.isUserSessionActive()) {
                if (CheckUtils.isNull(TreservaApplication.getCurrentUser().getTodaysNotificationList())) {
                    getTodaysNotificationApi();
                } else {
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
                }
            }
        }

        // SCANNING
        if (!CheckUtils.isNull(loginData) && loginData.getScanningAppActivated()) {
            addBottomBarTab(bottomTabBar, R.drawable.selector_scanning_tab, R.string.scanning, INDEX_SCANNING);
            // The SCANNING_MULTI feature picks between the multi-image and the single scanning
            // fragment for the same tab.
            if (Features.isFeatureEnabled(Features.Names.SCANNING_MULTI)) {
                fragments.add(ScanningMultiImagesFragment.newInstance(0));
            } else {
                fragments.add(ScanningFragment.newInstance(0));
            }
        }


        // Root fragments must be set before initialize; the controller then starts on the Start
        // fragment or restores from savedInstanceState.
        mNavController.setRootFragments(fragments);
        mNavController.initialize(INDEX_START, savedInstanceState);

        bottomTabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected position doubles as the fragment index because tabs and fragments
                // were added in step.
                int position = bottomTabBar.getSelectedTabPosition();
                switchTabPositions(position);
                Utils.hideVirtualKeyboard(FunctionMenuActivity.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects the Start tab so the tab bar and the controller agree at launch.
        onFeatureSelected(0);

        // Register the broadcast receivers
        Utils.getLocalBroadcastMananger().registerReceiver(mSslErrorMsgReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.comm.sslerror"));
        Utils.getLocalBroadcastMananger().registerReceiver(mUnreadMessageReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.unreadmessages"));
        Utils.getLocalBroadcastMananger().registerReceiver(mSigneringslistaNotificationReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.signeringslista.notification"));
        Utils.getLocalBroadcastMananger().registerReceiver(mOfflineMessageReceiver,
                new IntentFilter("com.taldavel.treserva.broadcast.offlinedatasynced"));
        SessionManager.getUserSessionTimeoutValue(this);

        // Create the signeringslista notification channel
        String channelName = NotificationHelper.getInstance().signeringslistaChannelName();
        NotificationHelper.getInstance().createChannel(channelName);
    }

    /**
     * Passes positions 0 to 5 straight to the controller as fragment indices and ignores any
     * higher one. Example: with Start, Utforande and Signering tabs, tapping the third tab gives
     * position 2, which matches the INDEX_UTFORANDE case and shows fragment 2, the Signering
     * fragment.
     */
    private void switchTabPositions(int position) {
        switch (position) {
            case INDEX_MEDDELANDE:
                mNavController.switchTab(INDEX_MEDDELANDE);
                break;
            case INDEX_UTFORANDE:
                mNavController.switchTab(INDEX_UTFORANDE);
                break;
            case INDEX_SIGNERING:
                mNavController.switchTab(INDEX_SIGNERING);
                break;
            case INDEX_VARDPLAN:
                mNavController.switchTab(INDEX_VARDPLAN);
                break;
            case INDEX_SCANNING:
                mNavController.switchTab(INDEX_SCANNING);
                break;
            case INDEX_START:
                mNavController.switchTab(INDEX_START);
                break;
            default:
                break;
        }
    }

    /**
     * Loads today's signering notifications: a success stores them on the current user and seeds
     * NotificationHelper, and an error shows a dialog whose retry button calls this method again.
     */
    private void getTodaysNotificationApi() {

        ApiListener apiListener = new ApiListener<String>(this) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);

                if (!CheckUtils.isNull(response)) {
                    NotificationResponseModel notificationResponse;
                    // Unparseable JSON falls back to an empty model, so the user and the helper
                    // are still initialized.
                    try {
                        notificationResponse = new Gson().fromJson(response, NotificationResponseModel.class);
                    } catch (Exception e) {
                        notificationResponse = new NotificationResponseModel();
                        Log.d(TAG, "onApiSuccessResponse: ", e);
                    }
                    TreservaApplication.getCurrentUser().setTodaysNotificationList(notificationResponse);
                    NotificationHelper.getInstance().initializeNotifications(notificationResponse);
                }
                // Set even when the response is null, so onResume starts re-broadcasting badge
                // updates after any successful reply.
                notificationInitialized = true;
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(FunctionMenuActivity.this);
                alertDialog.setTitle(R.string.notification_failed);
                alertDialog.setMessage(R.string.retry_failed_api);
                alertDialog.setIcon(R.drawable.signeringslista_home_icon);
                alertDialog.setPositiveButton(getString(R.string.okay), (dialog, which) -> dialog.cancel());
                // Retry sends a fresh request; each new failure shows a new dialog.
                alertDialog.setNegativeButton(getString(R.string.retry), (dialog, which) -> {
                    dialog.cancel();
                    getTodaysNotificationApi();
                });

                // Make sure the dialog is secure
                FlagSecureHelper.markDialogAsSecure(alertDialog.show());
            }
        };
        ApiGetTodaysNotificationRequest apiGetTodaysNotificationRequest = new ApiGetTodaysNotificationRequest(apiListener);
        apiGetTodaysNotificationRequest.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister broadcast messages
        Utils.getLocalBroadcastMananger().unregisterReceiver(mSslErrorMsgReceiver);
        // Each of the four receivers registered in onCreate is removed here.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mUnreadMessageReceiver);
        Utils.getLocalBroadcastMananger().unregisterReceiver(mSigneringslistaNotificationReceiver);
        Utils.getLocalBroadcastMananger().unregisterReceiver(mOfflineMessageReceiver);
    }

    @Override
    public void onBackPressed() {
        // When the controller reports an empty current stack, back leads to the logout prompt;
        // otherwise a BaseFragment handles back itself and any other fragment is popped.
        if (mNavController.getCurrentStack().size() == 0) {
            onLoggingOutActivity();
        } else {
            Fragment fragment = mNavController.getCurrentFrag();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onBackPressed();
            } else {
                navigateToPreviousFragment();
            }
        }
    }

    /**
     * Public way for fragments to step back, with the same empty-stack rule as onBackPressed.
     */
    public void navigateToPreviousFragment() {
        if (mNavController.getCurrentStack().size() == 0) {
            onLoggingOutActivity();
        } else {
            mNavController.popFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the controller's state so initialize can restore it from the bundle in onCreate.
        mNavController.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unsynced-data button each time the screen returns to the foreground.
        checkForUnsyncedData();
        // Update the list of signeringslista notifications only after
        // they have been initialized
        if (notificationInitialized) {
            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
        }
    }

    private void checkForUnsyncedData() {
        // The button is GONE rather than INVISIBLE when nothing is unsynced, so it takes no layout
        // space.
        btnUnsyncedData.setVisibility(OfflineDataManager.unsyncedDataExists() ? View.VISIBLE :
                View.GONE);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // Pushes onto the stack of the currently shown tab through the controller.
        mNavController.pushFragment(fragment);
    }

    @Override
    public void popFragment() {
        mNavController.popFragment();
    }

    @Override
    public void onFeatureSelected(int appPosition) {

        try {
            // Selects the tab at appPosition and shows its fragment. When no tab exists there,
            // getTabAt returns null, requireNonNull throws and the Delegation overview is pushed
            // instead; e.g. with only Start and Meddelande tabs, onFeatureSelected(3) pushes the
            // overview.
            Objects.requireNonNull(bottomTabBar.getTabAt(appPosition)).select();
            mNavController.switchTab(appPosition);
        } catch (NullPointerException ignore) {
            pushFragment(DelegationOverviewFragment.newInstance(0));
        }
    }

    @Override
    public void onLoggingOutActivity() {

        // With no unsynced data a plain confirm dialog is shown; otherwise a warning about
        // unsynced data is shown, whose button still logs out.
        if (!OfflineDataManager.unsyncedDataExists()) {
            //Create the dialog box
            AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(this);
            alertDialog.setTitle(getString(R.string.do_you_want_to_log_out));
            alertDialog.setMessage(getString(R.string.log_out));
            alertDialog.setPositiveButton(getString(R.string.log_out), (dialog, which) -> {
                performLogout();
                dialog.cancel();
            });

            alertDialog.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            // Show the dialog
            FlagSecureHelper.markDialogAsSecure(alertDialog.show());
        } else {
            View.OnClickListener okListener = view -> performLogout();
            ViewUtils.displayMessageWithUnsyncButton(this, getString(R.string.unsync_logout),
                    "", getString(R.string.log_out), okListener, true,
                    null, null, null);
        }
    }

    /**
     * Inflates a custom icon-and-title view for the tab, appends it, and maps appIndex to the
     * position it got. Example: with Meddelande off and Utforande on, START maps to 0 and
     * UTFORANDE to 1, so the badge receivers look up tab 1 for it.
     */
    private void addBottomBarTab(TabLayout tabLayout, final int resID, final int titleID,
                                 int appIndex) {
        TabLayout.Tab tab = tabLayout.newTab();
        View view = getLayoutInflater().inflate(R.layout.tab_custom_icon, null);
        ImageView img = view.findViewById(R.id.tab_icon);
        img.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resID, null));
        TextView title = view.findViewById(R.id.tab_text);
        title.setText(getString(titleID));
        tab.setCustomView(view);
        tabLayout.addTab(tab);
        mAppPositions.put(appIndex, appPositions);
        appPositions++;
    }

    private void performLogout() {
        // Shows a progress dialog while the session is logged out with the normal logout reason.
        ViewUtils.getProgressDialog(FunctionMenuActivity.this, null,
                getString(R.string.logging_out), false).show();
        SessionManager.logOutCurrentUser(FunctionMenuActivity.this, "", Constants.Login.NormalLogOutReason);
    }

    @OnClick(R.id.btn_unsynced_data)
    public void sendMessage(View view) {
        startActivity(new Intent(this, UnsyncedDataActivity.class));
    }

    /**
     * Watches layout changes on the root to detect the soft keyboard: a height gap above 200 dp
     * between the window's root view and activityRoot counts as an open keyboard, which hides the
     * tab bar, border and unsynced-data button.
     */
    private void addScrollSpaceToViewSearch() {

        final ViewTreeObserver.OnGlobalLayoutListener listener = () -> {

            // Example: a root view of 2000 px and an activityRoot of 1200 px give 800 px; if 200
            // dp comes to 600 px, the keyboard branch hides the bars.
            int heightDiff = activityRoot.getRootView().getHeight()
                    - activityRoot.getHeight();
            if (heightDiff > Utils.dp2px(FunctionMenuActivity.this, 200)) { // if more than 200 dp, it's probably a keyboard..

                // Hides only while something is still shown, so repeated layout passes do nothing
                // more.
                if (bottomTabBar.isShown() || viewBorder.isShown()) {
                    ViewUtils.makeViewGone(bottomTabBar);
                    ViewUtils.makeViewGone(viewBorder);
                    ViewUtils.makeViewGone(btnUnsyncedData);
                }
            } else {
                if (!bottomTabBar.isShown() || !viewBorder.isShown()) {
                    // Restores after 100 ms; the unsynced-data button goes back through
                    // checkForUnsyncedData, so it reappears only when unsynced data exists.
                    new Handler().postDelayed(() -> {
                        ViewUtils.makeViewVisible(bottomTabBar);
                        ViewUtils.makeViewVisible(viewBorder);
                        checkForUnsyncedData();
                    }, 100);
                }
            }
        };
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground.
        Utils.hideVirtualKeyboard(this);
    }
}
