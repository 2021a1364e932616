/*
 * Binds the six view fields of an OutboxAdapter.ViewHolder to child views of one list row and
 * later releases them. The constructor looks up every view by resource ID and casts it to
 * ImageView or TextView; unbind nulls the same fields and may run only once.
 */
package com.taldavel.treserva.modules.meddelande;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class OutboxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutboxAdapter.ViewHolder target;

  public OutboxAdapter$ViewHolder_ViewBinding(OutboxAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name goes into the error raised when the ID is
    // missing from the row or has the wrong view type.
    target.img_indicator = Utils.findRequiredViewAsType(source, R.id.img_indicator, "field 'img_indicator'", ImageView.class);
    target.img_goto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'img_goto'", ImageView.class);
    target.txt_sender = Utils.findRequiredViewAsType(source, R.id.txt_sender_name, "field 'txt_sender'", TextView.class);
    target.txt_date_time = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txt_date_time'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
  }

  @Override
  public void unbind() {
    OutboxAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_indicator = null;
    target.img_goto = null;
    target.txt_sender = null;
    target.txt_date_time = null;
    target.txt_message = null;
    target.txt_subject = null;
  }
}
