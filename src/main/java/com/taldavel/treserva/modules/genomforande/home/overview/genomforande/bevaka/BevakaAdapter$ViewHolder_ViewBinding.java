/*
 * Binds the ten view fields of BevakaAdapter.ViewHolder to views looked up by resource id in a row
 * view, and clears them again in unbind. The constructor fills every field of the target at once.
 * unbind resets each of them to null and can succeed only once per binding.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BevakaAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private BevakaAdapter.ViewHolder target;

    public BevakaAdapter$ViewHolder_ViewBinding(BevakaAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup needs a view with that id inside source, of the given class, and fails
        // otherwise; the quoted field name is used in the failure message.
        target.txtFollowupNameDate = Utils.findRequiredViewAsType(source, R.id.txt_followup_name_date, "field 'txtFollowupNameDate'", TextView.class);
        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
        target.txtCloseWatchListKey = Utils.findRequiredViewAsType(source, R.id.txt_close_watch_list_key, "field 'txtCloseWatchListKey'", TextView.class);
        target.txtCloseWatchListValue = Utils.findRequiredViewAsType(source, R.id.txt_close_watch_list_value, "field 'txtCloseWatchListValue'", TextView.class);
        target.txtMonitoredKey = Utils.findRequiredViewAsType(source, R.id.txt_monitored_key, "field 'txtMonitoredKey'", TextView.class);
        target.txtMonitoredValue = Utils.findRequiredViewAsType(source, R.id.txt_monitored_value, "field 'txtMonitoredValue'", TextView.class);
        target.txtCratedKey = Utils.findRequiredViewAsType(source, R.id.txt_crated_key, "field 'txtCratedKey'", TextView.class);
        target.txtCratedValue = Utils.findRequiredViewAsType(source, R.id.txt_crated_value, "field 'txtCratedValue'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        BevakaAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFollowupNameDate = null;
        target.txtNote = null;
        target.txtCloseWatchListKey = null;
        target.txtCloseWatchListValue = null;
        target.txtMonitoredKey = null;
        target.txtMonitoredValue = null;
        target.txtCratedKey = null;
        target.txtCratedValue = null;
        target.parentLayout = null;
        target.cardView = null;
    }
}
