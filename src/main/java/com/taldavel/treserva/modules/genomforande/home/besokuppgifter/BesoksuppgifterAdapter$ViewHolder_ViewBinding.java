/*
 * Binds a BesoksuppgifterAdapter.ViewHolder to its row view. The constructor looks up the subject
 * text and the arrow image by id and stores them on the holder. unbind clears both fields and may
 * run only once.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BesoksuppgifterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BesoksuppgifterAdapter.ViewHolder target;

  public BesoksuppgifterAdapter$ViewHolder_ViewBinding(BesoksuppgifterAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.imgGoto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'imgGoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    BesoksuppgifterAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubject = null;
    target.imgGoto = null;
  }
}
