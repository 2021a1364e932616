/*
 * Wipes WebView cookies, and on API 22 and above WebView web storage too, choosing the cookie API
 * by platform level.
 */
package com.taldavel.treserva.security;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.taldavel.treserva.application.TreservaApplication;

public class ClearCache {
    private static final String TAG = "ClearCache";

    public static void clearCookies() {
        Context context = TreservaApplication.getContext();

        // removeAllCookies runs asynchronously with no callback; flush then writes the cookie
        // store to persistent storage. Web storage is cleared only on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(TAG, "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();


            WebStorage storage = WebStorage.getInstance();
            storage.deleteAllData();
        } else {
            Log.d(TAG, "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            // On this branch the legacy CookieSyncManager is created before CookieManager is used;
            // sync pushes the removal to storage.
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
