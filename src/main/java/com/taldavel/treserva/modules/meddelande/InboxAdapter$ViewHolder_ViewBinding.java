/*
 * Binds a list row's indicator and arrow images and its sender, date, message and subject texts
 * from the inflated row view onto the holder's fields. Each lookup is required, so a row layout
 * missing any of these ids fails in the constructor instead of leaving a null field. unbind nulls
 * the fields again and may run only once per binding.
 */
package com.taldavel.treserva.modules.meddelande;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class InboxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InboxAdapter.ViewHolder target;

  public InboxAdapter$ViewHolder_ViewBinding(InboxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_indicator = Utils.findRequiredViewAsType(source, R.id.img_indicator, "field 'img_indicator'", ImageView.class);
    target.img_goto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'img_goto'", ImageView.class);
    // The field txt_sender is filled from the view id txt_sender_name, so field and id names
    // differ here.
    target.txt_sender = Utils.findRequiredViewAsType(source, R.id.txt_sender_name, "field 'txt_sender'", TextView.class);
    target.txt_date_time = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txt_date_time'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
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
