/*
 * Looks up the six views of one care-plan card in the inflated row and stores them on the
 * adapter's ViewHolder, then clears them again on unbind. The constructor fills every field at
 * once. Unbind works only once per binding: a second call throws because target has already been
 * set to null.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ViewVardPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewVardPlanAdapter.ViewHolder target;

  public ViewVardPlanAdapter$ViewHolder_ViewBinding(ViewVardPlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the row
    // layout, so a layout edit shows up on the first bind.
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txtFromDate'", TextView.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txtToDate'", TextView.class);
    target.layoutFromTo = Utils.findRequiredViewAsType(source, R.id.layout_from_to, "field 'layoutFromTo'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.layout_body = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'layout_body'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewVardPlanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubject = null;
    target.txtFromDate = null;
    target.txtToDate = null;
    target.layoutFromTo = null;
    target.viewDivider = null;
    target.layout_body = null;
  }
}
