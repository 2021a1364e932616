/*
 * Holds the signed-in user's identity, tokens and session-timing state for the running app. Login
 * state comes from a non-blank user name, and expiry comes from the last-activity stamp plus the
 * timeout in minutes. SessionManager stamps activity, stores the timeout returned by the server,
 * and calls logOutUser, which runs the same reset as construction so every field returns to its
 * empty default.
 */
package com.taldavel.treserva.features.session;

import com.taldavel.treserva.features.notifications.models.NotificationResponseModel;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;

import java.util.ArrayList;
import java.util.List;

public class User {

    /**
     * Only this field's accessors are synchronized; every other field is read and written without
     * locking.
     */
    private NotificationResponseModel mTodaysNotificationList;
    public User() {
        initialize();
    }

    /**
     * Shared by the constructor and logOutUser, so a logged-out user is indistinguishable from a
     * new one.
     */
    private void initialize() {
        mUserId = "";
        aktorid = "";
        mUserName = "";
        mUserFullName = "";
        mSessionTimeoutMin = 0;
        mLastUserActivity = 0;
        mEncryptionToken = "";
        mUserFcmToken = "";
        mTodaysNotificationList = null;
    }

    private String mUserId = "";
    private String aktorid = "";
    private String mUserName = "";
    private String mUserFullName = "";
    private int mSessionTimeoutMin = 0;
    private long mLastUserActivity = 0;
    private String mEncryptionToken = "";
    private String mUserFcmToken = "";

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String userFullName) {
        mUserFullName = userFullName;
    }

    public int getSessionTimeoutMinutes() {
        return mSessionTimeoutMin;
    }

    public void setSessionTimeoutMinutes(int minutes) {
        this.mSessionTimeoutMin = minutes;
    }

    public long getLastUserActivity() {
        return mLastUserActivity;
    }

    public void setLastUserActivity(long epochValue) {
        this.mLastUserActivity = epochValue;
    }

    public String getEncryptionToken() {
        return mEncryptionToken;
    }

    public void setEncryptionToken(String encryptionToken) {
        this.mEncryptionToken = encryptionToken;
    }

    /**
     * Logged in means the trimmed user name is non-empty; a name of only spaces counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        return mUserName.trim().length() > 0;
    }

    /**
     * A zero timeout or a zero activity stamp disables expiry, so a fresh or reset user never
     * reports timed out.
     */
    public boolean hasSessionTimeoutExpired() {
        boolean hasSessionTimedOut = false;

        if (mLastUserActivity != 0 && mSessionTimeoutMin != 0) {
            // The 60000L literal makes the product a long; an int product would overflow past
            // about 35,791 minutes. Example: activity at 1,000,000 ms with 15 minutes gives
            // 1,000,000 + 900,000 = 1,900,000, so expiry starts once the clock passes 1,900,000.
            if (mLastUserActivity + mSessionTimeoutMin * 60000L < System.currentTimeMillis())
                hasSessionTimedOut = true;
        }
        return hasSessionTimedOut;
    }

    public void logOutUser() {
        initialize();
    }

    /**
     * Returns a new empty list on every call; nothing is kept between calls.
     */
    public List<TreservaUnsyncedObject> getUnsyncedObjects() {
        return new ArrayList<>();
    }

    /**
     * Stores nothing and reports success for any argument.
     */
    public boolean addUnsyncedObject(TreservaUnsyncedObject treservaUnsyncedObject) {
        return true;
    }

    public String getAktorid() {
        return aktorid;
    }

    public void setAktorid(String aktorid) {
        this.aktorid = aktorid;
    }

    public String getmUserFcmToken() {
        return mUserFcmToken;
    }

    public void setmUserFcmToken(String mUserFcmToken) {
        this.mUserFcmToken = mUserFcmToken;
    }

    public synchronized NotificationResponseModel getTodaysNotificationList() {
        return mTodaysNotificationList;
    }

    public synchronized void setTodaysNotificationList(NotificationResponseModel mTodaysNotificationList) {
        this.mTodaysNotificationList = mTodaysNotificationList;
    }
}
