package com.taldavel.treserva.features.flagsecure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Keeps the app's content out of screenshots, screen recordings and the recent-apps preview by
 * setting FLAG_SECURE on every window the app shows: activities, dialogs, toasts and, through
 * the wrapped window manager, popups such as spinner drop-downs and menus.
 */
public class FlagSecureHelper {

    private static final String TAG = "FlagSecureHelper";

    public static void markActivityAsSecure(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * A fragment has no window of its own, so the window of its activity is marked. Does nothing
     * while the fragment is not attached.
     */
    public static void markFragmentAsSecure(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            markActivityAsSecure(activity);
        }
    }

    /**
     * Works before and after show(); a dialog that is already showing is updated at once.
     */
    public static void markDialogAsSecure(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * A text toast whose window is created with FLAG_SECURE. Toast keeps its window parameters in
     * a private field, so they are reached by reflection; where the platform refuses that, or
     * draws text toasts itself, the toast is shown as a plain one.
     */
    public static Toast makeSecureToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) paramsField.get(tn);
            params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.d(TAG, "makeSecureToast: " + e);
        }
        return toast;
    }

    /**
     * For the window service, returns a window manager that adds FLAG_SECURE to every window
     * added or updated through it, so popups opened from an activity are secure too. Any other
     * service is returned as it is.
     * A Dialog gets the real one: its constructor hands the window manager to Window, which
     * requires the platform's own class. Dialogs are marked by markDialogAsSecure instead.
     */
    public static Object getWrappedSystemService(Object service, String name) {
        if (!Context.WINDOW_SERVICE.equals(name) || service == null || isCalledFromDialog()) {
            return service;
        }
        final WindowManager windowManager = (WindowManager) service;
        return Proxy.newProxyInstance(FlagSecureHelper.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    String methodName = method.getName();
                    if (("addView".equals(methodName) || "updateViewLayout".equals(methodName))
                            && args.length == 2 && args[1] instanceof WindowManager.LayoutParams) {
                        ((WindowManager.LayoutParams) args[1]).flags |= WindowManager.LayoutParams.FLAG_SECURE;
                    }
                    try {
                        return method.invoke(windowManager, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static boolean isCalledFromDialog() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (Dialog.class.getName().equals(element.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
