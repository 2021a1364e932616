/*
 * Binds the eight views of one journal card item into the PersonJournalViewHolder's fields and
 * clears them again on unbind. The constructor looks up each id under the source view and casts it
 * to the field type, throwing if a view is missing or of another type; it sets no listeners.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * Keeps only the target, since no listeners need detaching.
 */
public class JournalViewAdapter$PersonJournalViewHolder_ViewBinding implements Unbinder {
    private JournalViewAdapter.PersonJournalViewHolder target;

    public JournalViewAdapter$PersonJournalViewHolder_ViewBinding(JournalViewAdapter.PersonJournalViewHolder target,
            View source) {
        this.target = target;

        target.txtjournalName = Utils.findRequiredViewAsType(source, R.id.txtjournalName, "field 'txtjournalName'", TextView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.rlJournalTemplate = Utils.findRequiredViewAsType(source, R.id.rlJournalTemplate, "field 'rlJournalTemplate'", RelativeLayout.class);
        target.txtJournalText = Utils.findRequiredViewAsType(source, R.id.txtJournalText, "field 'txtJournalText'", TextView.class);
        target.txtConnectedTo = Utils.findRequiredViewAsType(source, R.id.txtConnectedTo, "field 'txtConnectedTo'", TextView.class);
        target.txtNyckelord = Utils.findRequiredViewAsType(source, R.id.txtNyckelord, "field 'txtNyckelord'", TextView.class);
        target.txtSkapad = Utils.findRequiredViewAsType(source, R.id.txtSkapad, "field 'txtSkapad'", TextView.class);
        target.llNyckelord = Utils.findRequiredViewAsType(source, R.id.llNyckelord, "field 'llNyckelord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JournalViewAdapter.PersonJournalViewHolder target = this.target;
        // unbind works once: it nulls target before clearing the eight fields, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtjournalName = null;
        target.txt_date = null;
        target.rlJournalTemplate = null;
        target.txtJournalText = null;
        target.txtConnectedTo = null;
        target.txtNyckelord = null;
        target.txtSkapad = null;
        target.llNyckelord = null;
    }
}
