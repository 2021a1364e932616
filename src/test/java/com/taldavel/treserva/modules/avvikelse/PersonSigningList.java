package com.taldavel.treserva.modules.avvikelse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchArbetsFragment;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchPersonFragment;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The ways to a person's signing list a user takes: the Signering tab, the search by person with a
 * first name and a tap on the person's task in the result, or the search by work tasks, a day and
 * a tap on the person.
 */
public final class PersonSigningList {

    private PersonSigningList() {
    }

    /**
     * Taps the Signering tab, shows the page of the search by work tasks or by person and waits
     * for its units; returns the page.
     */
    public static View searchPage(FunctionMenuActivity dashboard, Class<? extends Fragment> pageClass) {
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        AppDriver.advance(Duration.ofMillis(200));
        ((TabLayout) dashboard.findViewById(R.id.tabs_signeringslista)).getTabAt(pageClass == SearchPersonFragment.class ? 1 : 0).select();
        Fragment[] page = new Fragment[1];
        AppDriver.waitUntil(() -> (page[0] = AppDriver.find(dashboard.getSupportFragmentManager(), pageClass)) != null
                && page[0].getView() != null
                && ((ListView) page[0].getView().findViewById(R.id.lvEnhater)).getAdapter().getCount() > 1);
        AppDriver.settle();
        return page[0].getView();
    }

    /** Searches today's tasks of the person with this first name; returns the result's rows. */
    public static View search(FunctionMenuActivity dashboard, String firstName) {
        View page = searchPage(dashboard, SearchPersonFragment.class);
        ((EditText) page.findViewById(R.id.edit_search_firstname)).setText(firstName);
        page.findViewById(R.id.btn_search).performClick();
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter) != null
                && dashboard.findViewById(R.id.txt_benaming) != null);
        AppDriver.advance(Duration.ofMillis(700));
        return dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter);
    }

    /**
     * Searches all units' work tasks from the first day 00:00 to the last 23:59 (days from today),
     * picks the day in the result and opens the person's signing list; returns the signing screen
     * once its lists are loaded.
     */
    public static View fromWorkTasks(FunctionMenuActivity dashboard, int fromDay, int toDay, LocalDate day,
                                     String person, Class<? extends Fragment> screen) {
        LocalDate today = LocalDate.now();
        View page = searchPage(dashboard, SearchArbetsFragment.class);
        AppDriver.pickDate(page, R.id.txt_date_from_body, today.plusDays(fromDay));
        AppDriver.pickDate(page, R.id.txt_date_to_body, today.plusDays(toDay));
        AppDriver.pickTime(page, R.id.txt_time_from_body, 0, 0);
        AppDriver.pickTime(page, R.id.txt_time_to_body, 23, 59);
        page.findViewById(R.id.btn_search).performClick();
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.arbets_recycler_list_view) != null
                && AppDriver.screenText(dashboard.findViewById(R.id.arbets_recycler_list_view)).contains("Karin Andersson"));
        AppDriver.settle();
        AdapterView<?> days = dashboard.findViewById(R.id.calender_listview);
        int position = (int) (day.toEpochDay() - today.plusDays(fromDay).toEpochDay());
        days.performItemClick(days.getChildAt(position), position, position);
        AppDriver.settle();
        AppDriver.find(dashboard.findViewById(R.id.arbets_recycler_list_view), person).performClick();
        Fragment[] signing = new Fragment[1];
        AppDriver.waitUntil(() -> (signing[0] = AppDriver.find(dashboard.getSupportFragmentManager(), screen)) != null
                && signing[0].getView() != null && ((TabLayout) signing[0].getView().findViewById(R.id.tabs)).getTabCount() > 0);
        AppDriver.settle();
        return signing[0].getView();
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
