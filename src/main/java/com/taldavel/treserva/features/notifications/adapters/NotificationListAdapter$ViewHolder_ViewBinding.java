/*
 * Binds each view field of a notification row holder to its child view in the row layout, and sets
 * those fields back to null on unbind. The constructor looks up every view by id and expected
 * type, and fails if any of them is missing.
 */
package com.taldavel.treserva.features.notifications.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, so this field also records whether the bindings are still
   * live.
   */
  private NotificationListAdapter.ViewHolder target;

  public NotificationListAdapter$ViewHolder_ViewBinding(NotificationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgReadStatus = Utils.findRequiredViewAsType(source, R.id.img_indicator, "field 'imgReadStatus'", ImageView.class);
    target.imgGoto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'imgGoto'", ImageView.class);
    target.textPersonNameNumber = Utils.findRequiredViewAsType(source, R.id.txt_sender_name, "field 'textPersonNameNumber'", TextView.class);
    target.textDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'textDateTime'", TextView.class);
    target.textPersonArbetsVariation = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'textPersonArbetsVariation'", TextView.class);
    target.textPersonEnhetName = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'textPersonEnhetName'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationListAdapter.ViewHolder target = this.target;
    // Because the target was set to null on the first call, a second unbind throws here instead of
    // silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgReadStatus = null;
    target.imgGoto = null;
    target.textPersonNameNumber = null;
    target.textDateTime = null;
    target.textPersonArbetsVariation = null;
    target.textPersonEnhetName = null;
  }
}
