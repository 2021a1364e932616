/*
 * Forwards a tap to BrukareSaveGenomforandePlanActivity.onScaleButtonClick, passing the title and
 * value views, the alternative value and list, the selection list and the button captured in the
 * constructor, plus the view that was tapped; the listener keeps no state of its own and decides
 * nothing.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.AlternativeList;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.AlternativeValue;

import java.util.ArrayList;

public final class BrukareSaveGenomforandePlanClickListener
        implements View.OnClickListener {
    public final BrukareSaveGenomforandePlanActivity activity;

    public final TextView titleView;

    public final TextView valueView;

    public final AlternativeValue alternativeValue;

    public final AlternativeList alternativeList;

    /**
     * Holds the caller's list object rather than a copy, so whatever the activity changes in it on
     * a click is visible to everyone who holds that list.
     */
    public final ArrayList selectedValues;

    public final Button button;

    public BrukareSaveGenomforandePlanClickListener(BrukareSaveGenomforandePlanActivity activity,
            TextView titleView, TextView valueView, AlternativeValue alternativeValue, AlternativeList alternativeList,
            ArrayList selectedValues, Button button) {
        this.activity = activity;
        this.titleView = titleView;
        this.valueView = valueView;
        this.alternativeValue = alternativeValue;
        this.alternativeList = alternativeList;
        this.selectedValues = selectedValues;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        activity.onScaleButtonClick(titleView, valueView, alternativeValue, alternativeList, selectedValues, button, view);
    }
}
