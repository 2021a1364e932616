/*
 * Wires a row ViewHolder to the views of an inflated row and later detaches it. The constructor
 * finds each view by resource ID, checks its class and stores it in the matching holder field.
 * unbind nulls those same fields. A binding can be unbound only once.
 */
package com.taldavel.treserva.modules.signeringslista.signing.planerad;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;

public class PlaneradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PlaneradeAdapter.ViewHolder target;

  @UiThread
  public PlaneradeAdapter$ViewHolder_ViewBinding(PlaneradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup through ButterKnife's Utils fails with an exception naming the quoted field if
    // the view is missing or has another class. Some fields use IDs that differ from their names:
    // iv_pdf is bound to img_view_pdf and tvBeskrivningHeader to txtBeskrivning.
    target.etNoteringer = Utils.findRequiredViewAsType(source, R.id.etNoteringer, "field 'etNoteringer'", EditText.class);
    target.btnAdmin = Utils.findRequiredViewAsType(source, R.id.btnAdmin, "field 'btnAdmin'", Button.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.ivTimeDelaySymbol = Utils.findRequiredViewAsType(source, R.id.ivTimeDelaySymbol, "field 'ivTimeDelaySymbol'", ImageView.class);
    target.txtTypeOfMedicine = Utils.findRequiredViewAsType(source, R.id.txtTypeOfMedicine, "field 'txtTypeOfMedicine'", TextView.class);
    target.txtTimeVariation = Utils.findRequiredViewAsType(source, R.id.txtTimeVariation, "field 'txtTimeVariation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.txtBenamning = Utils.findRequiredViewAsType(source, R.id.txtBenamning, "field 'txtBenamning'", TextView.class);
    target.iv_pdf = Utils.findRequiredViewAsType(source, R.id.img_view_pdf, "field 'iv_pdf'", ImageView.class);
    target.tvBeskrivningHeader = Utils.findRequiredViewAsType(source, R.id.txtBeskrivning, "field 'tvBeskrivningHeader'", TextView.class);
    target.swipeButtonRight = Utils.findRequiredViewAsType(source, R.id.swipe_button_right, "field 'swipeButtonRight'", SwipeButtonRight.class);
    target.swipeButtonLeft = Utils.findRequiredViewAsType(source, R.id.swipe_button_left, "field 'swipeButtonLeft'", SwipeButtonLeft.class);
    target.btnAdminMandatory = Utils.findRequiredViewAsType(source, R.id.btnAdminMandatory, "field 'btnAdminMandatory'", Button.class);
    target.frameSigningButton = Utils.findRequiredViewAsType(source, R.id.frameSigningButton, "field 'frameSigningButton'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeated call throws instead of silently clearing an already-cleared holder.
    PlaneradeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fourteen fields the constructor assigns, so afterwards the holder keeps
    // no reference to the row's views.
    target.etNoteringer = null;
    target.btnAdmin = null;
    target.spinner = null;
    target.ivTimeDelaySymbol = null;
    target.txtTypeOfMedicine = null;
    target.txtTimeVariation = null;
    target.tvTime = null;
    target.txtBenamning = null;
    target.iv_pdf = null;
    target.tvBeskrivningHeader = null;
    target.swipeButtonRight = null;
    target.swipeButtonLeft = null;
    target.btnAdminMandatory = null;
    target.frameSigningButton = null;
  }
}
