package com.taldavel.treserva.modules.signeringslista;

import static com.taldavel.treserva.AppDriver.screenText;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import java.time.Duration;
import java.util.ArrayList;

/**
 * What the narcotics, break and reminder tests do as a user: find a person's task rows, open the
 * screen a tap leads to, swipe a swipe button, answer a dialog.
 */
final class NarcoticsDriver {

    private NarcoticsDriver() {
    }

    /** The tappable row of a person search result whose task is named so. */
    static View taskRow(View result, String benamning) {
        View text = find(result, benamning);
        while (!text.hasOnClickListeners()) {
            text = (View) text.getParent();
        }
        return text;
    }

    /** Waits until a fragment of this class has its view, and returns it. */
    static <T extends Fragment> T shown(FunctionMenuActivity dashboard, Class<T> screen) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(() -> (found[0] = PersonSigningList.find(dashboard.getSupportFragmentManager(), screen)) != null
                && ((Fragment) found[0]).getView() != null && ((Fragment) found[0]).isResumed());
        settle();
        return screen.cast(found[0]);
    }

    /** The shown text view saying exactly this. */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in\n" + screenText(root));
    }

    /** Runs the main looper for a moment: lists lay out their rows, short delays pass. */
    static void settle() {
        AppDriver.advance(Duration.ofMillis(700));
    }

    /** Presses a button of the alert dialog shown last. */
    static void answer(int button) {
        ((AlertDialog) AppDriver.latestDialog()).getButton(button).performClick();
        AppDriver.idle();
    }

    /** Drags a swipe button across its whole width to the right and lets go. */
    static void swipe(Button button) {
        float width = Math.max(button.getWidth(), 100);
        float y = button.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, width / 2, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, width - 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, width - 1, y, 0));
        AppDriver.idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        AppDriver.idle();
    }

    /** Taps a view, as ButterKnife's debouncing listeners need the looper to run between taps. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppDriver.idle();
    }

    static final int HEADER_ACTION = R.id.img_header_actionbtn;
}
