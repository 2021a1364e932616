package com.taldavel.treserva;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.features.notifications.utils.NotificationHelper;
import com.taldavel.treserva.features.offline.controller.UnsyncedDataHandler;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LoginActivity;
import com.taldavel.treserva.modules.login.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Sessions;
import stubserver.StubServer;

/**
 * Drives the app under Robolectric as a user would: starts activities as Android does, runs the main
 * looper while requests to the server stand-in are answered on worker threads, and reads what a
 * screen shows.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the server stand-in on a free port of 127.0.0.1. */
    public static StubServer startServer() {
        return StubServer.start(0);
    }

    /**
     * The stand-in back on its port after an outage. A server that was only out of reach still
     * knows its sessions, so they are carried over and the app's login stays valid.
     */
    @SuppressWarnings("unchecked")
    public static StubServer restartServer(StubServer server) throws ReflectiveOperationException {
        StubServer restarted = StubServer.start(server.port());
        for (String name : new String[]{"mById", "mActiveByUser"}) {
            Field sessions = Sessions.class.getDeclaredField(name);
            sessions.setAccessible(true);
            ((Map<Object, Object>) sessions.get(restarted.sessions())).putAll((Map<?, ?>) sessions.get(server.sessions()));
        }
        return restarted;
    }

    /** From the app's start: the splash screen's root check leads to the login screen. */
    public static LoginActivity startApp() {
        // Robolectric gives each test a new application and storage, but the app's static state
        // lives on: start as after a fresh install.
        TreservaApplication.getCurrentUser().logOutUser();
        TreservaApplication.setDemoMode(false);
        TreservaApplication.setAntiForgeryToken(null);
        Features.clearAll();
        NotificationHelper.clearInstance();
        SessionManager.webHandlerStarted = false;
        ReflectionHelpers.setStaticField(UnsyncedDataHandler.class, "mBgSyncTaskActive", false);
        ReflectionHelpers.setStaticField(UnsyncedDataHandler.class, "mBgGfPlanSyncTaskActive", false);
        // ButterKnife turns its clicks back on from a post to the main looper, which Robolectric
        // empties when a test ends before it ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        advance(Duration.ofSeconds(3));
        return (LoginActivity) followStartedActivity(splash);
    }

    /** Types the server URL into the URL dialog the login screen shows, and continues. */
    public static void enterServerUrl(LoginActivity login, String url) {
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("treservaurl");
        ((EditText) dialog.getView().findViewById(R.id.treservaurl)).setText(url);
        dialog.getView().findViewById(R.id.btn_continue).performClick();
        idle();
    }

    /** Logs in from the login screen and returns the dashboard it opens. */
    public static FunctionMenuActivity logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edt_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login.getApplication()).peekNextStartedActivity()) != null);
        return (FunctionMenuActivity) followStartedActivity(login);
    }

    /** From the app's start to the dashboard against the server stand-in. */
    public static FunctionMenuActivity startAndLogIn(StubServer server, String user, String password) {
        LoginActivity login = startApp();
        enterServerUrl(login, server.url());
        return logIn(login, user, password);
    }

    /** Creates, starts and resumes an activity as the system would. */
    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity the given one asked for last, or returns null when it asked for none. */
    public static Activity followStartedActivity(Activity from) {
        Intent next = shadowOf(from.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, including delayed posts that are due within the given time. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive from worker threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Dialog dialog = latestDialog();
                throw new AssertionError("timed out waiting"
                        + (dialog != null ? "; the dialog shows: " + screenText(dialog.getWindow().getDecorView()) : ""));
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /** Taps a view, as ButterKnife's debouncing listeners need the looper to run between taps. */
    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The shown row of the list that has a text view saying exactly this. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (((TextView) view).getText().toString().equals(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text + " in\n" + screenText(list));
    }

    /** Runs the main looper for a moment: lists lay out their rows, short delays pass. */
    public static void settle() {
        advance(Duration.ofMillis(700));
    }

    /** The shown text view saying exactly this. */
    public static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in\n" + screenText(root));
    }

    /** The added fragment of this class, searched in child fragments too, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> fragmentClass) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), fragmentClass) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Presses a button of the alert dialog shown last. */
    public static void answer(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        idle();
    }

    /** Drags a swipe button across its whole width, rightwards or leftwards, and lets go. */
    public static void swipe(View button, boolean toTheRight) {
        float width = Math.max(button.getWidth(), 100);
        float start = toTheRight ? 1 : width - 1;
        float end = toTheRight ? width - 1 : 1;
        float y = button.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (start + end) / 2, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, end, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, end, y, 0));
        idle();
    }

    /** Drags the row to the left until its menu is open, and taps the menu button with the title. */
    public static void swipeOpenAndTap(ListView list, int position, String title) {
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 20; dx <= 200; dx += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x - 200, y, 0));
        advance(Duration.ofMillis(300));
        find(row, title).performClick();
        idle();
    }

    /** Taps the field and sets the time picker it opens. */
    public static void pickTime(View page, int field, int hour, int minute) {
        page.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the field and sets the date picker it opens. */
    public static void pickDate(View page, int field, LocalDate date) {
        page.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible texts of a view tree, one per line. */
    public static String screenText(View root) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        return String.join("\n", lines);
    }

    /** What an activity shows, with any dialog fragment or dialog on top of it. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder(screenText(activity.getWindow().getDecorView()));
        Dialog fragmentDialog = null;
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    fragmentDialog = ((DialogFragment) fragment).getDialog();
                    text.append("\n").append(screenText(fragmentDialog.getWindow().getDecorView()));
                }
            }
        }
        Dialog dialog = latestDialog();
        if (dialog != null && dialog != fragmentDialog && dialog.getWindow() != null) {
            text.append("\n").append(screenText(dialog.getWindow().getDecorView()));
        }
        return text.toString();
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                lines.add(text.toString());
            } else if (((TextView) view).getHint() != null) {
                lines.add("[" + ((TextView) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
