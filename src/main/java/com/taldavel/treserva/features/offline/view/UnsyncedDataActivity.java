package com.taldavel.treserva.features.offline.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.features.offline.controller.UnsyncedDataHandler;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonGetImplementationSummary;
import com.taldavel.treserva.modules.genomforande.api.request.savegenomforandeplan.SaveGenomforandeRequest;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the current user's pending offline changes, each of which can be undone or sent by
 * swiping. Also lists the names of other users who still have pending data.
 */
public class UnsyncedDataActivity extends BaseActivity {

    private UnsyncedDataHandler mUnsyncedDataHandler;
    private List<TreservaUnsyncedObject> mUnsyncedObjects = new ArrayList<>();
    private Set<String> mUnsyncedOtherUsers = new HashSet<>();
    private UnsyncedUserDataAdapter mUnsyncedOjbectsAdapter;
    private UnsyncedOtherDataAdapter mUnsyncedOtherAdapter;

    @BindView(R.id.goback_icon) ImageView mBtnGoBack;
    @BindView(R.id.img_header_actionbtn) ImageView mBtnSendMsg;
    @BindView(R.id.txt_header) TextView mTxtHeader;
    @BindView(R.id.list_unsynced_curruser) SwipeMenuListView mListCurrUser;
    @BindView(R.id.list_unsynced_otheruser) ListView mListOtherUsers;
    @BindView(R.id.loader) LinearLayout mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unsynced_data);

        ButterKnife.bind(this);

        mTxtHeader.setText(R.string.unsync_data_title);
        mBtnGoBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.back_arrow_white));
        mBtnSendMsg.setVisibility(View.INVISIBLE);

        // Set up user's unsynced data and other user's unsynced data
        mUnsyncedOjbectsAdapter = new UnsyncedUserDataAdapter(mUnsyncedObjects);
        // Empty adapters are attached first so the lists exist before the background load started
        // in onResume replaces them.
        mListCurrUser.setAdapter(mUnsyncedOjbectsAdapter);
        mUnsyncedOtherAdapter = new UnsyncedOtherDataAdapter(mUnsyncedOtherUsers.toArray(new String[mUnsyncedOtherUsers.size()]));
        mListOtherUsers.setAdapter(mUnsyncedOtherAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads every time the screen comes back, so changes made elsewhere show up.
        new LoadUnsyncedDataAsync().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Receivers are registered only when the user had pending items; see onPostExecute.
        Utils.getLocalBroadcastMananger().unregisterReceiver(mBgSyncSucceededMessageReceiver);
        Utils.getLocalBroadcastMananger().unregisterReceiver(mBgSyncFailedMessageReceiver);
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        // Close activity
        finish();
    }

    /**
     * Async class that fetches and sorts unsynced data for user and others
     */
    private class LoadUnsyncedDataAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // Show user feedback loader
            mLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Use data manager to fetch unsynced data
            mUnsyncedDataHandler = new UnsyncedDataHandler();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Load current user data
            mUnsyncedObjects = mUnsyncedDataHandler.getUnsyncedForCurrentUser();
            // A new adapter replaces the old one rather than refreshing it.
            mUnsyncedOjbectsAdapter = new UnsyncedUserDataAdapter(mUnsyncedObjects);
            mListCurrUser.setAdapter(mUnsyncedOjbectsAdapter);

            // Load other users data
            mUnsyncedOtherUsers = mUnsyncedDataHandler.getUnsyncedForOtherUsers();
            mUnsyncedOtherAdapter = new UnsyncedOtherDataAdapter(mUnsyncedOtherUsers.toArray(new String[mUnsyncedOtherUsers.size()]));
            mListOtherUsers.setAdapter(mUnsyncedOtherAdapter);

            // Configure swipe options on user list
            createSwipeMenu();

            // Hide loader
            mLoader.setVisibility(View.INVISIBLE);

            // Register listeners for background sync
            if(!mUnsyncedObjects.isEmpty()) {
                // Background sync starts only when the current user has pending items. Its success
                // and failure broadcasts come back to the receivers below.
                Utils.getLocalBroadcastMananger().unregisterReceiver(mBgSyncSucceededMessageReceiver);
                Utils.getLocalBroadcastMananger().unregisterReceiver(mBgSyncFailedMessageReceiver);
                Utils.getLocalBroadcastMananger().registerReceiver(mBgSyncSucceededMessageReceiver,
                        new IntentFilter("com.taldavel.treserva.broadcast.offlinebgsyncsucceeded"));
                Utils.getLocalBroadcastMananger().registerReceiver(mBgSyncFailedMessageReceiver,
                        new IntentFilter("com.taldavel.treserva.broadcast.offlinebgsyncfailed"));

                // Attempt to perform background sync immediately
                mUnsyncedDataHandler.performBackgroundObjectSync();
            }
        }
    }

    /**
     * A finished background sync reloads both lists from storage.
     */
    private final BroadcastReceiver mBgSyncSucceededMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reload unsynced data
            new LoadUnsyncedDataAsync().execute();
        }
    };

    /**
     * A failed background sync only informs the user and leaves the lists as they are.
     */
    private final BroadcastReceiver mBgSyncFailedMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Inform user that background sync failed
            ViewUtils.displayMessage(UnsyncedDataActivity.this, getString(R.string.unsync_failed));
        }
    };

    /**
     * Creates swipe menu for user list of unsynced data. Allows for usser to
     * undo (delete) or sync data.
     */
    protected void createSwipeMenu() {

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "undo" item
                SwipeMenuItem undoItem = new SwipeMenuItem(UnsyncedDataActivity.this);
                // set item background
                undoItem.setBackground(R.color.swipe_delete);
                // set item width
                undoItem.setWidth(Utils.dp2px(UnsyncedDataActivity.this, 90));
                // set item title
                undoItem.setTitle(getString(R.string.unsync_undo));
                // set item title fontsize
                undoItem.setTitleSize(18);
                // set item title font color
                undoItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(undoItem);

                // create "perform" item
                SwipeMenuItem performItem = new SwipeMenuItem(UnsyncedDataActivity.this);
                // set item background
                performItem.setBackground(R.color.colorPrimary);
                // set item width
                performItem.setWidth(Utils.dp2px(UnsyncedDataActivity.this, 90));
                // set item title
                performItem.setTitle(getString(R.string.unsync_perform));
                // set item title fontsize
                performItem.setTitleSize(18);
                // set item title font color
                performItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(performItem);

            }
        };

        // set creator
        mListCurrUser.setMenuCreator(creator);

        mListCurrUser.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Indexes follow the order the items are added in create(): 0 is undo, 1 is
                // perform. Reordering the items means changing this switch too.
                switch (index) {
                    case 0:
                        undoUnsyncedObject(position);
                        break;
                    case 1:
                        performUnsyncedObject(position);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Removes un-synced object based on position in user collection
     */
    private void undoUnsyncedObject(final int objectPosition) {
        // The item is read before the dialog opens. After confirmation its row is looked up again
        // in the current adapter and removed.
        final TreservaUnsyncedObject unsyncedObject = mUnsyncedOjbectsAdapter.getItem(objectPosition);

        // Show alertdialog to confirm before undo. If confirmed, undo un-synced object
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(this);
        alertDialog.setMessage(R.string.unsync_undo_confirm);
        alertDialog.setPositiveButton(R.string.yes,
                (dialog, which) -> {
                    // Perform undo
                    OfflineDataManager.removeUnsyncedObject(unsyncedObject.getUuid());
                    // The stored entry and the on-screen row are both found by UUID.
                    // removeUnsyncedObject already sends its own broadcast; the one below is a
                    // separate message.
                    int currentPosition = findUnsyncedObjectPosition(unsyncedObject);
                    if (currentPosition >= 0) {
                        mUnsyncedOjbectsAdapter.removeItem(currentPosition);
                    }

                    // Reload messages
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinemessage.updated");

                    dialog.dismiss();
                });
        alertDialog.setNegativeButton(R.string.no,
                (dialog, which) -> {
                    dialog.cancel();
                });
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    /**
     * Returns the current list position of the row with the same UUID, or -1 if none.
     */
    private int findUnsyncedObjectPosition(TreservaUnsyncedObject unsyncedObject) {
        for (int i = 0; i < mUnsyncedOjbectsAdapter.getCount(); i++) {
            if (mUnsyncedOjbectsAdapter.getItem(i).getUuid().equals(unsyncedObject.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Performs online sync immediately for un-synced object based on position
     * in user's collection on UI list
     */
    private void performUnsyncedObject(final int objectPosition) {

        // Show alertbox to ask user if data should be syncronized
        AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(this);
        alertDialog.setMessage(R.string.unsync_dosync_confirm);
        alertDialog.setPositiveButton(R.string.yes,
                (dialog, which) -> {
                    // Perform sync of un-synced object at given position
                    TreservaUnsyncedObject unsyncedObject = mUnsyncedOjbectsAdapter.getItem(objectPosition);
                    // The item is looked up when Yes is pressed, not when swiped.
                    switch (unsyncedObject.getSyncType()) {
                        // Add child objects
                        case Meddelande:
                            // Messages get their own progress text; the other types share a
                            // generic one.
                            sendUnsyncedObject(R.string.msg_sending, unsyncedObject, objectPosition);
                            break;
                        case PersonAddress:
                        case PersonTelephone:
                        case Narstaende:
                        case ViktigtAttVeta:
                        case Vagbeskrivning:
                        case NyckelNumber:
                        case Portcode:
                        case ContactRef:
                        case Daganteckning:
                        case Journalanteckning:
                        case Avvikelse:
                        case Signeringslista:
                        case CareplanFollowup:
                            sendUnsyncedObject(R.string.unsync_sending, unsyncedObject, objectPosition);
                            break;
                        case CareplanFollowupHsl:
                            showToast("CareplanFollowupHsl");
                            sendUnsyncedObject(R.string.unsync_sending, unsyncedObject, objectPosition);
                            break;
                        case Genomforandeplan:
                            // A plan is not sent directly. The server's current summary for the
                            // person is fetched first, and the handler decides how to proceed.
                            verifyGfPlanDateBeforeSaving(R.string.unsync_sending, unsyncedObject, objectPosition);
                            break;
                    }
                });
        alertDialog.setNegativeButton(R.string.no,
                (dialog, which) -> {
                    dialog.cancel();
                });
        FlagSecureHelper.markDialogAsSecure(alertDialog.show());
    }

    /**
     * Syncronizes single un-synced object and updates UI upon success
     * @param objectPosition Which position in the user collection the un-synced object resides
     */
    //TODO: Make un-synced objects implement an interface, so the interface method can be called
    private void sendUnsyncedObject(final int progressMsgId,
                                    final TreservaUnsyncedObject unsyncedObject,
                                    final int objectPosition) {

        // Construct progress dialog with specific message from resources
        final ProgressDialog syncProgressDialog = ViewUtils.getProgressDialog(this, null, getString(progressMsgId), false);
        syncProgressDialog.show();

        // Call handler to perform call, with listener to hide dialog and update UI upon complete
        UnsyncedDataHandler.SyncOperationCallback callback = new UnsyncedDataHandler.SyncOperationCallback() {
            @Override
            public void onSyncComplete(boolean callSucceeded) {
                syncProgressDialog.dismiss();

                if (callSucceeded) {
                    // Remove item from unsynced object list and update UI
                    int currentPosition = findUnsyncedObjectPosition(unsyncedObject);
                    if (currentPosition >= 0) {
                        mUnsyncedOjbectsAdapter.removeItem(currentPosition);
                    }
                } else {
                    // Display error dialog to user
                    ViewUtils.displayMessage(UnsyncedDataActivity.this, getString(R.string.unsync_sync_error));
                }
            }

            @Override
            public void onSyncNoData() {
            }
        };

        // The callback runs when the handler's call finishes. On success the row removed is the
        // one currently holding the synced item.
        mUnsyncedDataHandler.performObjectSync(unsyncedObject, callback);
    }

    private void verifyGfPlanDateBeforeSaving(final int progressMsgId,
                                              final TreservaUnsyncedObject unsyncedObject,
                                              final int objectPosition) {
        // Construct progress dialog with specific message from resources
        final ProgressDialog syncProgressDialog = ViewUtils.getProgressDialog(this, null, getString(progressMsgId), false);
        syncProgressDialog.show();

        // Call handler to perform call, with listener to hide dialog and update UI upon complete
        UnsyncedDataHandler.SyncOperationCallback callback = new UnsyncedDataHandler.SyncOperationCallback() {
            @Override
            public void onSyncComplete(boolean callSucceeded) {
                syncProgressDialog.dismiss();

                if (callSucceeded) {
                    // Remove item from unsynced object list and update UI
                    int currentPosition = findUnsyncedObjectPosition(unsyncedObject);
                    if (currentPosition >= 0) {
                        mUnsyncedOjbectsAdapter.removeItem(currentPosition);
                    }
                } else {
                    // Display error dialog to user
                    ViewUtils.displayMessage(UnsyncedDataActivity.this, getString(R.string.unsync_sync_error));
                }
            }

            @Override
            public void onSyncNoData() {
                // Closes the progress dialog without removing the row or showing an error.
                syncProgressDialog.dismiss();
            }
        };

        // Decrypted as SaveGenomforandeRequest and cached in the container, so later reads return
        // the same object.
        SaveGenomforandeRequest genomforandePlan = unsyncedObject.getObjectToSync(SaveGenomforandeRequest.class);

        ApiListener listener = new ApiListener<PersonImplementationSummaryResponse>(UnsyncedDataActivity.this) {

            @Override
            public void onApiSuccessResponse(PersonImplementationSummaryResponse responseObject) {
                // The handler compares the stored plan against the server's list and reports back
                // through callback.
                super.onApiSuccessResponse(responseObject);
                //Check whether there is a unsyc plan
                mUnsyncedDataHandler.checkForUnsyncedGF(unsyncedObject, responseObject.getListDetail(), UnsyncedDataActivity.this , callback);
            }

            @Override
            public void onApiErrorResponse(VolleyError responseError) {
                super.onApiErrorResponse(responseError);
                // A server error closes the dialog and shows the generic sync error; the entry
                // stays in the list.
                syncProgressDialog.dismiss();
                ViewUtils.displayMessage(UnsyncedDataActivity.this, getString(R.string.unsync_sync_error));
            }
        };

        try {
            // Any exception while reading the plan's ids or starting the request is shown as the
            // same sync error.
            HashMap<String, String> inputParams = new HashMap<>();
            inputParams.put("personid", genomforandePlan.getPersonID());
            inputParams.put("verksamhetid", genomforandePlan.getVerksamhetID());
            inputParams.put("enhetid", genomforandePlan.getEnhetID());

            ApiPersonGetImplementationSummary apiTask = new ApiPersonGetImplementationSummary(listener, inputParams);
            apiTask.execute();
        } catch (Exception ex) {
            syncProgressDialog.dismiss();
            ViewUtils.displayMessage(this, getString(R.string.unsync_sync_error));
        }

    }
}
