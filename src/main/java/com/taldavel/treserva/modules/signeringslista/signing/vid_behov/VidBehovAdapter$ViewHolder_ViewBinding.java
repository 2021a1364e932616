/*
 * Looks up each row view by id in the given root view, stores it in the matching field of a
 * VidBehovAdapter.ViewHolder, and can later clear those fields again. The constructor does every
 * lookup at once, so a layout that lacks one of these ids, or holds a view of another type, fails
 * when the holder is built rather than on first use. The quoted field name is what that failure
 * reports. unbind works once: it drops the holder reference first, so a second call throws.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;
import com.google.android.material.textfield.TextInputLayout;

public class VidBehovAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private VidBehovAdapter.ViewHolder target;

    public VidBehovAdapter$ViewHolder_ViewBinding(VidBehovAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup also casts to the declared class, so the id must name a view of that type in
        // the row layout.
        target.tilNoteringer = Utils
                .findRequiredViewAsType(source,
                        R.id.tilNoteringer,
                        "field 'tilNoteringer'",
                        TextInputLayout.class);
        target.etNoteringer = Utils
                .findRequiredViewAsType(source,
                        R.id.etNoteringer,
                        "field 'etNoteringer'",
                        EditText.class);
        target.txtTypeOfMedicine = Utils
                .findRequiredViewAsType(source,
                        R.id.txtTypeOfMedicine,
                        "field 'txtTypeOfMedicine'",
                        TextView.class);
        target.txtBenamning = Utils
                .findRequiredViewAsType(source,
                        R.id.txtBenamning,
                        "field 'txtBenamning'",
                        TextView.class);
        target.txtBeskrivning = Utils
                .findRequiredViewAsType(source,
                        R.id.txtBeskrivning,
                        "field 'txtBeskrivning'",
                        TextView.class);
        // The swipe buttons are cast to the app's own SwipeButtonRight and SwipeButtonLeft
        // classes, so the layout must use those classes for these ids, not plain buttons.
        target.swipeButtonRight = Utils
                .findRequiredViewAsType(source,
                        R.id.swipe_button_right,
                        "field 'swipeButtonRight'",
                        SwipeButtonRight.class);
        target.swipeButtonLeft = Utils
                .findRequiredViewAsType(source,
                        R.id.swipe_button_left,
                        "field 'swipeButtonLeft'",
                        SwipeButtonLeft.class);
        target.btnAdmin = Utils
                .findRequiredViewAsType(source,
                        R.id.btnAdmin,
                        "field 'btnAdmin'",
                        Button.class);
        target.btnAdminMandatory = Utils
                .findRequiredViewAsType(source,
                        R.id.btnAdminMandatory,
                        "field 'btnAdminMandatory'",
                        Button.class);
        target.frameSigningButton = Utils
                .findRequiredViewAsType(source,
                        R.id.frameSigningButton,
                        "field 'frameSigningButton'",
                        FrameLayout.class);
        // The layout id img_view_pdf differs from the field name iv_pdf. The description names the
        // Java field, so an error points at the holder and not at the layout.
        target.iv_pdf = Utils
                .findRequiredViewAsType(source,
                        R.id.img_view_pdf,
                        "field 'iv_pdf'",
                        ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared before the views are nulled, so a second
        // call finds null and throws instead of passing silently.
        VidBehovAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field stops the holder from keeping the inflated row views reachable
        // after unbinding.
        target.tilNoteringer = null;
        target.etNoteringer = null;
        target.txtTypeOfMedicine = null;
        target.txtBenamning = null;
        target.txtBeskrivning = null;
        target.swipeButtonRight = null;
        target.swipeButtonLeft = null;
        target.btnAdmin = null;
        target.btnAdminMandatory = null;
        target.frameSigningButton = null;
        target.iv_pdf = null;
    }
}
