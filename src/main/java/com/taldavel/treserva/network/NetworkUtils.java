/*
 * Network helpers: a connectivity check against the system ConnectivityManager, an asynchronous
 * server reachability probe, and mapping of Volley errors to user-facing text. isServerReachable
 * hands the URL to an AsyncTask that tries a real HTTP fetch off the main thread. The task then
 * reports the Boolean back to the listener on the main thread. The two error mappers read the HTTP
 * status from a VolleyError and fall back to other text when no response is attached.
 */
package com.taldavel.treserva.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils {

    /**
     * Receives the probe result on the main thread; true only if the fetch completed without
     * throwing.
     */
    public interface IsReachableCallBackListener {
        public void isServerReachableCallback(final Boolean isReachable);
    }

    public static final int HTTP_TIMEOUT_MSEC = 5000;

    /**
     * Status value that both error mappers treat as "no network".
     */
    public static final int VOLLEY_NO_NETWORK = -1;

    private static final String HTTP_PROTOCOL = "http";
    private static final String HTTPS_PROTOCOL = "https";

    private static final int HTTP_PORT = 80;
    private static final int HTTPS_PORT = 443;

    public static boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) TreservaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Null means there is no default network; a network that exists but is still connecting
        // also yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void isServerReachable(final String url, final IsReachableCallBackListener listener) {

        AsyncServerChecker asyncServerChecker = new AsyncServerChecker();
        asyncServerChecker.setListener(listener);
        // A new task is created on each call, since an AsyncTask can be executed only once; the
        // listener is set before execute so that onPostExecute has it.
        asyncServerChecker.execute(url);
    }

    static class AsyncServerChecker extends AsyncTask<String, Void, Boolean> {

        IsReachableCallBackListener mListener;

        void setListener(IsReachableCallBackListener listener) {
            mListener = listener;
        }

        @Override
        protected Boolean doInBackground(String... stringUrl) {

            // Stays false on any failure, so a malformed URL, an I/O or timeout error, or a
            // non-HTTP URL whose connection cannot be cast all report unreachable.
            Boolean isReachable = false;

            try {
                URL url = new URL(stringUrl[0]);
                Log.d("isServerReachable", url.getHost());
                // Fetching the content below forces the connection and request; any response that
                // does not throw counts as reachable.
                URLConnection urlConnection = url.openConnection();
                ((HttpURLConnection) urlConnection).getContent();
                isReachable = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return isReachable;
        }

        @Override
        protected void onPostExecute(Boolean isReachable) {

            Log.d("AsyncServerChecker", "returning: " + isReachable);

            // Runs on the main thread after doInBackground, so the listener may touch views.
            mListener.isServerReachableCallback(isReachable);
        }
    }

    public static String getErrorMessage(VolleyError e) {
        String sErrMsg = "";
        try {
            // With no response attached, networkResponse is null and the catch returns an empty
            // string; a 404 yields " (404) ".
            int errCode = e.networkResponse.statusCode;
            if (errCode == VOLLEY_NO_NETWORK) {
                sErrMsg = TreservaApplication.getContext().getString(R.string.check_your_connection);
            } else {
                sErrMsg = " (" + errCode + ") ";
            }
        } catch (Exception qq) {
            sErrMsg = "";
        }
        return sErrMsg;

    }

    public static String getGenericErrorMessage(VolleyError e) {
        String genericErrMsg = "";
        String errCodeMsg = "";
        try {
            // A 500 yields the generic message followed by "(500)"; with no response the catch
            // returns the generic message without a code.
            int errCode = e.networkResponse.statusCode;
            if (errCode == VOLLEY_NO_NETWORK) {
                genericErrMsg = TreservaApplication.getContext().getString(R.string.check_your_connection);
            } else {
                genericErrMsg = TreservaApplication.getContext().getString(R.string.generic_err_msg);
                errCodeMsg = "(" + errCode + ")";
                genericErrMsg += errCodeMsg;
            }
        } catch (Exception qq) {
            genericErrMsg = TreservaApplication.getContext().getString(R.string.generic_err_msg);
        }
        return genericErrMsg;
    }
}
