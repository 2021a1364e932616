package com.taldavel.treserva.features.offline.model;

import com.taldavel.treserva.constants.Constants;

// Base class for all objects intended to reside in the offline data manager
// Use Gson to translate these classes ONLY
public class TreservaObject {

    /**
     * Fields are package-private so TreservaUnsyncedObject can copy them straight from the object
     * to sync. Gson stores them under these names, so renaming one stops entries already saved
     * from being read back into it.
     */
    String mUuid;
    String mObjectId;
    Constants.Offline.SyncType mSyncType = Constants.Offline.SyncType.Unknown;
    Constants.Offline.SyncStatus mSyncStatus = Constants.Offline.SyncStatus.None;

    public String getUuid() { return mUuid; }
    public void setUuid(String uuid) { mUuid = uuid; }

    public String getObjectId() { return mObjectId; }
    public void setObjectId(String objectId) { mObjectId = objectId; }

    public Constants.Offline.SyncType getSyncType() { return mSyncType; }
    public void setSyncType(Constants.Offline.SyncType syncType) { mSyncType = syncType; }

    public Constants.Offline.SyncStatus getSyncStatus() { return mSyncStatus; }
    public synchronized void setSyncStatus(Constants.Offline.SyncStatus syncStatus) { mSyncStatus = syncStatus; }
}
