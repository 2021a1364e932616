/*
 * Finds the row's text view and checkbox inside the inflated row view and stores them in the row
 * holder's fields. unbind clears those fields and can run only once for each binding.
 */
package com.taldavel.treserva.modules.signeringslista.search.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class SigneringsListaEnhetListAdapter$ViewHolder_ViewBinding implements Unbinder {
   private SigneringsListaEnhetListAdapter.ViewHolder target;

   public SigneringsListaEnhetListAdapter$ViewHolder_ViewBinding(SigneringsListaEnhetListAdapter.ViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType fails if the row layout has no view with this id or the view has
      // another type. The quoted field name appears in the error message.
      target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
      target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
   }

   @Override
   public void unbind() {
      SigneringsListaEnhetListAdapter.ViewHolder target = this.target;
      // A second unbind finds target already cleared and throws instead of silently doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.text = null;
         target.checkBox = null;
      }
   }
}
