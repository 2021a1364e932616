/*
 * Binds the view fields of a ReferensPersonerViewAdapter.ViewHolder to child views of one contact
 * card row, and clears them again. The constructor looks up six required views by id and type in
 * the source view and assigns them to the holder. unbind nulls the same six fields and can run
 * only once per binding.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ReferensPersonerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReferensPersonerViewAdapter.ViewHolder target;

  public ReferensPersonerViewAdapter$ViewHolder_ViewBinding(ReferensPersonerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another class, and the
    // message names the field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.layoutAvKontakt = Utils.findRequiredViewAsType(source, R.id.layout_av_kontakt, "field 'layoutAvKontakt'", LinearLayout.class);
    target.layoutNotering = Utils.findRequiredViewAsType(source, R.id.layout_notering, "field 'layoutNotering'", LinearLayout.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReferensPersonerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException. Target is
    // cleared before the fields, so a later call fails rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.layoutName = null;
    target.layoutAddress = null;
    target.layoutAvKontakt = null;
    target.layoutNotering = null;
    target.layoutEmail = null;
  }
}
