/*
 * Connects ScanningFragment to its inflated layout. The constructor looks up each annotated view
 * by id, casts it to the field's type and assigns it, and routes clicks on the image, floating
 * button and back icon to onViewClicked. The three clickable views are also kept in their own
 * fields, so unbind can detach their listeners after clearing the fragment's references. A lookup
 * fails with an exception naming the field when a required id is missing from the layout, and
 * unbind may be called only once.
 */
package com.taldavel.treserva.modules.scanning.single_scan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ScanningFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private ScanningFragment target;

    /**
     * Kept only so unbind can remove this view's click listener, and the same holds for the two
     * fields below.
     */
    private View capturedImageView;

    private View floatingActionButtonView;

    private View gobackIconView;

    @UiThread
    public ScanningFragment_ViewBinding(final ScanningFragment target, View source) {
        this.target = target;

        target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        // A view that has both a field and a click handler is found once, cast separately, and
        // remembered for unbind.
        View view = Utils.findRequiredView(source, R.id.captured_image, "field 'capturedImage' and method 'onViewClicked'");
        target.capturedImage = Utils.castView(view, R.id.captured_image, "field 'capturedImage'", ImageView.class);
        capturedImageView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // open the zoom screen or the bottom sheet twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.floating_action_button, "field 'floatingActionButton' and method 'onViewClicked'");
        target.floatingActionButton = Utils.castView(view, R.id.floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
        floatingActionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.constraintLayoutParent = Utils.findRequiredViewAsType(source, R.id.constraint_layout_parent, "field 'constraintLayoutParent'", ConstraintLayout.class);
        target.edtPersonnummer = Utils.findRequiredViewAsType(source, R.id.edt_personnummer, "field 'edtPersonnummer'", EditText.class);
        target.txtPersonnummer = Utils.findRequiredViewAsType(source, R.id.txt_personnummer, "field 'txtPersonnummer'", TextInputLayout.class);
        target.edtKommenta = Utils.findRequiredViewAsType(source, R.id.edt_kommenta, "field 'edtKommenta'", EditText.class);
        target.txtKommenta = Utils.findRequiredViewAsType(source, R.id.txt_kommenta, "field 'txtKommenta'", TextInputLayout.class);
        target.edtFilnamn = Utils.findRequiredViewAsType(source, R.id.edt_filnamn, "field 'edtFilnamn'", TextInputEditText.class);
        target.txtFilnamn = Utils.findRequiredViewAsType(source, R.id.txt_filnamn, "field 'txtFilnamn'", TextInputLayout.class);
        target.edtxtUsername = Utils.findRequiredViewAsType(source, R.id.edtxt_username, "field 'edtxtUsername'", EditText.class);
        target.txtNamn = Utils.findRequiredViewAsType(source, R.id.txt_namn, "field 'txtNamn'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'onViewClicked'");
        target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
        gobackIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtFilenameHint = Utils.findRequiredViewAsType(source, R.id.filename_hint, "field 'txtFilenameHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanningFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the binding drops its own reference to the fragment.
        this.target = null;

        target.imgHeaderActionbtn = null;
        target.txtHeader = null;
        target.capturedImage = null;
        target.floatingActionButton = null;
        target.constraintLayoutParent = null;
        target.edtPersonnummer = null;
        target.txtPersonnummer = null;
        target.edtKommenta = null;
        target.txtKommenta = null;
        target.edtFilnamn = null;
        target.txtFilnamn = null;
        target.edtxtUsername = null;
        target.txtNamn = null;
        target.gobackIcon = null;
        target.txtFilenameHint = null;

        // Removing the listeners releases the anonymous handlers, which reach the fragment through
        // the constructor's target parameter.
        capturedImageView.setOnClickListener(null);
        capturedImageView = null;
        floatingActionButtonView.setOnClickListener(null);
        floatingActionButtonView = null;
        gobackIconView.setOnClickListener(null);
        gobackIconView = null;
    }
}
