/*
 * Binds a row holder's two text views by id from an inflated row and later clears them. The
 * constructor looks up both views at once, and unbind may run only once.
 */
package com.taldavel.treserva.modules.signeringslista.temporary_suspension;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class TemporaryBreakAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemporaryBreakAdapter.ViewHolder target;

  @UiThread
  public TemporaryBreakAdapter$ViewHolder_ViewBinding(TemporaryBreakAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the row has no view with this id or the view is
    // not a TextView.
    target.txtKey = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'txtKey'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'txtValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemporaryBreakAdapter.ViewHolder target = this.target;
    // A second unbind lands here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKey = null;
    target.txtValue = null;
  }
}
