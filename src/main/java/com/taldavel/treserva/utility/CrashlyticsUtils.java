package com.taldavel.treserva.utility;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.error.VolleyError;

import java.nio.charset.StandardCharsets;

/**
 * Error and API reporting. No crash reporting service is used; everything goes to the device log
 * under the tag "CrashlyticsUtils", each line with the logged-in user's id once it is known.
 */
public class CrashlyticsUtils {

    private static final String TAG = "CrashlyticsUtils";

    private static String mUserId = "";

    /**
     * Called after a successful login.
     */
    public static void setUserId(String userId) {
        mUserId = userId;
    }

    public static void reportError(Exception exception) {
        Log.e(TAG, "user " + mUserId + ": " + exception, exception);
    }

    public static void logApiDetails(String apiDetails) {
        Log.i(TAG, "user " + mUserId + ": " + apiDetails);
    }

    public static void reportApiError(String apiMethodName, VolleyError error) {
        Log.e(TAG, "user " + mUserId + ": API " + apiMethodName + " failed, " + parseVolleyError(error));
    }

    /**
     * The status code and body of the server's answer, or the error itself when no answer came,
     * e.g. after a connection failure.
     */
    public static String parseVolleyError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return "no response: " + error;
        }
        String body = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
        return "status code: " + response.statusCode + "\n" + body;
    }
}
