/*
 * Binds one key-number list card for NyckelNumberListAdapter. The constructor finds the card and
 * its two value text views by ID in the item layout and stores them on the view holder, failing if
 * any of them is absent. unbind nulls those three fields and throws if it is called again after
 * the target has been cleared.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class NyckelNumberListAdapter$NyckelNumberViewHolder_ViewBinding implements Unbinder {
    private NyckelNumberListAdapter.NyckelNumberViewHolder target;

    public NyckelNumberListAdapter$NyckelNumberViewHolder_ViewBinding(
            NyckelNumberListAdapter.NyckelNumberViewHolder target, View source) {
        this.target = target;

        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.txt_presentation = Utils.findRequiredViewAsType(source, R.id.txt_presentation_value, "field 'txt_presentation'", TextView.class);
        target.txt_notering = Utils.findRequiredViewAsType(source, R.id.txt_notering_value, "field 'txt_notering'", TextView.class);
    }

    @Override
    public void unbind() {
        NyckelNumberListAdapter.NyckelNumberViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardView = null;
        target.txt_presentation = null;
        target.txt_notering = null;
    }
}
