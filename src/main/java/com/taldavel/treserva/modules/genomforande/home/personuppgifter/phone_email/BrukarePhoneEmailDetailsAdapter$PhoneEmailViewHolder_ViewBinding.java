/*
 * Finds the five views of one phone/email list row and stores them on a PhoneEmailViewHolder, then
 * clears them on unbind. It runs through ButterKnife.bind in the holder's constructor. Since
 * target is nulled first, a second unbind throws instead of clearing twice.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukarePhoneEmailDetailsAdapter$PhoneEmailViewHolder_ViewBinding implements Unbinder {
  private BrukarePhoneEmailDetailsAdapter.PhoneEmailViewHolder target;

  public BrukarePhoneEmailDetailsAdapter$PhoneEmailViewHolder_ViewBinding(
      BrukarePhoneEmailDetailsAdapter.PhoneEmailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, and a missing id or a view of another type
    // throws, so the row layout must contain all five views with these types.
    target.txtAddressLabel = Utils.findRequiredViewAsType(source, R.id.txt_address_label, "field 'txtAddressLabel'", TextView.class);
    target.txtAddressValue = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'txtAddressValue'", TextView.class);
    target.txtPostnrLabel = Utils.findRequiredViewAsType(source, R.id.txt_postnr_label, "field 'txtPostnrLabel'", TextView.class);
    target.txtPostnrValue = Utils.findRequiredViewAsType(source, R.id.txt_postnr_value, "field 'txtPostnrValue'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    BrukarePhoneEmailDetailsAdapter.PhoneEmailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressLabel = null;
    target.txtAddressValue = null;
    target.txtPostnrLabel = null;
    target.txtPostnrValue = null;
    target.cardView = null;
  }
}
