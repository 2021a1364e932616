package com.taldavel.treserva.modules.avvikelse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchPersonFragment;

import java.time.Duration;

/**
 * The way to a person's signing list a user takes: the Signering tab, the search by person with a
 * first name, and a tap on the person's task in the result.
 */
public final class PersonSigningList {

    private PersonSigningList() {
    }

    /** Searches today's tasks of the person with this first name; returns the result's rows. */
    public static View search(FunctionMenuActivity dashboard, String firstName) {
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        AppDriver.advance(Duration.ofMillis(200));
        ((TabLayout) dashboard.findViewById(R.id.tabs_signeringslista)).getTabAt(1).select();
        Fragment[] page = new Fragment[1];
        AppDriver.waitUntil(() -> (page[0] = AppDriver.find(dashboard.getSupportFragmentManager(), SearchPersonFragment.class)) != null
                && page[0].getView() != null
                && ((ListView) page[0].getView().findViewById(R.id.lvEnhater)).getAdapter().getCount() > 1);
        ((EditText) page[0].getView().findViewById(R.id.edit_search_firstname)).setText(firstName);
        page[0].getView().findViewById(R.id.btn_search).performClick();
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter) != null
                && dashboard.findViewById(R.id.txt_benaming) != null);
        AppDriver.advance(Duration.ofMillis(700));
        return dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter);
    }

    /** Taps the first task row of the result. */
    public static void tapFirstTask(View result) {
        View row = result.findViewById(R.id.txt_benaming);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppDriver.idle();
    }
}
