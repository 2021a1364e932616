/*
 * Connects a CarePlanOverviewAdapter.ViewHolder to one inflated list row and later releases it.
 * The constructor looks up three required child views by id and stores them in the holder's
 * fields, and unbind sets those fields back to null.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class CarePlanOverviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarePlanOverviewAdapter.ViewHolder target;

  public CarePlanOverviewAdapter$ViewHolder_ViewBinding(CarePlanOverviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_icf_id = Utils.findRequiredViewAsType(source, R.id.txt_icf_id, "field 'txt_icf_id'", TextView.class);
    target.tvVardProcess = Utils.findRequiredViewAsType(source, R.id.tv_vard_process, "field 'tvVardProcess'", TextView.class);
    target.layout_dynamic = Utils.findRequiredViewAsType(source, R.id.layout_dynamic, "field 'layout_dynamic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarePlanOverviewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_icf_id = null;
    target.tvVardProcess = null;
    target.layout_dynamic = null;
  }
}
