/*
 * Base callback that GsonRequest calls with a parsed result or a Volley error. Success does
 * nothing unless a subclass overrides it. On errors whose HTTP status is 401 or 500, it passes the
 * held Activity to SessionManager.getUserSessionTimeoutValue. Subclasses that override
 * onApiErrorResponse keep this check only by calling super.
 */
package com.taldavel.treserva.network;

import android.app.Activity;
import android.util.Log;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.utils.CheckUtils;

public abstract class ApiListener<T> implements ApiListenerInterface<T> {

    public Activity currentActivity;
    private final String TAG = "ApiListener";
    private final int UNAUTHORIZED = 401;
    private final int INTERNAL_SERVER_ERROR = 500;

    public ApiListener(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onApiSuccessResponse(T response) {
        // override if you need something to do
    }

    @Override
    public void onApiErrorResponse(VolleyError error) {
        // Errors raised before any HTTP response arrives carry no networkResponse and are skipped
        // here.
        if (!CheckUtils.isNull(error.networkResponse)) {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == UNAUTHORIZED || statusCode == INTERNAL_SERVER_ERROR) {
                // The Activity is needed for the session call; without one only a debug line is
                // logged.
                if (currentActivity != null) {
                    SessionManager.getUserSessionTimeoutValue(currentActivity);
                } else {
                    Log.d(TAG, "onApiErrorResponse: Cannot log out user due to null Activity");
                }
            }
        }
    }
}
