/*
 * Binds the four views that ScanningMultiViewPdfActivity uses, looked up by id from a root view,
 * and clears them again on unbind.
 */
package com.taldavel.treserva.modules.scanning.multiple.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ScanningMultiViewPdfActivity_ViewBinding implements Unbinder {
    private ScanningMultiViewPdfActivity target;

    public ScanningMultiViewPdfActivity_ViewBinding(ScanningMultiViewPdfActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ScanningMultiViewPdfActivity_ViewBinding(ScanningMultiViewPdfActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.mBtnGoBack = Utils.findRequiredViewAsType(source, R.id.goback_icon, "field 'mBtnGoBack'", ImageView.class);
        target.mBtnSendMsg = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mBtnSendMsg'", ImageView.class);
        target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view_scan, "field 'mPDFView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final ScanningMultiViewPdfActivity target = this.target;
        // The target is cleared below, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mBtnGoBack = null;
        target.mBtnSendMsg = null;
        target.mTxtHeader = null;
        target.mPDFView = null;
    }
}
