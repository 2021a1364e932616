/*
 * Fills the three row views of a ViewAllUnsignedAdapter.ViewHolder from a row layout and clears
 * them again on unbind. The image field is read from the view with id img_icon, not from an id
 * named after the field.
 */
package com.taldavel.treserva.modules.signeringslista.signing.view_all_unsigned;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * ButterKnife setting.
 */

public class ViewAllUnsignedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewAllUnsignedAdapter.ViewHolder target;

  public ViewAllUnsignedAdapter$ViewHolder_ViewBinding(ViewAllUnsignedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_info = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_info'", ImageView.class);
    target.txt_line1 = Utils.findRequiredViewAsType(source, R.id.txt_line1, "field 'txt_line1'", TextView.class);
    target.txt_line2 = Utils.findRequiredViewAsType(source, R.id.txt_line2, "field 'txt_line2'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewAllUnsignedAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_info = null;
    target.txt_line1 = null;
    target.txt_line2 = null;
  }
}
