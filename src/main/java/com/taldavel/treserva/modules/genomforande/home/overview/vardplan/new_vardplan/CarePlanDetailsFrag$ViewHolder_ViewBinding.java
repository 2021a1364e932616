/*
 * Connects the six view fields of CarePlanDetailsFrag.ViewHolder to views found by id under a
 * source view, and clears them again. The constructor looks up each view through ButterKnife's
 * Utils and stores it in the holder. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class CarePlanDetailsFrag$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private CarePlanDetailsFrag.ViewHolder target;

  public CarePlanDetailsFrag$ViewHolder_ViewBinding(CarePlanDetailsFrag.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is passed so that a lookup failure can name the holder field
    // that could not be bound.
    target.textTitleMatvarde = Utils.findRequiredViewAsType(source, R.id.text_title_matvarde, "field 'textTitleMatvarde'", TextView.class);
    target.textMatvardeDetails = Utils.findRequiredViewAsType(source, R.id.text_matvarde_details, "field 'textMatvardeDetails'", TextView.class);
    target.textTitleAnteckning = Utils.findRequiredViewAsType(source, R.id.text_title_anteckning, "field 'textTitleAnteckning'", TextView.class);
    target.textAnteckningDetails = Utils.findRequiredViewAsType(source, R.id.text_anteckning_details, "field 'textAnteckningDetails'", TextView.class);
    target.textSignedByDetails = Utils.findRequiredViewAsType(source, R.id.text_signed_by_details, "field 'textSignedByDetails'", TextView.class);
    // The separator is bound as a plain View, so no type is checked for it.
    target.tabViewSeperator = Utils.findRequiredView(source, R.id.tab_view_seperator, "field 'tabViewSeperator'");
  }

  @Override
  public void unbind() {
    CarePlanDetailsFrag.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleMatvarde = null;
    target.textMatvardeDetails = null;
    target.textTitleAnteckning = null;
    target.textAnteckningDetails = null;
    target.textSignedByDetails = null;
    target.tabViewSeperator = null;
  }
}
