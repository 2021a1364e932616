/*
 * Loads the offline records that are stored locally and waiting for upload, splits them into the
 * current user's records and the names of other users who still have pending records, and uploads
 * the current user's records to the server one at a time. The constructor starts a background
 * load, except in demo mode, and both getters wait up to ten seconds for it to finish. A
 * background sync runs through the shared mUnsyncedObjects list in order: each success removes the
 * head and starts the next record, and any failure stops the chain. Genomforandeplan records use a
 * separate chain that first compares each record with the server's plan list. Every per-type
 * sender deletes the stored record only on a success response and reports the outcome through
 * SyncOperationCallback.
 */
package com.taldavel.treserva.features.offline.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.model.avvikelse.AvvikelseOfflineRequest;
import com.taldavel.treserva.modules.avvikelse.api.ApiSaveDeviationRequest;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_data_saved.AvvikelseDataSavedResponse;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonCareplanUppfoljningSave;
import com.taldavel.treserva.modules.genomforande.api.ApiPersonSaveDailyLog;
import com.taldavel.treserva.modules.genomforande.api.ApiSaveGfPlan;
import com.taldavel.treserva.modules.genomforande.api.ApiSavePersonDetails;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.persondetails.SavePersonDetailRequest;
import com.taldavel.treserva.modules.genomforande.api.request.savecareplanuppfoljning.SaveCarePlanUppfoljningOfflineRequest;
import com.taldavel.treserva.modules.genomforande.api.request.savedailylog.SaveDailyLogRequest;
import com.taldavel.treserva.modules.genomforande.api.request.savegenomforandeplan.SaveGenomforandeRequest;
import com.taldavel.treserva.modules.genomforande.api.request.savejournalnote.SaveJournalNoteRequest;
import com.taldavel.treserva.modules.genomforande.api.request.vardplan.VardplanTidigareRequest;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareUpfoljningSaveResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.modules.genomforande.api.response.persongfplansaved.SaveGfPlanResponse;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.ListDetail;
import com.taldavel.treserva.modules.genomforande.api.response.savedailylog.SaveDailyLogResponse;
import com.taldavel.treserva.modules.genomforande.api.response.vardplan.TidigareVardplan;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.ApiSaveJournal;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journalsaved.JournalSavedResponse;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan.ApiVardplanSaveAnteckning;
import com.taldavel.treserva.modules.meddelande.api.ApiMessageSave;
import com.taldavel.treserva.modules.meddelande.api.request.SendMessage;
import com.taldavel.treserva.modules.meddelande.api.response.messagesave.MessageSaveResponse;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveSigneringsList;
import com.taldavel.treserva.modules.signeringslista.api.request.SaveSigneringsListOfflineRequest;
import com.taldavel.treserva.modules.signeringslista.api.response.savesignings.SaveSigneringsListResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.gson.Gson;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One instance owns the loaded list, and both sync chains replace and shrink that same field. The
 * two "active" flags are static, however, so they block a second run across every instance, not
 * just this one.
 */
public class UnsyncedDataHandler {
    private static final String LOG_TAG = UnsyncedDataHandler.class.getCanonicalName();
    /**
     * Parameter key under which saveHslCarePlanFollowupToServer sends its serialised follow-up
     * request.
     */
    private static final String ANTECKNING_JSON = "anteckningJson";

    /**
     * Starts as every record of the current user. doSync and doGfPlanSync replace it with their
     * own filtered subset, and each success removes index 0, so during a sync it serves as the
     * queue of records still to send.
     */
    private List<TreservaUnsyncedObject> mUnsyncedObjects;
    /**
     * User names, spelled as stored on each record, of other users with at least one pending
     * record younger than 14 days.
     */
    private Set<String> mUnsyncedOtherUsers;

    /**
     * Becomes true only in onPostExecute, after the load has filled both collections. The getters
     * skip waiting once it is true.
     */
    private boolean mDataRetrieved = false;
    /**
     * Static and volatile, so every instance and thread sees the same value. It is set in
     * onPreExecute and cleared wherever the doSync chain ends: an empty list, a failure,
     * onSyncNoData, or the last success.
     */
    private static volatile boolean mBgSyncTaskActive;
    /**
     * Same role as mBgSyncTaskActive, but for the Genomforandeplan chain run by doGfPlanSync.
     */
    private static volatile boolean mBgGfPlanSyncTaskActive;
    /**
     * Kept so the getters can block on its result with get(). It stays null when the constructor
     * returns early in demo mode.
     */
    private LoadUnsyncedDataAsync mAsyncTask;

    /**
     * Starts loading on construction. AsyncTask.execute has to be called from the main thread, so
     * instances are expected to be created there.
     */
    public UnsyncedDataHandler() {
        if (TreservaApplication.isDemoMode())
            return;

        mAsyncTask = new LoadUnsyncedDataAsync();
        mAsyncTask.execute();
    }

    /**
     * Completion contract between the senders and the sync chains. onSyncComplete(true) follows a
     * success and the deletion of the stored record, and onSyncComplete(false) follows an error.
     * onSyncNoData is called only by checkForUnsyncedGF, for a plan with a form id that the server
     * list does not contain.
     */
    public interface SyncOperationCallback {
        void onSyncComplete(final boolean callSucceeded);
        void onSyncNoData();
    }

    /**
     * Reads every stored record on a worker thread. It keeps the current user's records, deletes
     * other users' records that are 14 or more days old, and records the names of other users
     * whose records are younger.
     */
    private class LoadUnsyncedDataAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work starts, so a getter called during
            // the load waits for it.
            mDataRetrieved = false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the records of every user. The filtering below is what limits them to the
            // current user.
            List<TreservaUnsyncedObject> unsyncedObjects = OfflineDataManager.getUnsyncedObjects();
            final String userName = TreservaApplication.getCurrentUser().getUserName();
            mUnsyncedObjects = new ArrayList<>();
            mUnsyncedOtherUsers = new HashSet<>();

            for(TreservaUnsyncedObject treservaUnsyncedObject : unsyncedObjects) {
                // The comparison ignores case, so user names that differ only in letter case count
                // as the same user.
                if (treservaUnsyncedObject.getUserName().compareToIgnoreCase(userName) == 0) {
                    // The value returned by getObjectToSync is not kept here. Types without a
                    // case, such as Journalanteckning, skip the call but are still added to the
                    // list below.
                    switch (treservaUnsyncedObject.getSyncType()) {
                        case CareplanFollowup:
                            treservaUnsyncedObject.getObjectToSync(SaveCarePlanUppfoljningOfflineRequest.class);
                            break;
                        case CareplanFollowupHsl:
                            treservaUnsyncedObject.getObjectToSync(VardplanTidigareRequest.class);
                            break;
                        case Daganteckning:
                            treservaUnsyncedObject.getObjectToSync(SaveDailyLogRequest.class);
                            break;
                        case Genomforandeplan:
                            treservaUnsyncedObject.getObjectToSync(SaveGenomforandeRequest.class);
                            break;
                        case Signeringslista:
                            treservaUnsyncedObject.getObjectToSync(SaveSigneringsListOfflineRequest.class);
                            break;
                        case Avvikelse:
                            treservaUnsyncedObject.getObjectToSync(AvvikelseOfflineRequest.class);
                            break;
                        case Meddelande:
                            treservaUnsyncedObject.getObjectToSync(SendMessage.class);
                            break;
                        case PersonAddress:
                        case Narstaende:
                        case PersonTelephone:
                        case ViktigtAttVeta:
                        case Vagbeskrivning:
                        case NyckelNumber:
                        case Portcode:
                        case ContactRef:
                            treservaUnsyncedObject.getObjectToSync(SavePersonDetailRequest.class);
                            break;
                    }
                    // Every record of the current user is added, whatever its type. doSync and
                    // doGfPlanSync split plan and non-plan records later.
                    mUnsyncedObjects.add(treservaUnsyncedObject);
                } else {
                    try {
                        Timestamp ts = treservaUnsyncedObject.getDatetimeCreated();
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(ts.getTime());
                        long currentEpochMs = Calendar.getInstance().getTimeInMillis();
                        long currentObjEpochMs = cal.getTimeInMillis();
                        long msDiff = (currentEpochMs - currentObjEpochMs);
                        // Integer division truncates the age to whole days. For example, 14 days
                        // and 23 hours gives 1,292,400,000 / 86,400,000 = 14, so the record is
                        // deleted, while 13 days and 23 hours gives 13, so it is kept. A creation
                        // time in the future gives a count at or below zero, and that record is
                        // kept.
                        int daysDiff = (int) (msDiff / (24 * 60 * 60 * 1000));
                        // other users' unsynced data expires after 14 days
                        if (daysDiff >= 14) {
                            // The expired record is deleted from storage, and its user is not
                            // added to mUnsyncedOtherUsers.
                            OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());
                        } else {
                            mUnsyncedOtherUsers.add(treservaUnsyncedObject.getUserName());
                        }
                    } catch (ArithmeticException ex) {
                        // If an ArithmeticException occurs, the record is kept and its user still
                        // counts as having pending data.
                        mUnsyncedOtherUsers.add(treservaUnsyncedObject.getUserName());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground has returned, so both collections are
            // complete when the flag turns true.
            mDataRetrieved = true;
        }
    }

    /**
     * Runs doSync off the main thread. The flag is set in onPreExecute, which runs synchronously
     * inside execute(), and is cleared by doSync or its callback, not here.
     */
    private class BackgroundSyncAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            setBackgroundSyncActive(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            doSync();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }
    /**
     * Runs doGfPlanSync off the main thread. performBackgroundGfPlanObjectSync fills both public
     * fields before execute(), and doInBackground passes them on unchanged.
     */
    private class BackgroundGfPlanSyncAsync extends AsyncTask<Void, Void, Void> {
        /**
         * The server's list of plans, which checkForUnsyncedGF uses to find the server copy of
         * each local plan.
         */
        public List<ListDetail> mGfPlanList;
        /**
         * Used for the string resource and for showing the conflict dialog on the UI thread.
         */
        public Activity mActivityContext;

        @Override
        protected void onPreExecute() {
            setBackgroundGfPlanSyncActive(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            doGfPlanSync(mGfPlanList, mActivityContext);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Waits up to ten seconds for the load if it has not finished. An interruption restores the
     * thread's interrupt flag, and then, like an execution failure or a timeout, the list is
     * replaced with an empty one. It returns the field itself, which the sync chains later replace
     * and shrink. Because the method is synchronized, other synchronized calls on this instance
     * wait while it blocks.
     */
    public synchronized List<TreservaUnsyncedObject> getUnsyncedForCurrentUser() {
        if(!mDataRetrieved) {
            try {
                mAsyncTask.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                mUnsyncedObjects = new ArrayList<>();
                Thread.currentThread().interrupt();
            } catch (ExecutionException | TimeoutException ex) {
                mUnsyncedObjects = new ArrayList<>();
            }
        }
        return mUnsyncedObjects;
    }

    /**
     * Same waiting rules as getUnsyncedForCurrentUser. Any interruption, failure or timeout yields
     * an empty set.
     */
    public synchronized Set<String> getUnsyncedForOtherUsers() {
        if(!mDataRetrieved) {
            try {
                mAsyncTask.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
                mUnsyncedOtherUsers = new HashSet<>();
                Thread.currentThread().interrupt();
            } catch (ExecutionException | TimeoutException ex) {
                mUnsyncedOtherUsers = new HashSet<>();
            }
        }
        return mUnsyncedOtherUsers;
    }

    /**
     * Does nothing in demo mode or while a background sync is running. The flag is set in the
     * task's onPreExecute, inside execute(), before this synchronized method returns, so a second
     * call that follows cannot start a parallel chain.
     */
    public synchronized void performBackgroundObjectSync() {
        if (TreservaApplication.isDemoMode())
            return;

        if (mBgSyncTaskActive) {
            Log.d(LOG_TAG, "performBackgroundObjectSync: sync active -- returning");
            return;
        }

        BackgroundSyncAsync task = new BackgroundSyncAsync();
        task.execute();
    }

    /**
     * Does nothing in demo mode or while a plan sync is running. The server plan list and the
     * activity are handed to the task before it starts, because doGfPlanSync needs both for its
     * conflict check.
     */
    public synchronized void performBackgroundGfPlanObjectSync(List<ListDetail> gfPlanList, final Activity act) {
        if (TreservaApplication.isDemoMode())
            return;

        if (mBgGfPlanSyncTaskActive) {
            Log.d(LOG_TAG, "performBackgroundGfPlanObjectSync: sync active -- returning");
            return;
        }

        BackgroundGfPlanSyncAsync task = new BackgroundGfPlanSyncAsync();
        task.mGfPlanList = gfPlanList;
        task.mActivityContext = act;
        task.execute();
    }

    /**
     * Dispatches on sync type. PersonAddress, Narstaende and PersonTelephone are sent as
     * PersonUppgifter, and the other five person-detail types as BesoksUppgifter. Types without a
     * case, Genomforandeplan among them, leave the switch without calling objectCallback; plan
     * records reach the server through checkForUnsyncedGF instead.
     */
    public synchronized void performObjectSync(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        switch (treservaUnsyncedObject.getSyncType()) {
            case Journalanteckning:
                sendJournalToServer(treservaUnsyncedObject, objectCallback);
                break;
            case CareplanFollowup:
                saveCarePlanFollowupToServer(treservaUnsyncedObject, objectCallback);
                break;
            case CareplanFollowupHsl:
                saveHslCarePlanFollowupToServer(treservaUnsyncedObject, objectCallback);
                break;
            case Daganteckning:
                sendDailyLogToServer(treservaUnsyncedObject, objectCallback);
                break;
            case Signeringslista:
                saveSigneringToServer(treservaUnsyncedObject, objectCallback);
                break;
            case Avvikelse:
                saveAvvikelseToServer(treservaUnsyncedObject, objectCallback);
                break;
            case Meddelande:
                sendMessage(treservaUnsyncedObject, objectCallback);
                break;
            case PersonAddress:
            case Narstaende:
            case PersonTelephone:
                sendPersonDetailsToServer(treservaUnsyncedObject, Constants.Params.PersonDetailsType.PersonUppgifter, objectCallback);
                break;
            case ViktigtAttVeta:
            case Vagbeskrivning:
            case NyckelNumber:
            case Portcode:
            case ContactRef:
                sendPersonDetailsToServer(treservaUnsyncedObject, Constants.Params.PersonDetailsType.BesoksUppgifter, objectCallback);
                break;
        }
    }

    /**
     * Static and synchronized, so it locks on the class. This matches the static flag, which
     * instances share.
     */
    private static synchronized void setBackgroundSyncActive(final boolean val) {
        mBgSyncTaskActive = val;
        Log.d(LOG_TAG, "setBackgroundSyncActive: " + val);
    }

    private static synchronized void setBackgroundGfPlanSyncActive(final boolean val) {
        mBgGfPlanSyncTaskActive = val;
        Log.d(LOG_TAG, "setBackgroundGfPlanSyncActive: " + val);
    }

    /**
     * Runs once per record: it sends the head of the list, and a success calls doSync again for
     * the next one. The list is filtered on every call, which is harmless after the first call
     * because plan records are already gone. For example, with records [daily log A, plan G,
     * message M], the list becomes [A, M]. Success on A leaves [M], M is sent next, and success on
     * M empties the list, broadcasts success and clears the flag.
     */
    private synchronized void doSync() {
        List<TreservaUnsyncedObject> unsyncedObjects = getUnsyncedForCurrentUser();
        // filter out genomforandeplan, it is synced separately
        List<TreservaUnsyncedObject> nonGfPlanObjects = new ArrayList<>(unsyncedObjects.size());
        for(TreservaUnsyncedObject obj: unsyncedObjects) {
            if (obj.getSyncType() != Constants.Offline.SyncType.Genomforandeplan) {
                nonGfPlanObjects.add(obj);
            }
        }

        // Replacing the shared field drops plan records from this instance's in-memory list,
        // although they stay in storage. A doGfPlanSync on this instance therefore finds no plan
        // records after this line, just as this method finds none of its types after doGfPlanSync
        // runs.
        mUnsyncedObjects = nonGfPlanObjects;
        // With nothing to send, the flag is cleared directly, because no callback will ever run to
        // clear it.
        if (mUnsyncedObjects.isEmpty()) {
            setBackgroundSyncActive(false);
            return;
        }

        // send first object
        final SyncOperationCallback objectCallback = new SyncOperationCallback() {
            @Override
            public void onSyncComplete(final boolean callSucceeded) {
                if (callSucceeded) {
                    // upload next object
                    mUnsyncedObjects.remove(0);
                    if (mUnsyncedObjects.isEmpty()) {
                        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinebgsyncsucceeded");
                        setBackgroundSyncActive(false);
                    } else {
                        doSync();
                    }
                } else {
                    // A single failure ends the chain. The failed record and everything after it
                    // stay stored and are retried on the next performBackgroundObjectSync.
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinebgsyncfailed");
                    setBackgroundSyncActive(false);
                }
            }
            @Override
            public void onSyncNoData() {
                // No sender used by doSync calls this method, but it still clears the flag so the
                // chain cannot stay marked active.
                setBackgroundSyncActive(false);
            }
        };
        final TreservaUnsyncedObject object = mUnsyncedObjects.get(0);
        performObjectSync(object, objectCallback);
    }

    /**
     * Mirrors doSync for Genomforandeplan records. Each record is routed through
     * checkForUnsyncedGF instead of performObjectSync, so a record may upload, be dropped, wait
     * for the user's answer, or end the chain through onSyncNoData.
     */
    private synchronized void doGfPlanSync(final List<ListDetail> gfPlanList, final Activity activityContext) {

        List<TreservaUnsyncedObject> unsyncedObjects = getUnsyncedForCurrentUser();
        // capture genomforandeplan
        List<TreservaUnsyncedObject> gfPlanObjects = new ArrayList<>(unsyncedObjects.size());
        for(TreservaUnsyncedObject obj: unsyncedObjects) {
            if (obj.getSyncType() == Constants.Offline.SyncType.Genomforandeplan) {
                gfPlanObjects.add(obj);
            }
        }

        // This check happens before the field is replaced, so when there are no plan records,
        // mUnsyncedObjects keeps whatever list it had.
        if (gfPlanObjects.isEmpty()) {
            setBackgroundGfPlanSyncActive(false);
            return;
        }

        mUnsyncedObjects = gfPlanObjects;
        final SyncOperationCallback objectCallback = new SyncOperationCallback() {
            @Override
            public void onSyncComplete(final boolean callSucceeded) {
                if (callSucceeded) {
                    // upload next object
                    mUnsyncedObjects.remove(0);
                    if (mUnsyncedObjects.isEmpty()) {
                        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinebgsyncsucceeded");
                        setBackgroundGfPlanSyncActive(false);
                    } else {
                        //upload next object
                        doGfPlanSync(gfPlanList, activityContext);
                    }
                } else {
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.offlinebgsyncfailed");
                    setBackgroundGfPlanSyncActive(false);
                }
            }
            @Override
            public void onSyncNoData() {
                // A plan that the server list does not contain ends the chain. Later plan records
                // are not tried in this run.
                setBackgroundGfPlanSyncActive(false);
            }
        };

        // send gfplan object
        final TreservaUnsyncedObject gfPlanUnsyncedObj = mUnsyncedObjects.get(0);
        checkForUnsyncedGF(gfPlanUnsyncedObj, gfPlanList, activityContext, objectCallback);
    }

    /**
     * Matches the local plan to server entries by plan id, ignoring case. With no match, an empty
     * form id counts as a new plan and is uploaded, and any other form id calls onSyncNoData while
     * the record stays stored. With a match, the first entry's documentUpdatedDate decides the
     * path: equal strings upload directly, and differing strings ask the user which copy to keep.
     */
    public synchronized void checkForUnsyncedGF(final TreservaUnsyncedObject treservaUnsynced,
                                                final List<ListDetail> gfPlanList,
                                                final Activity activityContext,
                                                final SyncOperationCallback objectCallback) {
        SaveGenomforandeRequest planRequest = treservaUnsynced.getObjectToSync(SaveGenomforandeRequest.class);

        List<ListDetail> listMatch = new ArrayList<>(gfPlanList.size());
        for (ListDetail detail : gfPlanList) {
            if (detail.getPlanID().equalsIgnoreCase(planRequest.getFormid())) {
                listMatch.add(detail);
            }
        }

        if (listMatch.isEmpty()) {
            if (planRequest.getFormid().isEmpty()) {
                // new plan, do save normally
                Log.d(LOG_TAG, "checkForUnsyncedGF: syncing new plan");
                saveGfPlanToServer(treservaUnsynced, objectCallback);
            } else {
                objectCallback.onSyncNoData();
            }
            return;
        }
        // If several server entries share the id, only the first one's date is compared.
        final ListDetail serverDetail = listMatch.get(0);
        if (serverDetail.getDocumentUpdatedDate().equalsIgnoreCase(planRequest.getDocumentUpdatedDate())) {
            Log.d(LOG_TAG, "checkForUnsyncedGF: date same - syncing gfplan");
            saveGfPlanToServer(treservaUnsynced, objectCallback);
        } else {
            // The message is filled in from the local request's person number and name, in that
            // order, using the format placeholders of the string resource.
            final String message = String.format(activityContext.getString(R.string.gfplan_server_has_newer_data), planRequest.getPersonumber(), planRequest.getPersonName());
            // The dialog has to be shown on the UI thread, while this method runs on the sync
            // worker thread. The callback then runs only after the user answers, and the plan-sync
            // flag stays set until then.
            activityContext.runOnUiThread(() -> {
                ViewUtils.displayMessageWithYesNo(activityContext, message,
                        (dialogInterface, i) -> {
                            //upload local plan to server
                            saveGfPlanToServer(treservaUnsynced, objectCallback);
                        },
                        (dialogInterface, i) -> {
                            //delete unsynced and keep server
                            OfflineDataManager.removeUnsyncedObject(treservaUnsynced.getUuid());
                            // Keeping the server copy counts as a success, so doGfPlanSync removes
                            // this record from the queue and moves on to the next plan.
                            objectCallback.onSyncComplete(true);
                        });
            });
        }
    }

    /**
     * Sends a queued message as Gson JSON under "messagedata". On success, the stored record is
     * deleted and a new-message broadcast goes out before the callback, so listeners refresh
     * before the chain moves on. A null callback is allowed on both paths.
     */
    private synchronized void sendMessage(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "sendMessage: begin");
        final SendMessage sendMessage = treservaUnsyncedObject.getObjectToSync(SendMessage.class);
        ApiListener<MessageSaveResponse> apiListener = new ApiListener<MessageSaveResponse>(null) {
            @Override
            public void onApiSuccessResponse(MessageSaveResponse msgData) {
                super.onApiSuccessResponse(msgData);
                Log.d(LOG_TAG, "sendMessage: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newmessagereceived");

                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(true);
                }
            }
            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                Log.d(LOG_TAG, "sendMessage: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.put("messagedata", new Gson().toJson(sendMessage));
        new ApiMessageSave(param, apiListener).execute();
    }

    /**
     * Sends a person-details change. The caller's type goes out as "uppgiftstatus" and the request
     * JSON as "personuppgiftdata". On success, the stored record is deleted and the BrukareInfo
     * instance, if present, takes its person details, person data and visit data from the server
     * response.
     */
    private synchronized void sendPersonDetailsToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final Constants.Params.PersonDetailsType type, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "sendPersonDetailsToServer: begin");
        final SavePersonDetailRequest personDetailRequest = treservaUnsyncedObject.getObjectToSync(SavePersonDetailRequest.class);
        ApiListener<PersonDetailsResponse> apiListener = new ApiListener<PersonDetailsResponse>(null) {
            @Override
            public void onApiSuccessResponse(PersonDetailsResponse personDetailsResponse) {
                super.onApiSuccessResponse(personDetailsResponse);

                Log.d(LOG_TAG, "sendPersonDetailsToServer: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());

                BrukareInfo brukareInfo = BrukareInfo.getInstance();
                if (!CheckUtils.isNull(brukareInfo)) {
                    brukareInfo.setPersondetails(personDetailsResponse.getObjData().getPersondetails());
                    brukareInfo.setPersonuppgifter(personDetailsResponse.getObjData().getPersonuppgifter());
                    brukareInfo.setBesokuppgifter(personDetailsResponse.getObjData().getBesokuppgifter());
                }
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(true);
                }
            }
            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                Log.d(LOG_TAG, "sendPersonDetailsToServer: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };

        HashMap<String, String> param = new HashMap<>();
        param.put("uppgiftstatus", type.toString());
        // The flag comes from the stored "userdata" preferences at send time, not from the queued
        // request.
        String isVardplanActive = AppPreferences.fetchData("userdata").getIsVardplanAppActivated().toString();
        param.put("isvardplanactive", isVardplanActive);
        param.put("personuppgiftdata", new Gson().toJson(personDetailRequest));
        new ApiSavePersonDetails(apiListener, param).execute();
    }

    /**
     * Sends a queued daily log as JSON under "dailyLogSaveMobile". After a success, the broadcast
     * and the callback wait Constants.BROADCAST_DELAY on a Handler bound to the current thread's
     * looper, so in a background chain the next upload starts only after that delay.
     */
    private synchronized void sendDailyLogToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "sendDailyLogToServer: begin");
        final SaveDailyLogRequest dailyLogRequest = treservaUnsyncedObject.getObjectToSync(SaveDailyLogRequest.class);
        ApiListener<SaveDailyLogResponse> apiListener = new ApiListener<SaveDailyLogResponse>(null) {
            @Override
            public void onApiSuccessResponse(SaveDailyLogResponse response) {
                super.onApiSuccessResponse(response);

                Log.d(LOG_TAG, "sendDailyLogToServer: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());
                // Delay the broadcast and the callback.
                new Handler().postDelayed(() -> {
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newdailylogcreated");

                    if (!CheckUtils.isNull(objectCallback)) {
                        objectCallback.onSyncComplete(true);
                    }
                }, Constants.BROADCAST_DELAY);
            }
            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                Log.d(LOG_TAG, "sendDailyLogToServer: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };
        HashMap<String, String> param = new HashMap<>();
        param.put("dailyLogSaveMobile", new Gson().toJson(dailyLogRequest));
        new ApiPersonSaveDailyLog(apiListener, param).execute();
    }

    /**
     * Sends a queued journal note as JSON under "journalSaveMobile". It uses the same delayed
     * broadcast-then-callback order as sendDailyLogToServer.
     */
    private synchronized void sendJournalToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "sendJournalToServer: begin");
        final SaveJournalNoteRequest journalNote = treservaUnsyncedObject.getObjectToSync(SaveJournalNoteRequest.class);
        ApiListener<JournalSavedResponse> apiListener = new ApiListener<JournalSavedResponse>(null) {
            @Override
            public void onApiSuccessResponse(com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journalsaved.JournalSavedResponse response) {
                super.onApiSuccessResponse(response);

                Log.d(LOG_TAG, "sendJournalToServer: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());
                // Delay the broadcast and the callback.
                new Handler().postDelayed(() -> {
                    Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.newjournalnotecreated");

                    if (!CheckUtils.isNull(objectCallback)) {
                        objectCallback.onSyncComplete(true);
                    }
                }, Constants.BROADCAST_DELAY);
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                Log.d(LOG_TAG, "sendJournalToServer: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };
        HashMap<String, String> param = new HashMap<>();
        param.put("journalSaveMobile", new Gson().toJson(journalNote));
        new ApiSaveJournal(param, apiListener).execute();
    }

    /**
     * Sends a care-plan follow-up as separate string parameters read from the stored request. Any
     * exception while reading the request or starting the call is sent to crash reporting and
     * reported as failure, which ends a background chain instead of leaving it waiting.
     */
    private synchronized void saveCarePlanFollowupToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        try{
            Log.d(LOG_TAG, "saveCarePlanFollowupToServer: begin");
            final SaveCarePlanUppfoljningOfflineRequest carePlanRequest = treservaUnsyncedObject.getObjectToSync(SaveCarePlanUppfoljningOfflineRequest.class);
            ApiListener<PersonCareUpfoljningSaveResponse> apiListener = new ApiListener<PersonCareUpfoljningSaveResponse>(null) {
                @Override
                public void onApiSuccessResponse(PersonCareUpfoljningSaveResponse json) {
                    super.onApiSuccessResponse(json);

                    Log.d(LOG_TAG, "saveCarePlanFollowupToServer: end - success");
                    OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());

                    if (!CheckUtils.isNull(objectCallback)) {
                        objectCallback.onSyncComplete(true);
                    }
                }
                @Override
                public void onApiErrorResponse(VolleyError volleyError) {
                    super.onApiErrorResponse(volleyError);

                    Log.d(LOG_TAG, "saveCarePlanFollowupToServer: end - fail");
                    if (!CheckUtils.isNull(objectCallback)) {
                        objectCallback.onSyncComplete(false);
                    }
                }
            };
            // Each value is a plain getter result copied into its own key, so a null field is
            // passed on as a null value.
            HashMap<String,String> params = new HashMap<>();
            params.put("rutaid", carePlanRequest.getRutaid());
            params.put("uppfoljinngtext", carePlanRequest.getUppfoljinngtext());
            params.put("personnumber", carePlanRequest.getPersonnumber());
            params.put("personid", carePlanRequest.getPersonid());
            params.put("enhetid", carePlanRequest.getEnhetid());
            params.put("isrefresh", carePlanRequest.getEnhetid());
            params.put("verksamhetid", carePlanRequest.getVerksamhetid());
            params.put("processhudid", carePlanRequest.getProcesshudid());
            new ApiPersonCareplanUppfoljningSave(apiListener, params).execute();
        }
        catch(Exception e) {
            CrashlyticsUtils.reportError(e);
            if (!CheckUtils.isNull(objectCallback)) {
                objectCallback.onSyncComplete(false);
            }
        }
    }

    /**
     * Sends a plan as Gson JSON under "gfPlanFormValue". It runs without the try/catch that the
     * care-plan and signing senders use, so an exception thrown here reaches the caller instead of
     * the callback.
     */
    private synchronized void saveGfPlanToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "saveGfPlanToServer: begin");
        final SaveGenomforandeRequest saveGenomforandeRequest = treservaUnsyncedObject.getObjectToSync(SaveGenomforandeRequest.class);
        ApiListener<SaveGfPlanResponse> apiListener = new ApiListener<SaveGfPlanResponse>(null) {
            @Override
            public void onApiSuccessResponse(com.taldavel.treserva.modules.genomforande.api.response.persongfplansaved.SaveGfPlanResponse response) {
                super.onApiSuccessResponse(response);

                Log.d(LOG_TAG, "saveGfPlanToServer: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());

                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(true);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                Log.d(LOG_TAG, "saveGfPlanToServer: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };
        HashMap<String, String> param = new HashMap<>();
        param.put("gfPlanFormValue", new Gson().toJson(saveGenomforandeRequest));
        new ApiSaveGfPlan(param, apiListener).execute();
    }

    /**
     * Sends a signing-list entry as flat string parameters. As in saveCarePlanFollowupToServer,
     * any exception before the request starts is reported and becomes onSyncComplete(false).
     */
    private synchronized void saveSigneringToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        try{
            Log.d(LOG_TAG, "saveSigneringToServer: begin");
            final SaveSigneringsListOfflineRequest signeringsListRequest = treservaUnsyncedObject.getObjectToSync(SaveSigneringsListOfflineRequest.class);
            ApiListener<SaveSigneringsListResponse> apiListener = new ApiListener<SaveSigneringsListResponse>(null) {
                @Override
                public void onApiSuccessResponse(com.taldavel.treserva.modules.signeringslista.api.response.savesignings.SaveSigneringsListResponse response) {
                    super.onApiSuccessResponse(response);

                    Log.d(LOG_TAG, "saveSigneringToServer: end - success");
                    OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());

                    if (!CheckUtils.isNull(objectCallback)) {
                        objectCallback.onSyncComplete(true);
                    }
                }

                @Override
                public void onApiErrorResponse(VolleyError volleyError) {
                    super.onApiErrorResponse(volleyError);

                    Log.d(LOG_TAG, "saveSigneringToServer: end - fail");
                    if (!CheckUtils.isNull(objectCallback)) {
                        objectCallback.onSyncComplete(false);
                    }
                }
            };
            HashMap<String,String> params = new HashMap<>();
            params.put("ActionId", signeringsListRequest.getActionId());
            params.put("SigningsListRowId", signeringsListRequest.getSigningsListRowId());
            params.put("remarks", signeringsListRequest.getRemarks());
            params.put("personNumber", signeringsListRequest.getPersonNumber());
            params.put("signeradData", signeringsListRequest.getSigneradData());
            params.put("OrgEnhetId", signeringsListRequest.getOrgEnhetId());
            params.put("isnarcotics", signeringsListRequest.getIsnarcotics());
            params.put("avvikelseId", signeringsListRequest.getAvvikelseId());
            params.put("saldo", signeringsListRequest.getSaldo());
            params.put("behallning", signeringsListRequest.getBehallning());
            params.put("difference", signeringsListRequest.getDifference());
            params.put("uttag", signeringsListRequest.getUttag());
            params.put("tillford", signeringsListRequest.getTillford());
            params.put("actionTime", signeringsListRequest.getActionTime());
            // "isVidbehov" is sent only when the feature is enabled and the request type equals
            // the feature's name, ignoring case. In every other case the key is absent, not
            // "false".
            if(Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI)) {
                String tillvagaSattning = signeringsListRequest.getType();
                if (!CheckUtils.isNull(tillvagaSattning) && tillvagaSattning.equalsIgnoreCase(Features.Names.VIDBEHOV_NEW_UI.toString())) {
                    params.put("isVidbehov", "true");
                }
            }
            new ApiSaveSigneringsList(apiListener,params).execute();
        }
        catch(Exception e) {
            CrashlyticsUtils.reportError(e);
            if (!CheckUtils.isNull(objectCallback)) {
                objectCallback.onSyncComplete(false);
            }
        }
    }

    /**
     * Sends a deviation report. The request already holds its JSON as a string, which is passed
     * unchanged under "SaveDataJson". The success response is an array of saved items, and it is
     * not read beyond the success signal.
     */
    private synchronized void saveAvvikelseToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "saveAvvikelseToServer: begin");
        final AvvikelseOfflineRequest avvikelseOfflineRequest = treservaUnsyncedObject.getObjectToSync(AvvikelseOfflineRequest.class);
        ApiListener<AvvikelseDataSavedResponse[]> apiListener = new ApiListener<AvvikelseDataSavedResponse[]>(null) {
            @Override
            public void onApiSuccessResponse(AvvikelseDataSavedResponse[] jsonArray) {
                super.onApiSuccessResponse(jsonArray);

                Log.d(LOG_TAG, "saveAvvikelseToServer: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());

                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(true);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);

                Log.d(LOG_TAG, "saveAvvikelseToServer: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };

        // A LinkedHashMap keeps keys in insertion order. Here it holds the single key.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("SaveDataJson", avvikelseOfflineRequest.getOfflineJsonRequest());
        new ApiSaveDeviationRequest(params, apiListener).execute();
    }

    /**
     * Sends a health-care follow-up note. The whole VardplanTidigareRequest is serialised with
     * Gson under ANTECKNING_JSON, and on success the stored record is deleted before the callback
     * runs.
     */
    private synchronized void saveHslCarePlanFollowupToServer(final TreservaUnsyncedObject treservaUnsyncedObject, final SyncOperationCallback objectCallback) {
        Log.d(LOG_TAG, "saveHslCarePlanFollowupToServer: begin");
        final VardplanTidigareRequest tidigareVardplanRequest = treservaUnsyncedObject.getObjectToSync(VardplanTidigareRequest.class);
        ApiListener<TidigareVardplan> apiListener = new ApiListener<TidigareVardplan>(null) {

            @Override
            public void onApiSuccessResponse(TidigareVardplan tidigareVardplan) {
                super.onApiSuccessResponse(tidigareVardplan);
                Log.d(LOG_TAG, "saveHslCarePlanFollowupToServer: end - success");
                OfflineDataManager.removeUnsyncedObject(treservaUnsyncedObject.getUuid());
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(true);
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                Log.d(LOG_TAG, "saveHslCarePlanFollowupToServer: end - fail");
                if (!CheckUtils.isNull(objectCallback)) {
                    objectCallback.onSyncComplete(false);
                }
            }
        };
        HashMap<String,String> params = new HashMap<>();

        String anteckningJson = new Gson().toJson(tidigareVardplanRequest);
        params.put(ANTECKNING_JSON, anteckningJson );
        new ApiVardplanSaveAnteckning(params,apiListener).execute();
    }
}
