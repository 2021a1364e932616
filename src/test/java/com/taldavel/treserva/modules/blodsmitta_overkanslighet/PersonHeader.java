package com.taldavel.treserva.modules.blodsmitta_overkanslighet;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchPersonFragment;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

import java.time.Duration;

/**
 * The way to a person's header a user takes: the Signering tab, the search by person with a first
 * name, and a tap on the person's task, which opens the person's signing list.
 */
public final class PersonHeader {

    private PersonHeader() {
    }

    /** Opens the signing list of the person with this first name; returns its view. */
    public static View open(FunctionMenuActivity dashboard, String firstName) {
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        AppDriver.advance(Duration.ofMillis(200));
        ((TabLayout) dashboard.findViewById(R.id.tabs_signeringslista)).getTabAt(1).select();
        Fragment[] page = new Fragment[1];
        AppDriver.waitUntil(() -> (page[0] = find(dashboard.getSupportFragmentManager(), SearchPersonFragment.class)) != null
                && page[0].getView() != null
                && ((ListView) page[0].getView().findViewById(R.id.lvEnhater)).getAdapter().getCount() > 1);
        ((EditText) page[0].getView().findViewById(R.id.edit_search_firstname)).setText(firstName);
        page[0].getView().findViewById(R.id.btn_search).performClick();
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter) != null
                && dashboard.findViewById(R.id.txt_benaming) != null);
        AppDriver.advance(Duration.ofMillis(700));
        View row = dashboard.findViewById(R.id.layout_dynamic_result_arbetsupgiffter).findViewById(R.id.txt_benaming);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Fragment[] list = new Fragment[1];
        AppDriver.waitUntil(() -> (list[0] = find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class)) != null
                && list[0].getView() != null);
        return list[0].getView();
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
}
