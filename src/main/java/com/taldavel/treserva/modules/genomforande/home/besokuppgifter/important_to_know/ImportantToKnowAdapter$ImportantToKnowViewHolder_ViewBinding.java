/*
 * Connects an ImportantToKnowViewHolder to the three views of its card layout and later detaches
 * them. The constructor looks up each view by id in the inflated item view and stores it in the
 * holder's fields, and unbind clears those fields.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ImportantToKnowAdapter$ImportantToKnowViewHolder_ViewBinding implements Unbinder {
  private ImportantToKnowAdapter.ImportantToKnowViewHolder target;

  public ImportantToKnowAdapter$ImportantToKnowViewHolder_ViewBinding(ImportantToKnowAdapter.ImportantToKnowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.txt_presentation = Utils.findRequiredViewAsType(source, R.id.txt_presentation_value, "field 'txt_presentation'", TextView.class);
    target.txt_notering = Utils.findRequiredViewAsType(source, R.id.txt_notering_value, "field 'txt_notering'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportantToKnowAdapter.ImportantToKnowViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.txt_presentation = null;
    target.txt_notering = null;
  }
}
