package com.taldavel.treserva.modules.signeringslista;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

/**
 * What the narcotics, break and reminder tests do as a user: find a person's task rows, open the
 * screen a tap leads to, read, type and tap.
 */
final class NarcoticsDriver {

    private NarcoticsDriver() {
    }

    /** The tappable row of a person search result whose task is named so. */
    static View taskRow(View result, String benamning) {
        View text = AppDriver.find(result, benamning);
        while (!text.hasOnClickListeners()) {
            text = (View) text.getParent();
        }
        return text;
    }

    /** Waits until a fragment of this class has its view, and returns it. */
    static <T extends Fragment> T shown(FunctionMenuActivity dashboard, Class<T> screen) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(() -> (found[0] = AppDriver.find(dashboard.getSupportFragmentManager(), screen)) != null
                && ((Fragment) found[0]).getView() != null && ((Fragment) found[0]).isResumed());
        AppDriver.settle();
        return screen.cast(found[0]);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        AppDriver.idle();
    }

    static final int HEADER_ACTION = R.id.img_header_actionbtn;
}
