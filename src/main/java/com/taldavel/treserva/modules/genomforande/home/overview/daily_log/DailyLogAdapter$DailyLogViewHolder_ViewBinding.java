/*
 * Connects each view field of a DailyLogViewHolder to its view in the inflated card, and later
 * releases those references. The constructor looks up seventeen views by resource id through
 * ButterKnife's Utils.findRequiredViewAsType. That call fails, naming the quoted field, if a view
 * is missing or has the wrong type. unbind nulls the same seventeen fields. It can run only once
 * per binding, because a second call throws.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.daily_log;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class DailyLogAdapter$DailyLogViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null so that a repeated unbind call can
   * be detected.
   */
  private DailyLogAdapter.DailyLogViewHolder target;

  /**
   * source is the root of the holder's item view and every lookup searches it by id, so the card
   * layout must contain each id listed below.
   */
  public DailyLogAdapter$DailyLogViewHolder_ViewBinding(DailyLogAdapter.DailyLogViewHolder target, View source) {
    this.target = target;

    target.txt_logtype = Utils.findRequiredViewAsType(source, R.id.txt_logtype, "field 'txt_logtype'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    // The layout_log containers wrap whole rubrik slots, so the adapter can show or hide a slot
    // with one visibility change.
    target.layout_log1 = Utils.findRequiredViewAsType(source, R.id.layout_log1, "field 'layout_log1'", RelativeLayout.class);
    target.txt_rubrik1_head = Utils.findRequiredViewAsType(source, R.id.txt_rubrik1_head, "field 'txt_rubrik1_head'", TextView.class);
    target.txt_rubrik1_text = Utils.findRequiredViewAsType(source, R.id.txt_rubrik1_text, "field 'txt_rubrik1_text'", TextView.class);
    target.txt_rubrik1_createdby = Utils.findRequiredViewAsType(source, R.id.txt_rubrik1_createdby, "field 'txt_rubrik1_createdby'", TextView.class);
    target.txt_rubrik1_createdunit = Utils.findRequiredViewAsType(source, R.id.txt_rubrik1_createdunit, "field 'txt_rubrik1_createdunit'", TextView.class);
    target.layout_log2 = Utils.findRequiredViewAsType(source, R.id.layout_log2, "field 'layout_log2'", RelativeLayout.class);
    target.txt_rubrik2_head = Utils.findRequiredViewAsType(source, R.id.txt_rubrik2_head, "field 'txt_rubrik2_head'", TextView.class);
    target.txt_rubrik2_text = Utils.findRequiredViewAsType(source, R.id.txt_rubrik2_text, "field 'txt_rubrik2_text'", TextView.class);
    target.txt_rubrik2_createdby = Utils.findRequiredViewAsType(source, R.id.txt_rubrik2_createdby, "field 'txt_rubrik2_createdby'", TextView.class);
    target.txt_rubrik2_createdunit = Utils.findRequiredViewAsType(source, R.id.txt_rubrik2_createdunit, "field 'txt_rubrik2_createdunit'", TextView.class);
    target.layout_log3 = Utils.findRequiredViewAsType(source, R.id.layout_log3, "field 'layout_log3'", RelativeLayout.class);
    target.txt_rubrik3_head = Utils.findRequiredViewAsType(source, R.id.txt_rubrik3_head, "field 'txt_rubrik3_head'", TextView.class);
    target.txt_rubrik3_text = Utils.findRequiredViewAsType(source, R.id.txt_rubrik3_text, "field 'txt_rubrik3_text'", TextView.class);
    target.txt_rubrik3_createdby = Utils.findRequiredViewAsType(source, R.id.txt_rubrik3_createdby, "field 'txt_rubrik3_createdby'", TextView.class);
    target.txt_rubrik3_createdunit = Utils.findRequiredViewAsType(source, R.id.txt_rubrik3_createdunit, "field 'txt_rubrik3_createdunit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the holder's fields can still be cleared after this.target is set to
    // null.
    DailyLogAdapter.DailyLogViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released even while the holder object itself
    // stays reachable.
    target.txt_logtype = null;
    target.txt_date = null;
    target.layout_log1 = null;
    target.txt_rubrik1_head = null;
    target.txt_rubrik1_text = null;
    target.txt_rubrik1_createdby = null;
    target.txt_rubrik1_createdunit = null;
    target.layout_log2 = null;
    target.txt_rubrik2_head = null;
    target.txt_rubrik2_text = null;
    target.txt_rubrik2_createdby = null;
    target.txt_rubrik2_createdunit = null;
    target.layout_log3 = null;
    target.txt_rubrik3_head = null;
    target.txt_rubrik3_text = null;
    target.txt_rubrik3_createdby = null;
    target.txt_rubrik3_createdunit = null;
  }
}
