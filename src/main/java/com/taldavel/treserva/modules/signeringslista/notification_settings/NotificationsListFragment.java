/*
 * Shows today's notifications in a list with pull-to-refresh and swipe-to-delete. It takes them
 * from NotificationHelper when present and otherwise asks the server through
 * getTodaysNotificationApi. initUI sorts the shared list newest first, binds it to a new adapter,
 * sets the header count and wires the delete menu and the settings button. It runs again each time
 * the local notification broadcast arrives, which onResume and every delete send. A tapped item is
 * marked read and passed to the NotificationCallback set by callBack, after an authentication
 * dialog if the item is secret, so callBack must be called before any item can be tapped.
 */
package com.taldavel.treserva.modules.signeringslista.notification_settings;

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
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.notifications.adapters.NotificationListAdapter;
import com.taldavel.treserva.features.notifications.interfaces.NotificationCallback;
import com.taldavel.treserva.features.notifications.models.NotificationResponseModel;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetTodaysNotificationRequest;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SigneringsFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadInterface;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as SettingsFragment's save callback, the swipe layout's refresh listener and the
 * SkyddadInterface whose methodCallback opens the authentication dialog.
 */
public class NotificationsListFragment extends BaseFragment implements SettingsSavedCallbackInterface, SwipeRefreshLayout.OnRefreshListener, SkyddadInterface {
    private static final String TAG = "NotificationsListFrag";
    /**
     * Key passed to methodCallback when a secret item is tapped; the dialog handler compares
     * against it ignoring case.
     */
    private final String SKYDDAD_REQUEST_TOKEN = "SKYDDAD_REQUEST_TOKEN";
    /**
     * Cached root view; once set, onCreateView returns it at once, so binding, listeners and the
     * receiver registration happen only on the first call.
     */
    private View mFragView;
    @BindView(R.id.inbox_list)
    SwipeMenuListView mNotificationListView;
    @BindView(R.id.goback_icon)
    ImageView mGobackIcon;
    @BindView(R.id.txt_header)
    TextView mHeaderText;
    @BindView(R.id.layout_loader)
    LinearLayout mLoaderLayout;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Assigned from NotificationHelper.getPresentNotifications and cast, so that method must
     * return an ArrayList or the cast throws.
     */
    private ArrayList<Response> mNotificationList;
    private NotificationListAdapter mAdapter;
    /**
     * Set only through callBack and used both on a normal tap and after the secret-item dialog is
     * confirmed.
     */
    private NotificationCallback mNotificationCallback;
    /**
     * Keeps the secret item that was tapped until the user confirms the authentication dialog.
     */
    private Response skyddadPersonData;
    private SkyddadPersonAuthenticationDialogFragment mSkyddadPersonAuthDialogFragment;

    public static NotificationsListFragment newInstance(int instance) {
        Bundle args = new Bundle();
        // Stores the given int in the fragment arguments; nothing in this class reads it back.
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        NotificationsListFragment fragment = new NotificationsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_notifications_list, container, false);
        ButterKnife.bind(this, mFragView);
        // Shows a count of 0 until initUI writes the real list size.
        mHeaderText.setText(String.format(getString(R.string.notification_list), 0));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mNotificationList = (ArrayList<Response>) NotificationHelper.getInstance().getPresentNotifications();

        //Show the stored notifications if there are any, otherwise fetch them.
        if (!CheckUtils.isNull(mNotificationList))
        {
            ViewUtils.makeViewGone(mLoaderLayout);
            initUI();
        } else if (SessionManager.isUserSessionActive() && CheckUtils.isNull(TreservaApplication.getCurrentUser().getTodaysNotificationList())) {
            //Only make the API call if the user has an active session.
            getTodaysNotificationApi(false);
        } else {
            // No session, or today's list was already fetched: hide the loader and leave the list
            // empty until the broadcast sent from onResume rebuilds it.
            ViewUtils.makeViewGone(mLoaderLayout);
        }

        // The item is marked read before routing; secret items wait for the dialog, others are
        // delivered to the callback and the screen is closed at once.
        mNotificationListView.setOnItemClickListener((parent, view, position, id) -> {
            mAdapter.getItem(position).setRead(true);
            Response selectedNotification = mAdapter.getItem(position);
            if (selectedNotification.getIsSecret()) {
                this.skyddadPersonData = selectedNotification;
                methodCallback(SKYDDAD_REQUEST_TOKEN);
            } else {
                mNotificationCallback.notificationAlert(selectedNotification);
                goBack();
            }
        });
        // Registered once per fragment instance because of the cached view, and unregistered in
        // onDestroy.
        Utils.getLocalBroadcastMananger().registerReceiver(mSigneringslistaNotificationReceiver, new IntentFilter("com.taldavel.treserva.broadcast.signeringslista.notification"));
        scrollSwipeViewFix();

        return mFragView;
    }

    /**
     * Lets the pull-to-refresh gesture start only when the list is scrolled to its very top, and
     * turns it off while a row's swipe menu is being dragged.
     */
    private void scrollSwipeViewFix() {
        try {

            mNotificationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                // Remembers the last state applied, so setEnabled is called only when the state
                // changes rather than on every scroll event.
                private boolean scrollEnabled;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // With row 0 visible at top 0 the result is 0 and refresh is enabled; after
                    // scrolling 10 px that row's top is -10 and refresh is disabled. An empty list
                    // counts as being at the top.
                    int topRowVerticalPosition = (mNotificationListView == null || mNotificationListView.getChildCount() == 0) ? 0 : mNotificationListView.getChildAt(0).getTop();
                    boolean enable = firstVisibleItem == 0 && topRowVerticalPosition >= 0;
                    if (mSwipeRefreshLayout != null && scrollEnabled != enable) {
                        mSwipeRefreshLayout.setEnabled(enable);
                        scrollEnabled = enable;
                    }
                }
            });
        } catch (Exception e) {
            Log.d("NotificationListFrag", e + "Smooth scroll to refresh ");
        }

        try {

            mNotificationListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                @Override
                public void onSwipeStart(int position) {
                    // Stops a horizontal row swipe from also being taken as a pull-to-refresh;
                    // onSwipeEnd turns it back on.
                    mSwipeRefreshLayout.setEnabled(false);
                }

                @Override
                public void onSwipeEnd(int position) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            });
        } catch (Exception e) {
            Log.d("NotificationListFrag", e + "Smooth scroll to refresh ");
        }
    }

    /**
     * Rebuilds the whole list screen from mNotificationList and can be called many times; each
     * call makes a new adapter and sets the listeners again.
     */
    private void initUI() {
        try {
            // Compares the second date with the first, giving newest first: an item registered at
            // 10:00 sorts above one registered at 09:00 on the same day. Any exception thrown
            // while sorting is logged and the rest of initUI still runs.
            Collections.sort(mNotificationList, (risk1, risk2) -> {
                Date mDate2 = null;
                Date mDate1 = null;
                try {
                    mDate1 = DateTimeUtils.parseDateTimeStringToDate(risk1.getRegisteredDate(), risk1.getRegisteredTime());
                    mDate2 = DateTimeUtils.parseDateTimeStringToDate(risk2.getRegisteredDate(), risk2.getRegisteredTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return mDate2.compareTo(mDate1);
            });
        } catch (Exception e) {
            Log.d(TAG, "initUI: ", e);
        }

        mAdapter = new NotificationListAdapter(getContext(), mNotificationList);
        mNotificationListView.setAdapter(mAdapter);
        ViewUtils.makeViewVisible(imgHeaderActionbtn);
        imgHeaderActionbtn.setImageResource(R.drawable.ic_settings);
        // Registers this fragment on the pushed SettingsFragment, so saving settings calls
        // settingsUpdateCallback here.
        imgHeaderActionbtn.setOnClickListener(view -> {
            //Redirect to Notification settings page
            SettingsFragment mSettingsFragment = SettingsFragment.newInstance(0);
            mFragmentNavigation.pushFragment(mSettingsFragment);
            mSettingsFragment.updateCallback(NotificationsListFragment.this);
        });

        mHeaderText.setText(String.format(getString(R.string.notification_list), mNotificationList.size()));

        // The swipe menu has one Delete entry, which is why only index 0 is handled below.
        mNotificationListView.setMenuCreator(ViewUtils.getSwipeFeature(getContext(), getString(R.string.delete)));
        mNotificationListView.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0: {
                    // After 180 ms the row is removed through the adapter, the header count is
                    // refreshed and the broadcast is sent, which makes the receiver reload the
                    // list and call initUI.
                    new Handler().postDelayed(() -> {
                        mAdapter.deleteRow(position);
                        mHeaderText.setText(String.format(getString(R.string.notification_list), mNotificationList.size()));
                        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
                    }, 180);
                    break;
                }
            }
            return false;
        });
    }

    /**
     * Bound to the back icon by the view binding class; it hands off to the no-argument goBack.
     */
    @OnClick({R.id.goback_icon})
    public void goBack(View view) {
        goBack();
    }

    /**
     * Get today's notification api call
     */
    private void getTodaysNotificationApi(final boolean removeFutureSignedTaskFlag) {
        // Both callbacks return early if the fragment has no context or is no longer added, so no
        // views are touched after the user has left the screen.
        ApiListener apiListener = new ApiListener<String>(getActivity()) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);

                if (CheckUtils.isNull(getContext())) {
                    return;
                }

                if (!isAdded()) {
                    return;
                }

                // A body that Gson can't parse is replaced by an empty model, so the stored list,
                // pending alarms and displayed list are still reset. Saving the model on the
                // current user also makes later onCreateView calls skip the fetch.
                if (!CheckUtils.isNull(response)) {
                    NotificationResponseModel newNotificationList;
                    try {
                        newNotificationList = new Gson().fromJson(response, NotificationResponseModel.class);
                    } catch (Exception e) {
                        newNotificationList = new NotificationResponseModel();
                        Log.d(TAG, "onApiSuccessResponse: ", e);
                    }
                    TreservaApplication.getCurrentUser().setTodaysNotificationList(newNotificationList);
                    mNotificationList.clear();
                    NotificationHelper.getInstance().removePendingAlarms();
                    NotificationHelper.getInstance().initializeNotifications(newNotificationList);
                    initUI();
                }

                // Reached for a null body too, so the loader and the refresh spinner always stop
                // after a successful call.
                ViewUtils.makeViewInvisible(mLoaderLayout);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);

                if (CheckUtils.isNull(getContext())) {
                    return;
                }

                if (!isAdded()) {
                    return;
                }

                // OK leaves the screen; Retry closes the dialog and repeats the request.
                ViewUtils.makeViewInvisible(mLoaderLayout);
                AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getContext());
                alertDialog.setTitle(R.string.notification_failed);
                alertDialog.setMessage(R.string.retry_failed_api);
                alertDialog.setIcon(R.drawable.signeringslista_home_icon);
                alertDialog.setPositiveButton(getString(R.string.okay), (dialog, which) -> {
                    goBack();
                });

                alertDialog.setNegativeButton(getString(R.string.retry), (dialog, which) -> {
                    dialog.cancel();
                    getTodaysNotificationApi(false);
                });

                FlagSecureHelper.markDialogAsSecure(alertDialog.show());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // The request runs asynchronously: the loader is shown here and hidden again by whichever
        // callback fires.
        new ApiGetTodaysNotificationRequest(apiListener).execute();
        ViewUtils.makeViewVisible(mLoaderLayout);
    }

    /**
     * Remove the signed notification from the queries notification stack.
     *
     * @param newNotificationList response recieved from the server.
     */
    private void removeSignedNotification(NotificationResponseModel newNotificationList) {
        // Collects the action IDs of present notifications whose server copy has any status other
        // than "NotSigned", then removes each one. For example, a present ID "A" that the server
        // reports as "Signed" gets removed, while "B" reported as "NotSigned" stays. Removal
        // happens only after both loops finish, so the present list is not changed while it is
        // being iterated. An ID that matches more than one server entry is added and removed more
        // than once.
        List<Response> newNotificationListModel = newNotificationList.getResponse();
        List<Response> presentNotificationListModel = NotificationHelper.getInstance().getPresentNotifications();

        List<String> signedActionList = new ArrayList<>();

        for (Response response : presentNotificationListModel) {
            for (Response newResponse : newNotificationListModel) {
                //If the actionID matches and the new ActionStatus is not NotSigned then remove that notification.
                if (response.getActionID().equals(newResponse.getActionID()) && !newResponse.getActionStatus().equals("NotSigned")) {
                    signedActionList.add(response.getActionID());
                }
            }
        }

        for (String signedActionID : signedActionList) {
            NotificationHelper.getInstance().removeNotificationTask(signedActionID);
        }
    }

    /**
     * CallBack to notify click of the Notification Item.
     *
     * @param callback SigneringsFragment instance
     */
    public void callBack(SigneringsFragment callback) {
        this.mNotificationCallback = callback;
    }

    /**
     * Reloads the notification list when the notification broadcast is received.
     */
    private final BroadcastReceiver mSigneringslistaNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the list reference with the helper's current notifications before
            // rebuilding, so deletes and changes made elsewhere show up.
            mNotificationList = (ArrayList<Response>) NotificationHelper.getInstance().getPresentNotifications();
            initUI();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sending the broadcast makes the receiver reload and redraw the list every time the
        // fragment resumes, including the first time.
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.signeringslista.notification");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.getLocalBroadcastMananger().unregisterReceiver(mSigneringslistaNotificationReceiver);
    }

    @Override
    public void settingsUpdateCallback() {
        // Clears the current notifications before asking the server again, so the list reloads
        // using the saved settings.
        NotificationHelper.getInstance().logOutNotifications();
        getTodaysNotificationApi(false);
    }

    @Override
    public void onRefresh() {
        // Pull-down fetches again; the spinner is stopped by the success or error callback.
        getTodaysNotificationApi(true);
    }

    @Override
    public void methodCallback(String KEY) {
        // The confirm button delivers the stored secret item and closes the screen only when KEY
        // is SKYDDAD_REQUEST_TOKEN; the other button just dismisses the dialog.
        ViewUtils.displaySecretPersonAuthenticationDialouge(getContext(), (dialogInterface, i) -> {
            if (KEY.equalsIgnoreCase(SKYDDAD_REQUEST_TOKEN)) {
                mNotificationCallback.notificationAlert(this.skyddadPersonData);
                goBack();
            }
        }, (dialogInterface, i) -> dialogInterface.dismiss());
    }
}
