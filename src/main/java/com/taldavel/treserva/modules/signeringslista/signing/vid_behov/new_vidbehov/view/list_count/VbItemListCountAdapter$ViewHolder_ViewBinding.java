/*
 * Binds the six widgets of one list row to a ViewHolder's fields, and clears them again. The
 * constructor looks up each id in the row view and casts it to the field's type, throwing if a
 * view is absent or of another class. unbind nulls the holder reference first, so a second call
 * throws, and then nulls each field. No listeners are attached here, so unbinding only drops view
 * references.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.list_count;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;

public class VbItemListCountAdapter$ViewHolder_ViewBinding implements Unbinder {

    private VbItemListCountAdapter.ViewHolder target;

    /**
     * source is the inflated row; ButterKnife.bind in the adapter's ViewHolder constructor reaches
     * this class by its name.
     */
    public VbItemListCountAdapter$ViewHolder_ViewBinding(VbItemListCountAdapter.ViewHolder target, View source) {

        this.target = target;

        target.badgeCount = Utils.findRequiredViewAsType(source, R.id.badge_count, "field 'badgeCount'", MaterialBadgeTextView.class);

        target.txtTypeOfMedicine = Utils.findRequiredViewAsType(source, R.id.txtTypeOfMedicine, "field 'txtTypeOfMedicine'", TextView.class);

        target.txtBenamning = Utils.findRequiredViewAsType(source, R.id.txtBenamning, "field 'txtBenamning'", TextView.class);

        target.txtBeskrivning = Utils.findRequiredViewAsType(source, R.id.txtBeskrivning, "field 'txtBeskrivning'", TextView.class);

        target.vbItemLayoutParent = Utils.findRequiredViewAsType(source, R.id.vb_item_layout_parent, "field 'vbItemLayoutParent'", LinearLayout.class);

        target.img_view_pdf = Utils.findRequiredViewAsType(source, R.id.img_view_pdf, "field 'img_view_pdf'", ImageView.class);
    }

    @Override
    public void unbind() {

        VbItemListCountAdapter.ViewHolder target = this.target;

        // The guard makes a repeated unbind fail loudly.
        if (target == null)
	    throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.badgeCount = null;

        target.txtTypeOfMedicine = null;

        target.txtBenamning = null;

        target.txtBeskrivning = null;

        target.vbItemLayoutParent = null;

        target.img_view_pdf = null;
    }
}
