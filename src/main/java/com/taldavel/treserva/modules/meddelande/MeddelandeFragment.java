/*
 * Shows the signed-in user's message inbox and sent box as two swipeable lists under tabs, with
 * search, paging, swipe-to-delete and pull-to-refresh. A first load fetches the message index,
 * merges it into per-fragment accumulated lists (deduplicated by ID, newest first), builds the two
 * adapters and then attaches them with a "show more" footer in populateMessageView. Tapping a
 * footer requests the next page for that box and appends it, while deletions from the swipe menu
 * or from the message viewer remove the row from both the adapter and the accumulated list. The
 * static mResponse marks whether the index has been loaded: retrieveMessages skips the request
 * while it is set, and refresh, push broadcasts, onDestroy and newInstance clear it so the next
 * call reloads.
 */
package com.taldavel.treserva.modules.meddelande;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.transition.Explode;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.error.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.model.MessageRecipientList;
import com.taldavel.treserva.model.MessageSendListList;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.meddelande.api.ApiDynamicPaging;
import com.taldavel.treserva.modules.meddelande.api.ApiGetMessageIndex;
import com.taldavel.treserva.modules.meddelande.api.ApiMessageDelete;
import com.taldavel.treserva.modules.meddelande.api.delete_message.MessageDelete;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Inbox;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.MessageListResponse;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Sent;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeddelandeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tag put on both footer rows so a previous footer can be found and removed before a new one
     * is added.
     */
    private static final String FOOTER_TAG = "footer";
    private static final String INBOX_FOOTER_TAG = "InboxTag";
    private static final String OUTBOX_FOOTER_TAG = "OutboxTag";
    /**
     * Request codes tell onActivityResult whether the viewer was opened from the inbox or the sent
     * list.
     */
    private static final int INBOX_REQUEST_CODE = 10;
    private static final int OUTBOX_REQUEST_CODE = 11;
    private static final String LOG_TAG = MeddelandeFragment.class.getName();
    private static final int TAB_INBOX = 0;
    private static final int TAB_OUTBOX = 1;
    /**
     * Static, so it is shared by every instance of this fragment; non-null means the index has
     * been fetched and retrieveMessages does nothing.
     */
    private static MessageListResponse mResponse;
    @BindView(R.id.img_header_search)
    ImageView mSearchIcon;
    @BindView(R.id.img_close_search_icon)
    ImageView mSearchCloseIcon;
    @BindView(R.id.img_search_icon_meddelanden)
    ImageView mSearchAnimeIcon;
    @BindView(R.id.info_text)
    EditText mSearchText;
    @BindView(R.id.search_layout)
    CardView mSearchViewLayout;
    @BindView(R.id.loader)
    LinearLayout mLoader;
    @BindView(R.id.tabs_inbox_outbox)
    TabLayout mInboxOutboxTabsLayout;
    @BindView(R.id.inbox_list)
    SwipeMenuListView mInboxList;
    @BindView(R.id.outbox_list)
    SwipeMenuListView mOutboxList;
    @BindView(R.id.fab)
    FloatingActionButton mFabComposeMail;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The two "no more" flags are set once a page request returns an empty list and are cleared
     * only by onRefresh; mIsInboxSelected follows the current tab.
     */
    private boolean mNoMoreInboxMessagesAvailable = false, mNoMoreOutboxMessagesAvailable = false, mIsInboxSelected = false;
    /**
     * Start and end of the last page request for each box; recomputed before every page request.
     */
    private int mInboxStartValue = 0, mInboxEndValue = 0, mOutboxStartValue = 0, mOutboxEndValue = 0;
    /**
     * mFragView is kept after the first inflation so onCreateView can hand back the same view; the
     * footer views are re-inflated on every populateMessageView.
     */
    private View mFragView, mOutboxFooterView = null, mInboxFooterView = null;
    private ProgressBar mOutboxShowMoreLoader = null, mInboxShowMoreLoader = null;
    private TextView mOutboxFooterText = null, mInboxFooterText = null;
    private LogoutListener mLogoutListener;
    private InboxAdapter mInboxAdapter;
    private OutboxAdapter mOutboxAdapter;
    /**
     * Accumulated messages across the index load and all pages, deduplicated by ID and sorted
     * newest first by getInboxDate and getOutboxData.
     */
    private ArrayList<Inbox> mInboxMessageList = new ArrayList<>();
    private ArrayList<Sent> mOutboxMessageList = new ArrayList<>();
    private boolean mIsSearchModeActivated = false;

    /**
     * Besides creating the fragment, schedules a task 100 ms later on the calling thread's looper
     * that forgets any cached index, installs empty adapters and starts a fresh fetch, so a new
     * instance never shows a previous instance's data.
     */
    public static MeddelandeFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        MeddelandeFragment fragment = new MeddelandeFragment();
        fragment.setArguments(args);
        new Handler().postDelayed(() -> {
            mResponse = null;
            fragment.mInboxAdapter = new InboxAdapter(new ArrayList<Inbox>());
            fragment.mOutboxAdapter = new OutboxAdapter(new ArrayList<Sent>());
            fragment.retrieveMessages();
        }, 100);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view skips binding, tab setup and receiver registration, so those
        // run once per fragment instance.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_meddelande, container, false);
        ButterKnife.bind(this, mFragView);

        mFabComposeMail.animate();

        // Tab order must match TAB_INBOX (0) and TAB_OUTBOX (1), since toggleViews decides by tab
        // position.
        mInboxOutboxTabsLayout.addTab(mInboxOutboxTabsLayout.newTab().setText(R.string.inbox));
        mInboxOutboxTabsLayout.addTab(mInboxOutboxTabsLayout.newTab().setText(R.string.sent));
        mInboxOutboxTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toggleViews(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // Selecting the first tab while the listener is already attached triggers toggleViews as
        // well; the explicit call covers the case where that tab is already selected and no
        // callback fires.
        mInboxOutboxTabsLayout.getTabAt(TAB_INBOX).select();
        toggleViews(TAB_INBOX);
        createSwipeToDeleteFeature();
        // Both receivers are unregistered in onDestroy; the first re-adds offline unsent messages
        // to the sent list, the second reloads everything.
        Utils.getLocalBroadcastMananger().registerReceiver(mOfflineMessageReceiver, new IntentFilter("com.taldavel.treserva.broadcast.offlinemessage.updated"));
        Utils.getLocalBroadcastMananger().registerReceiver(mNewPushMessagesReceiver, new IntentFilter("com.taldavel.treserva.broadcast.newmessagereceived"));
        // With an index already cached only the views are attached; otherwise the fetch's success
        // callback attaches them later.
        if (mResponse == null)
            retrieveMessages();
        else
            populateMessageView();
        return mFragView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The logout listener is only set when the host is a FunctionMenuActivity; for any other
        // host the cast fails, is logged and the field stays null.
        try {
            mLogoutListener = (FunctionMenuActivity) context;
        } catch (ClassCastException e) {
            Log.d(LOG_TAG, e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared cache here makes the next instance fetch the index again.
        mResponse = null;
        Utils.getLocalBroadcastMananger().unregisterReceiver(mOfflineMessageReceiver);
        Utils.getLocalBroadcastMananger().unregisterReceiver(mNewPushMessagesReceiver);
    }

    /**
     * Clearing mResponse is required before retrieveMessages, which otherwise returns without
     * requesting; the paging flags are reset so footers can request pages again.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mResponse = null;
        mNoMoreInboxMessagesAvailable = false;
        mNoMoreOutboxMessagesAvailable = false;
        retrieveMessages();
    }

    /**
     * Both lists get the swipe menu and the scroll/swipe handling from attachCommonFeatures; each
     * then gets a delete handler that confirms first and only calls the server on "yes".
     */
    private void createSwipeToDeleteFeature() {

        attachCommonFeatures(mInboxList);
        attachCommonFeatures(mOutboxList);
        mOutboxList.setTextFilterEnabled(true);
        mInboxList.setOnMenuItemClickListener((position, menu, index) -> {
            // Index 0 is the only menu item, the delete entry created by
            // ViewUtils.getSwipeFeature.
            switch (index) {
                case 0:
                    // The message is looked up from the adapter at swipe time, so it is the row
                    // currently shown even when the list is filtered.
                    final Inbox message = (Inbox) mInboxAdapter.getItem(position);
                    AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getActivity());
                    alertDialog.setMessage(R.string.are_you_sure_about_delete);
                    alertDialog.setPositiveButton(R.string.yes, ((dialog, which) -> {
                        deleteMessageFromInbox(message);
                        dialog.cancel();
                    }));
                    alertDialog.setNegativeButton(R.string.no, ((dialog, which) -> {
                        dialog.cancel();
                    }));
                    AlertDialog dialog = alertDialog.show();
                    // The confirmation dialog is marked secure like the rest of the screen.
                    FlagSecureHelper.markDialogAsSecure(dialog);
                    break;
            }
            // false : close the menu; true : not close the menu
            return false;
        });

        mOutboxList.setOnMenuItemClickListener((position, menu, index) -> {

            switch (index) {
                case 0:
                    final Sent messageTobeDeleted = (Sent) mOutboxAdapter.getItem(position);
                    AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(getActivity());
                    alertDialog.setMessage(R.string.are_you_sure_about_delete);
                    alertDialog.setPositiveButton(R.string.yes, ((dialog, which) -> {
                        deleteMessageFromOutbox(messageTobeDeleted);
                        dialog.cancel();
                    }));
                    alertDialog.setNegativeButton(R.string.no, ((dialog, which) -> {
                        dialog.cancel();
                    }));
                    AlertDialog dialog = alertDialog.show();
                    FlagSecureHelper.markDialogAsSecure(dialog);
                    break;
            }
            // false : close the menu; true : not close the menu
            return false;

        });
    }

    /**
     * Adds the swipe menu and keeps pull-to-refresh from fighting with scrolling and horizontal
     * swipes.
     */
    private void attachCommonFeatures(final SwipeMenuListView swipeMenuListView) {

        swipeMenuListView.setMenuCreator(ViewUtils.getSwipeFeature(getContext(), getString(R.string.delete)));

        try {
            swipeMenuListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The first visible child's top is negative once the list has scrolled, for
                    // example -12 px after a short scroll, which disables refresh; an empty list
                    // counts as 0 so refresh stays available.
                    int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0 : swipeMenuListView.getChildAt(0).getTop();
                    mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }
            });
        } catch (Exception e) {
            Log.d(LOG_TAG, e + "Smooth scroll to refresh ");
        }

        try {
            swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                @Override
                public void onSwipeStart(int position) {
                    // Refresh is switched off for the length of a horizontal swipe so the drag
                    // cannot also start a reload.
                    mSwipeRefreshLayout.setEnabled(false);
                }

                @Override
                public void onSwipeEnd(int position) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            });
        } catch (Exception e) {
            Log.d(LOG_TAG, e + "Smooth scroll to refresh ");
        }
    }

    /**
     * Fetches the full message index once; the result also feeds the recipient and saved send-list
     * stores used elsewhere.
     */
    private void retrieveMessages() {

        if (mResponse != null) {
            return;
        }

        ApiListener apiListener = new ApiListener<MessageListResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(MessageListResponse messageListResponse) {
                super.onApiSuccessResponse(messageListResponse);
                try {
                    mResponse = messageListResponse;
                    // getInboxDate merges the new inbox into mInboxMessageList, so the adapter
                    // receives the deduplicated, date-sorted list.
                    mInboxAdapter = new InboxAdapter(getInboxDate(messageListResponse.getMessageList().getInbox()));
                    // The sent adapter starts from whatever is already accumulated, then gets
                    // offline unsynced items and finally the server's sent list appended; the
                    // false argument passes "not in search mode".
                    mOutboxAdapter = new OutboxAdapter(getOutboxData(new ArrayList<Sent>()));
                    mOutboxAdapter.addUnsyncedItems(OfflineDataManager.getFilteredUnsyncedObjectsForUser(Constants.Offline.SyncType.Meddelande), false);
                    mOutboxAdapter.addItems(getOutboxData(mResponse.getMessageList().getSent()), false);
                    populateMessageView();

                    // save re-useable data lists
                    MessageRecipientList.saveRecipients(messageListResponse.getMessageList().getRecipients());
                    MessageSendListList.saveSendLists(messageListResponse.getMessageList().getSavedSendList());

                    // mLoader is only bound once the view exists, so a response that arrives
                    // before onCreateView leaves the spinners alone.
                    if (mLoader != null) {
                        ViewUtils.makeViewInvisible(mLoader);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                try {
                    if (mLoader != null) {
                        ViewUtils.makeViewInvisible(mLoader);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // networkResponse is absent for errors with no HTTP reply; the resulting
                    // exception is caught and logged instead.
                    Log.d(LOG_TAG, new String(volleyError.networkResponse.data));
                } catch (Exception e) {
                    Log.d(LOG_TAG, e.toString());
                }
            }
        };

        new ApiGetMessageIndex(apiListener).execute();
    }

    /**
     * Appends the given messages to mOutboxMessageList, keeps one entry per ID and sorts newest
     * first. The LinkedHashMap keeps the first position of each ID but the last value, so with
     * accumulated IDs 5 and 7 and an incoming 7, the list stays 5, 7 with the incoming copy of 7.
     * The sort then reorders by parsed date, latest first, and the returned list is the field
     * itself.
     */
    private List<Sent> getOutboxData(List<Sent> messageList) {
        mOutboxMessageList.addAll(messageList);
        Map<Integer, Sent> uniqueOutboxList = new LinkedHashMap<>();
        for (int i = 0; i < mOutboxMessageList.size(); i++) {
            uniqueOutboxList.put(mOutboxMessageList.get(i).getID(), mOutboxMessageList.get(i));
        }
        ArrayList<Sent> tempData = new ArrayList<>(uniqueOutboxList.values());
        mOutboxMessageList = tempData;

        // Reversed comparison (second against first) gives descending dates.
        Collections.sort(mOutboxMessageList, (message1, message2) -> {
            Date dateTime1 = DateTimeUtils.getDateTimeFromString(message1.getDate());
            Date dateTime2 = DateTimeUtils.getDateTimeFromString(message2.getDate());
            return dateTime2.compareTo(dateTime1);
        });
        return mOutboxMessageList;
    }

    /**
     * Same merge, dedupe and newest-first sort as getOutboxData, applied to the inbox list.
     */
    private List<Inbox> getInboxDate(List<Inbox> messageList) {
        mInboxMessageList.addAll(messageList);
        Map<Integer, Inbox> uniqueInboxList = new LinkedHashMap<>();
        for (int i = 0; i < mInboxMessageList.size(); i++) {
            uniqueInboxList.put(mInboxMessageList.get(i).getID(), mInboxMessageList.get(i));
        }
        ArrayList<Inbox> tempData = new ArrayList<>(uniqueInboxList.values());
        mInboxMessageList = tempData;

        Collections.sort(mInboxMessageList, (message1, message2) -> {
            Date dateTime1 = DateTimeUtils.getDateTimeFromString(message1.getDate());
            Date dateTime2 = DateTimeUtils.getDateTimeFromString(message2.getDate());
            return dateTime2.compareTo(dateTime1);
        });
        return mInboxMessageList;
    }

    /**
     * Shows the chosen list and hides the other, then drops the keyboard, leaves search mode and
     * closes any open swipe menu so neither list keeps a half-open delete button.
     */
    private void toggleViews(int currentSelectedTab) {
        if (currentSelectedTab == TAB_INBOX) {
            mIsInboxSelected = true;
            addMaterialDesignAnime(mInboxList);
            ViewUtils.makeViewInvisible(mOutboxList);
            ViewUtils.makeViewVisible(mInboxList);
        } else {
            mIsInboxSelected = false;
            addMaterialDesignAnime(mOutboxList);
            ViewUtils.makeViewInvisible(mInboxList);
            ViewUtils.makeViewVisible(mOutboxList);
        }

        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }

        if (mIsSearchModeActivated) {
            hideSearchLayout();
        }

        mInboxList.smoothCloseMenu();
        mOutboxList.smoothCloseMenu();
    }

    /**
     * Starts a delayed transition on the list being shown so its visibility change is animated;
     * does nothing below Lollipop.
     */
    private void addMaterialDesignAnime(SwipeMenuListView listView) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(1000);
            TransitionManager.beginDelayedTransition(listView);
        }
    }

    /**
     * Attaches the adapters and a fresh "show more" footer to each list; needs an attached
     * activity and returns without changes otherwise.
     */
    private void populateMessageView() {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Although only the inbox adapter is guarded here, both lists are bound together by
        // ButterKnife in onCreateView.
        if (!CheckUtils.isNull(mInboxList)) {
            mInboxList.setAdapter(mInboxAdapter);
        }
        mInboxList.setTextFilterEnabled(true);

        mOutboxList.setAdapter(mOutboxAdapter);
        mOutboxList.setTextFilterEnabled(true);

        mOutboxFooterView = activity.getLayoutInflater().inflate(R.layout.list_row_fragment_meddelande_footer, mOutboxList, false);
        mOutboxFooterView.setTag(FOOTER_TAG);
        mOutboxShowMoreLoader = (ProgressBar) mOutboxFooterView.findViewById(R.id.show_more_progress);
        mOutboxFooterText = (TextView) mOutboxFooterView.findViewById(R.id.show_more_messages);
        // Removing the footer tagged FOOTER_TAG before adding the new one keeps a single footer
        // after refreshes, which re-run this method.
        if (mOutboxList.getFooterViewsCount() > 0) {
            View v = mOutboxList.findViewWithTag(FOOTER_TAG);
            if (v != null) {
                mOutboxList.removeFooterView(v);
            }
        }
        mOutboxList.addFooterView(mOutboxFooterView);

        // The inbox footer repeats the outbox steps, and its progress bar and text are what the
        // item-click handler and paging callbacks later update.
        mInboxFooterView = getActivity().getLayoutInflater().inflate(R.layout.list_row_fragment_meddelande_footer, mInboxList, false);
        mInboxFooterView.setTag(FOOTER_TAG);

        mInboxShowMoreLoader = (ProgressBar) mInboxFooterView.findViewById(R.id.show_more_progress);
        mInboxFooterText = (TextView) mInboxFooterView.findViewById(R.id.show_more_messages);
        if (mInboxList.getFooterViewsCount() > 0) {
            View v = mInboxList.findViewWithTag(FOOTER_TAG);
            if (v != null) {
                mInboxList.removeFooterView(v);
            }
        }
        mInboxList.addFooterView(mInboxFooterView);

        // Hides the first-load spinner once both lists have content attached.
        ViewUtils.makeViewInvisible(mLoader);
    }

    @OnClick(R.id.fab)
    public void composeMail(View view) {
        startActivity(new Intent(getActivity(), com.taldavel.treserva.modules.meddelande.MessageComposeActivity.class));
    }

    /**
     * First tap clears the typed query; a tap with an empty field closes the search bar.
     */
    @OnClick(R.id.img_close_search_icon)
    public void closeSearchFeild(View view) {
        if (Utils.isNotAnEmptyString(mSearchText.getText().toString())) {
            mSearchText.setText("");
        } else {
            hideSearchLayout();
        }
    }

    @OnClick(R.id.img_header_search)
    public void searchItem(View view) {
        revealSearchLayout();
    }

    /**
     * Opens the search bar once; calling it while already visible only sets the mode flag.
     */
    private void revealSearchLayout() {
        mIsSearchModeActivated = true;
        if (mSearchViewLayout.getVisibility() != View.VISIBLE) {
            ViewUtils.revealLayout(mSearchAnimeIcon, mSearchIcon, mSearchViewLayout);
            if (getActivity() != null) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.showSoftKeyboard(mSearchText);
            }

            // Stop Show more from being displayed while in Search mode
            if (mInboxAdapter != null) {
                ViewUtils.makeViewInvisible(mInboxFooterView);
                mInboxList.setFooterDividersEnabled(false);
            }

            if (mOutboxAdapter != null) {
                ViewUtils.makeViewInvisible(mOutboxFooterView);
                mOutboxList.setFooterDividersEnabled(false);
            }
        }
    }

    /**
     * Leaves search mode, clears the query and restores the footers hidden by revealSearchLayout;
     * the null checks allow this to run before the footers have been created.
     */
    private void hideSearchLayout() {
        mIsSearchModeActivated = false;
        mSearchText.setText("");
        ViewUtils.hideSearchLayout(mSearchIcon, mSearchViewLayout);

        if (getActivity() != null) {
            Utils.hideVirtualKeyboard(getActivity());
        }

        // resume Show more from being displayed after Search mode
        if (mInboxAdapter != null) {
            if (mInboxFooterView != null) {
                mInboxFooterView.setVisibility(View.VISIBLE);
            }
            if (mInboxList != null) {
                mInboxList.setFooterDividersEnabled(true);
            }
        }

        if (mOutboxAdapter != null) {
            if (mOutboxFooterView != null) {
                mOutboxFooterView.setVisibility(View.VISIBLE);
            }
            if (mOutboxList != null) {
                mOutboxList.setFooterDividersEnabled(true);
            }
        }
    }

    /**
     * Back navigation goes through the same path as the close icon, the host's logout flow.
     */
    @Override
    public void onBackPressed() {
        logout(mFragView);
    }

    @OnClick(R.id.img_close_icon)
    public void logout(View view) {
        // mLogoutListener is null when the host was not a FunctionMenuActivity (see onAttach).
        mLogoutListener.onLoggingOutActivity();
    }

    /**
     * Any value other than TAB_OUTBOX pages the inbox.
     */
    private void performDynamicPagination(int clickedList) {
        if (clickedList == TAB_OUTBOX) {
            performOutboxDynamicPagination();
        } else {
            performInboxDynamicPagination();
        }
    }

    /**
     * Requests the next page of sent messages; the footer spinner is shown for the duration and
     * doubles as the in-flight marker checked by onOutboxItemClick.
     */
    private void performOutboxDynamicPagination() {

        setOutboxPaginationLoaderVisibility(true);

        ApiListener apiListener = new ApiListener<MessageListResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(MessageListResponse messageListResponse) {
                super.onApiSuccessResponse(messageListResponse);
                try {
                    // An empty page means the server has nothing further, so later footer taps
                    // only repeat the "no more" text.
                    if (!messageListResponse.getMessageList().getSent().isEmpty()) {
                        // The page is merged into the accumulated list first, since the next
                        // page's start value is computed from that list's size.
                        getOutboxData(messageListResponse.getMessageList().getSent());
                        // The search flag is passed along so the adapter can account for an active
                        // filter when appending.
                        mOutboxAdapter.addItems(messageListResponse.getMessageList().getSent(), mIsSearchModeActivated);
                    } else {
                        mNoMoreOutboxMessagesAvailable = true;
                        mOutboxFooterText.setText(R.string.no_more_messages);
                    }

                    setOutboxPaginationLoaderVisibility(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                try {
                    setOutboxPaginationLoaderVisibility(false);
                    ViewUtils.displayMessage(getActivity(), getString(R.string.api_dynamicpaging), null);
                    try {
                        Log.d(LOG_TAG, new String(volleyError.networkResponse.data));
                    } catch (Exception e) {
                        Log.d(LOG_TAG, e.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The next page starts one past the server messages already loaded and asks for 40 more.
        // With 25 messages loaded, start is 26 and end is 66.
        mOutboxStartValue = mOutboxMessageList.size() + 1;
        mOutboxEndValue = mOutboxStartValue + Constants.PaginationIncrementValue;

        HashMap<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(mOutboxStartValue));
        params.put("end", String.valueOf(mOutboxEndValue));
        // 2 selects the sent box on the server, matching the value used for deletes; 1 selects the
        // inbox.
        params.put("clickedInboxorSent", String.valueOf(2));
        new ApiDynamicPaging(params, apiListener).execute();
    }

    /**
     * The last adapter position is the footer, because the ListView's adapter counts the footer
     * row; tapping it either reports "no more" or requests a page unless one is already loading.
     */
    @OnItemClick(R.id.inbox_list)
    public void onItemClick(ListView parentList, int position) {

        if (position == parentList.getAdapter().getCount() - 1) {
            if (mNoMoreInboxMessagesAvailable) {
                mInboxFooterText.setText(R.string.no_more_messages);
            } else if (mInboxShowMoreLoader.getVisibility() != View.VISIBLE) {
                performDynamicPagination(TAB_INBOX);
            }
            return;
        }

        // Any other row opens the viewer with the message attached, and the result comes back
        // through onActivityResult.
        Inbox inboxMessage = (Inbox) parentList.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), MessageViewActivity.class);
        intent.putExtra("inbox", inboxMessage);
        startActivityForResult(intent, INBOX_REQUEST_CODE);
    }

    /**
     * Mirrors onItemClick for the sent list: footer tap pages, other rows open the viewer.
     */
    @OnItemClick(R.id.outbox_list)
    public void onOutboxItemClick(ListView parentList, int position) {
        if (position == parentList.getAdapter().getCount() - 1) {
            if (mNoMoreOutboxMessagesAvailable) {
                mOutboxFooterText.setText(R.string.no_more_messages);
            } else if (mOutboxShowMoreLoader.getVisibility() != View.VISIBLE) {
                performDynamicPagination(TAB_OUTBOX);
            }
            return;
        }

        Sent outboxMessage = (Sent) parentList.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), MessageViewActivity.class);
        intent.putExtra("sent", outboxMessage);
        startActivityForResult(intent, OUTBOX_REQUEST_CODE);
    }

    /**
     * Inbox counterpart of performOutboxDynamicPagination, with the same spinner handling and "no
     * more" detection.
     */
    private void performInboxDynamicPagination() {
        setInboxPaginationLoaderVisibility(true);

        ApiListener apiListener = new ApiListener<MessageListResponse>(getActivity()) {
            @Override
            public void onApiSuccessResponse(MessageListResponse messageListResponse) {
                super.onApiSuccessResponse(messageListResponse);
                try {
                    if (!messageListResponse.getMessageList().getInbox().isEmpty()) {
                        getInboxDate(messageListResponse.getMessageList().getInbox());
                        mInboxAdapter.addItems(messageListResponse.getMessageList().getInbox(), mIsSearchModeActivated);
                    } else {
                        mNoMoreInboxMessagesAvailable = true;
                        mInboxFooterText.setText(R.string.no_more_messages);
                    }

                    setInboxPaginationLoaderVisibility(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                try {
                    setInboxPaginationLoaderVisibility(false);

                    // The error toast is skipped when the fragment has left its activity, since
                    // getString needs one.
                    if (getActivity() != null) {
                        ViewUtils.displayMessage(getActivity(), getString(R.string.api_dynamicpaging), null);
                        try {
                            Log.d(LOG_TAG, new String(volleyError.networkResponse.data));
                        } catch (Exception e) {
                            Log.d(LOG_TAG, e.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The inbox start is taken from the adapter's current count rather than the accumulated
        // list; with 30 rows the request asks for 31 through 31 plus the increment.
        mInboxStartValue = mInboxAdapter.getCount() + 1;
        mInboxEndValue = mInboxStartValue + Constants.PaginationIncrementValue;

        HashMap<String, String> params = new HashMap<>();
        params.put("start", String.valueOf(mInboxStartValue));
        params.put("end", String.valueOf(mInboxEndValue));
        params.put("clickedInboxorSent", String.valueOf(1));
        new ApiDynamicPaging(params, apiListener).execute();
    }

    /**
     * Deletes one inbox message on the server behind a non-cancelable progress dialog, and removes
     * it locally only when the server confirms.
     */
    private void deleteMessageFromInbox(final Inbox message) {

        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getActivity(), "", "", false);
        progressDialog.show();

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("msgId", String.valueOf(message.getID().toString()));
        paramMap.put("clickedInboxorSent", String.valueOf(1));

        ApiListener apiListener = new ApiListener<MessageDelete>(getActivity()) {
            @Override
            public void onApiSuccessResponse(MessageDelete messageDelete) {
                super.onApiSuccessResponse(messageDelete);
                try {
                    progressDialog.dismiss();
                    // A reply reporting the message as not deleted leaves the list unchanged.
                    if (messageDelete.getIsDeleted()) {
                        deleteInboxMessage(message.getID());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                try {
                    progressDialog.dismiss();
                    // Any request failure is reported as a missing connection.
                    ViewUtils.getNoNetConnectionAlert(getActivity()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        new ApiMessageDelete(paramMap, apiListener).execute();
    }

    /**
     * Removes the message from the adapter and from the accumulated list so later paging and
     * merges do not bring it back from memory.
     */
    private void deleteInboxMessage(Integer msgId) {
        mInboxAdapter.deleteMessage(msgId);

        for (Inbox message : mInboxMessageList) {
            if (message.getID().equals(msgId)) {
                mInboxMessageList.remove(message);
                // Stopping right after the removal is required: continuing a for-each loop over a
                // list just modified would throw ConcurrentModificationException. IDs are unique
                // after the merge, so one match is enough.
                break;
            }
        }
    }

    private void deleteOutboxMessage(int msgId) {
        mOutboxAdapter.deleteMessage(msgId);

        for (Sent message : mOutboxMessageList) {
            // The int ID is boxed to Integer for equals, so matching compares values rather than
            // references.
            if (message.getID().equals(msgId)) {
                mOutboxMessageList.remove(message);
                break;
            }
        }
    }

    /**
     * Sent-box counterpart of deleteMessageFromInbox, sending 2 as the box selector.
     */
    private void deleteMessageFromOutbox(final Sent message) {

        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getActivity(), "", "", false);
        progressDialog.show();

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("msgId", message.getID().toString());
        paramMap.put("clickedInboxorSent", String.valueOf(2));

        ApiListener apiListener = new ApiListener<MessageDelete>(getActivity()) {
            @Override
            public void onApiSuccessResponse(MessageDelete messageDelete) {
                super.onApiSuccessResponse(messageDelete);
                try {
                    progressDialog.dismiss();
                    if (messageDelete.getIsDeleted()) {
                        deleteOutboxMessage(message.getID());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                try {
                    ViewUtils.getNoNetConnectionAlert(getActivity()).show();
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        new ApiMessageDelete(paramMap, apiListener).execute();
    }

    /**
     * Applies what happened in the message viewer: marks an inbox message read and removes a
     * message the viewer deleted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INBOX_REQUEST_CODE || requestCode == OUTBOX_REQUEST_CODE) {

            if (resultCode != 0 && resultCode == Activity.RESULT_OK) {
                boolean isInboxMessage;
                // A missing msgId extra yields 0.
                int msgId = data.getIntExtra("msgId", 0);

                if (requestCode == INBOX_REQUEST_CODE) {

                    boolean mMessageRead = data.getBooleanExtra("mMessageRead", false);
                    if (mMessageRead) {
                        mInboxAdapter.markAsRead(msgId);
                    }
                }

                if (requestCode == INBOX_REQUEST_CODE || requestCode == OUTBOX_REQUEST_CODE) {
                    boolean mMessageDeleted = data.getBooleanExtra("mMessageDeleted", false);
                    // The viewer's own flag, not the request code, picks which list loses the
                    // deleted message.
                    isInboxMessage = data.getBooleanExtra("mIsInboxMessage", false);
                    if (mMessageDeleted) {
                        if (isInboxMessage) {
                            deleteInboxMessage(msgId);
                        } else {
                            deleteOutboxMessage(msgId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with the search field's text; an empty or null query restores each adapter's full
     * data, any other text filters both lists at once so switching tabs keeps the same filter.
     */
    void searchFromMessages(Editable ob) {
        String constraint = "";
        if (ob != null) {
            constraint = ob.toString();
        }
        if (mInboxAdapter != null) {
            if (Utils.isNullOrEmptyString(constraint)) {
                mInboxAdapter.resetData();
            } else {
                mInboxAdapter.getFilter().filter(constraint);
            }
        }

        if (mOutboxAdapter != null) {
            if (Utils.isNullOrEmptyString(constraint)) {
                mOutboxAdapter.resetData();
            } else {
                mOutboxAdapter.getFilter().filter(constraint);
            }
        }
    }

    /**
     * The progress bar is looked up from the current footer on every call because
     * populateMessageView replaces the footer; before any footer exists the failure is only
     * logged.
     */
    private void setInboxPaginationLoaderVisibility(boolean show) {
        try {
            mInboxShowMoreLoader = (ProgressBar) mInboxFooterView.findViewById(R.id.show_more_progress);
            // INVISIBLE rather than GONE keeps the footer's height steady while the spinner
            // toggles.
            mInboxShowMoreLoader.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            Log.d(LOG_TAG, "" + e);
        }
    }

    private void setOutboxPaginationLoaderVisibility(boolean show) {
        try {
            mOutboxShowMoreLoader = (ProgressBar) mOutboxFooterView.findViewById(R.id.show_more_progress);
            mOutboxShowMoreLoader.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            Log.d(LOG_TAG, "" + e);
        }
    }

    /**
     * Re-adds offline unsent messages to the sent adapter whenever offline data changes; it needs
     * mOutboxAdapter to exist when the broadcast arrives.
     */
    private final BroadcastReceiver mOfflineMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mOutboxAdapter.addUnsyncedItems(OfflineDataManager.getFilteredUnsyncedObjectsForUser(Constants.Offline.SyncType.Meddelande), false);
        }
    };

    /**
     * A new push message triggers the same full reload as pull-to-refresh.
     */
    private final BroadcastReceiver mNewPushMessagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };
}
