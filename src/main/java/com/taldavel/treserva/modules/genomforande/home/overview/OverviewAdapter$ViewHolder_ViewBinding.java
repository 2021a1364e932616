/*
 * Fills the five view fields of an OverviewAdapter.ViewHolder from one overview list row, by id
 * and type. unbind nulls them again and works only once.
 */
package com.taldavel.treserva.modules.genomforande.home.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class OverviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OverviewAdapter.ViewHolder target;

  public OverviewAdapter$ViewHolder_ViewBinding(OverviewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another class, and the message
    // names the field.
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
    target.img_goto = Utils.findRequiredViewAsType(source, R.id.img_goto, "field 'img_goto'", ImageView.class);
    target.loader_row = Utils.findRequiredViewAsType(source, R.id.loader_row, "field 'loader_row'", ProgressBar.class);
    target.refresh_icon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refresh_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OverviewAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, because target is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_subject = null;
    target.txt_count = null;
    target.img_goto = null;
    target.loader_row = null;
    target.refresh_icon = null;
  }
}
