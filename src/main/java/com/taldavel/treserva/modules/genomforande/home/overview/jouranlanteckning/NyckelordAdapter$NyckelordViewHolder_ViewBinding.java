/*
 * Connects a NyckelordViewHolder's text and checkBox fields to the row's views when it is
 * constructed, and clears them again on unbind. The constructor looks each view up by id and
 * expected type, so a row layout that lacks either id fails at that point.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class NyckelordAdapter$NyckelordViewHolder_ViewBinding implements Unbinder {
  private NyckelordAdapter.NyckelordViewHolder target;

  public NyckelordAdapter$NyckelordViewHolder_ViewBinding(NyckelordAdapter.NyckelordViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_selected_recipient, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NyckelordAdapter.NyckelordViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.checkBox = null;
  }
}
