package com.taldavel.treserva.modules.blodsmitta_overkanslighet;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

/**
 * The way to a person's header a user takes: PersonSigningList's search by person, then a tap on
 * the person's task, which opens the person's signing list.
 */
public final class PersonHeader {

    private PersonHeader() {
    }

    /** Opens the signing list of the person with this first name; returns its view. */
    public static View open(FunctionMenuActivity dashboard, String firstName) {
        PersonSigningList.tapFirstTask(PersonSigningList.search(dashboard, firstName));
        Fragment[] list = new Fragment[1];
        AppDriver.waitUntil(() -> (list[0] = AppDriver.find(dashboard.getSupportFragmentManager(), VbCountPlSignFrag.class)) != null
                && list[0].getView() != null);
        return list[0].getView();
    }
}
