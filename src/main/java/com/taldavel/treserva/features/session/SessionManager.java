package com.taldavel.treserva.features.session;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.notifications.fcm.DeleteTokenService;
import com.taldavel.treserva.features.notifications.fcm.FcmMessagingService;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.modules.login.LoginActivity;
import com.taldavel.treserva.modules.login.api.ApiLogout;
import com.taldavel.treserva.modules.login.api.ApiTrackSession;
import com.taldavel.treserva.modules.login.api.response.tracksession.TrackSession;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.ErrorCodes;
import com.taldavel.treserva.network.VolleyRequestManager;
import com.taldavel.treserva.security.ClearCache;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.HashMap;

/**
 * Static helpers that decide when the current user must be logged out and that tear down all
 * per-user state. Every session check is skipped in demo mode.
 */
public class SessionManager {
    private static final String LOG_TAG = "SessionManager";

    /**
     * This is compared to the session value in the track-session response body, not to the HTTP
     * status. A body value of 401 forces a logout even when the request itself succeeded.
     */
    private static final int LOGOUT_RESPONSE_CODE = 401;

    /**
     * When true, clearData leaves the cookies in place.
     */
    public static boolean webHandlerStarted;


    /**
     * this will check whether the current user's session is still valid and log out the user otherwise.
     *
     * @param activity this is current activity.
     */
    public static void checkUserSessionStatus(final Activity activity) {

        if (TreservaApplication.isDemoMode()) {
            // nothing to check for demo user
            return;
        }
        User currentUser = TreservaApplication.getCurrentUser();
        //check if user has timed out, if yes then log out else update the activity time and get new session timeout from server
        if (!currentUser.isLoggedIn() || currentUser.hasSessionTimeoutExpired()) {
            // A user with no user name counts as expired, so this path always leads to the login
            // screen. The activity time is refreshed only for a valid session, so an expired
            // session cannot be extended here.
            logOutCurrentUser(activity, "SessionExpiredLogOut", Constants.Login.SessionExpiredReason);
        } else {
            // The local timeout window restarts now. The server reply then replaces the timeout
            // minutes.
            currentUser.setLastUserActivity(System.currentTimeMillis());
            getUserSessionTimeoutValue(activity);
        }
    }

    /**
     * getting user session timeout value during application activity so that we can time out user at any time during activity
     */
    public static void getUserSessionTimeoutValue(final Activity activity) {

        if (TreservaApplication.isDemoMode()) {
            // no need to call backend service for demo user
            return;
        }
        ApiListener<TrackSession> listener = new ApiListener<TrackSession>(activity) {
            @Override
            public void onApiSuccessResponse(TrackSession responseJSON) {
                super.onApiSuccessResponse(responseJSON);

                // Only a session value equal to 401 forces a logout. A null session value falls
                // through to the timeout update; a null response changes nothing.
                if (!CheckUtils.isNull(responseJSON) && !CheckUtils.isNull(responseJSON.getSessionValue()) && (responseJSON.getSessionValue() == LOGOUT_RESPONSE_CODE)) {
                    logOutCurrentUser(activity, "SingleUserSessionExpiredLogOut", Constants.Login.SingleUserSessionExpiredReason);
                } else if (!CheckUtils.isNull(responseJSON)) {
                    User currentUser = TreservaApplication.getCurrentUser();
                    currentUser.setLastUserActivity(System.currentTimeMillis());
                    currentUser.setSessionTimeoutMinutes(responseJSON.getTimeout());
                    Log.d(LOG_TAG, "getUserSessionTimeoutValue: " + responseJSON.getTimeout());
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {

                // HTTP 401 and 500 statuses are checked before the error type, so they log out
                // whichever Volley error class carries them.
                if (error.networkResponse != null && error.networkResponse.statusCode == ErrorCodes.UNAUTHORIZED) {
                    logOutCurrentUser(activity, "Unauthorized", Constants.Login.UnauthorizedSessionReason);
                } else if (error.networkResponse != null && error.networkResponse.statusCode == ErrorCodes.INTERNAL_SERVER_ERROR) {
                    logOutCurrentUser(activity, "InternalServerError", Constants.Login.LogOutServerErrorReason);
                } else {
                    // Before logging out user we must know all Network Events
                    if (error instanceof NetworkError) {
                        if (error instanceof NoConnectionError) {
                            // User is not connected to internet. Do nothing.
                        }
                    } else if (error instanceof ServerError) {
                        logOutCurrentUser(activity, "ServerErrorLogOut", Constants.Login.SessionErrorServerReason);
                    } else if (error instanceof ParseError || error instanceof TimeoutError) {
                        // ParseError or TimeoutError do not log out the user
                    } else if (error instanceof AuthFailureError) {
                        logOutCurrentUser(activity, "AuthenticationErrorLogOut", Constants.Login.SessionErrorAuthReason);
                    } else {
                        //All Error catching has failed, Log out User
                        logOutCurrentUser(activity, "SessionExpiredLogOut", Constants.Login.SessionExpiredReasonVolleyError);
                    }
                }
            }
        };
        User currentUser = TreservaApplication.getCurrentUser();
        HashMap<String, String> value = new HashMap<>();
        value.put("userid", currentUser.getAktorid());
        value.put("isnativeappios", "true");
        value.put("devicetoken", currentUser.getmUserFcmToken());

        new ApiTrackSession(value, listener).execute();
    }

    /**
     * @param activity      this is the current activity for which need to check user's session is valid or not
     * @param logoutKey     this is key for logout it will be helps us to display a message when user is logout due to session expired
     * @param errorCodeKey  reason code passed on to the login screen
     */
    public static void logOutCurrentUser(final Activity activity, final String logoutKey, int errorCodeKey) {
        try {
            final ProgressDialog progressDialog = ViewUtils.getProgressDialog(activity, null, activity.getString(R.string.logging_out), false);

            // clearData cancels every queued Volley request. It must run before ApiLogout is
            // queued, or cancelAll would drop the logout request too. Local data is therefore
            // cleared even if the logout call fails.
            clearData(activity);

            ApiListener listener = new ApiListener<String>(null) {
                @Override
                public void onApiSuccessResponse(String responseJSON) {
                    super.onApiSuccessResponse(responseJSON);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onApiErrorResponse(VolleyError error) {
                    super.onApiErrorResponse(error);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            };

            new ApiLogout(listener).execute();

            //delete the Fcm registration token
            activity.startService(new Intent(activity, DeleteTokenService.class));


            // go back to the login page with the logout reason
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("LogOutKey", logoutKey);
            intent.putExtra("errorReasonCodeKey", errorCodeKey);
            // The extras carry the logout reason and code to the login screen. Finishing this
            // activity keeps Back from returning to it.
            activity.startActivity(intent);
            activity.finish();

        } catch (Exception e) {
            // Failures are reported and swallowed, so callers never see an exception. The user can
            // then remain on the current screen.
            CrashlyticsUtils.reportError(e);
        }
    }


    /**
     * this will check that the current is logged in or not .
     *
     * @return boolean true if user is active otherwise false.
     */
    public static boolean isUserSessionActive() {

        // Demo mode reports no active session. The other checks in this class just return early
        // instead.
        if (TreservaApplication.isDemoMode()) {
            // we bypass this test for treserva demo user
            return false;
        }

        boolean isActive = false;
        try {
            // A null current user throws here and is reported as inactive.
            isActive = TreservaApplication.getCurrentUser().isLoggedIn() && !TreservaApplication.getCurrentUser().hasSessionTimeoutExpired();

        } catch (NullPointerException e) {
            Log.d(LOG_TAG, "User Session Inactive");
        }
        return isActive;
    }


    /**
     * Drops features, cookies (unless webHandlerStarted is set), preferences, the in-memory user,
     * queued requests, notifications and the FCM token, in that order. An exception skips all
     * remaining steps and is only reported.
     */
    public static void clearData(Activity activity) {
        try {
            Features.clearAll();

            if (!webHandlerStarted)
                ClearCache.clearCookies();

            AppPreferences.clearAllUserData();

            // Resets the user fields, so isLoggedIn returns false from here on.
            TreservaApplication.getCurrentUser().logOutUser();

            VolleyRequestManager.getInstance().cancelAll();

            // Clearing notifications
            FcmMessagingService.cancelAllNotifications(TreservaApplication.getContext());
            NotificationHelper.getInstance().logOutNotifications();
            NotificationHelper.clearInstance();

            //delete the Fcm registration token
            activity.startService(new Intent(activity, DeleteTokenService.class));

        } catch (Exception e) {
            CrashlyticsUtils.reportError(e);
        }

    }
}
