package com.taldavel.treserva.features.offline.model;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.utils.EncryptUtils;
import com.google.gson.Gson;

import java.sql.Timestamp;

// Container holding an encrypted object that is waiting to be synced
public class TreservaUnsyncedObject extends TreservaObject {

    private String mUserId;
    private String mUserName;
    private Timestamp mDatetimeCreated;

    private String mEncryptedObject;
    private TreservaObject mDecryptedObject = null;

    /**
     * Static, so Gson skips it when the container itself is serialized.
     */
    private static Gson mGson = new Gson();

    /**
     * Needs a logged-in current user. The entry is tied to that user and encrypted with that
     * user's token.
     */
    public TreservaUnsyncedObject(final TreservaObject objectToSync, final Constants.Offline.SyncStatus syncStatus) {
        initialize(objectToSync, syncStatus);
    }

    public Timestamp getDatetimeCreated() { return mDatetimeCreated; }
    public String getUserName() {
        return mUserName;
    }

    private synchronized void initialize(final TreservaObject objectToSync, final Constants.Offline.SyncStatus treservaSyncStatus) {

        // Set base data
        mUuid = objectToSync.mUuid; // Get from child class
        mSyncType = objectToSync.mSyncType;  // Get from child class
        mSyncStatus = treservaSyncStatus;
        mUserId =  TreservaApplication.getCurrentUser().getUserId();
        // Lowercased so the per-user filters in OfflineDataManager can compare exactly.
        mUserName = TreservaApplication.getCurrentUser().getUserName().toLowerCase();
        mDatetimeCreated = new Timestamp(System.currentTimeMillis());

        // Serialize the object to sync using its runtime class and store it encrypted
        String jsonString = new Gson().toJson(objectToSync, objectToSync.getClass());
        mEncryptedObject = EncryptUtils.encryptString(jsonString);
    }

    /**
     * The first decrypted result is cached, so later calls return it even if a different classType
     * is passed. Decryption uses whichever user is current at that moment, not the user stored
     * here.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends TreservaObject> T getObjectToSync(Class<T> classType) {
        if (mDecryptedObject != null) {
            return (T) mDecryptedObject;
        }

        // Decrypt and de-serialize the stored json string, and cache the resulting object
        String jsonString = EncryptUtils.decryptString(mEncryptedObject);

        mDecryptedObject = mGson.fromJson(jsonString, classType);

        return (T) mDecryptedObject;
    }
}
