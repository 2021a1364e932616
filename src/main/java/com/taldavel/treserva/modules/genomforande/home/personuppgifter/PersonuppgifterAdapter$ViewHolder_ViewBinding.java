/*
 * Binds the two row views of a PersonuppgifterAdapter.ViewHolder by id from the inflated row, and
 * clears them again on unbind.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class PersonuppgifterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PersonuppgifterAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws if an id is missing or has the wrong type, so the row layout
     * must hold a TextView txt_subject and an ImageView img_goto.
     */
    public PersonuppgifterAdapter$ViewHolder_ViewBinding(PersonuppgifterAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
        target.imgGoto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'imgGoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonuppgifterAdapter.ViewHolder target = this.target;
        // target is nulled below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSubject = null;
        target.imgGoto = null;
    }
}
