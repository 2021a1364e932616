/*
 * Holds process-wide static state: the application instance, exposed as a Context, plus a
 * demo-mode flag, an anti-forgery token and the current user. The constructor stores the instance
 * and registers a ViewPump interceptor that applies the Calligraphy default font. getContext
 * returns null until the constructor has run.
 */
package com.taldavel.treserva.application;

import android.app.Application;
import android.content.Context;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.session.User;
import com.taldavel.treserva.utils.AppPreferences;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class TreservaApplication extends Application {
    private static boolean demoMode = false;
    private static TreservaApplication mAppInstance;
    /**
     * Kept only in memory and null until setAntiForgeryToken is called.
     */
    private static String mAntiForgeryToken;
    /**
     * Starts as a new User rather than null, and no method here replaces it.
     */
    private static User currentUser = new User();

    public static boolean isDemoMode() {
        return demoMode;
    }

    public static void setDemoMode(boolean demoMode) {
        TreservaApplication.demoMode = demoMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Runs before onCreate, so the font interceptor is registered before any view is inflated.
     */
    public TreservaApplication() {
        mAppInstance = this;
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Roboto-Light.ttf").setFontAttrId(R.attr.fontPath).build())).build());
    }

    public static Context getContext() {
        return mAppInstance;
    }

    public static void setAntiForgeryToken(String token) {
        mAntiForgeryToken = token;
    }

    public static String getAntiForgeryToken() {
        return mAntiForgeryToken;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    /**
     * Clears only the stored preferences; the static fields here are left unchanged.
     */
    public static void calabashCleanAppPrefs() {
        AppPreferences.clearAllPreferences();
    }
}
