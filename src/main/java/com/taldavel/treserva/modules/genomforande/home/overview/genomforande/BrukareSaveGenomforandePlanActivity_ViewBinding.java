/*
 * Binds BrukareSaveGenomforandePlanActivity's views. The constructor looks up each view under
 * source by id, stores it in the matching target field, and makes the back icon and the header
 * action button forward clicks to target.onClick. Only those two views are also kept here, so that
 * unbind can remove their click listeners after nulling every bound field on the target. unbind
 * may run only once.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareSaveGenomforandePlanActivity_ViewBinding implements Unbinder {
  private BrukareSaveGenomforandePlanActivity target;

  /**
   * Kept so unbind can remove its click listener; the other bound views get no listener and are
   * not kept.
   */
  private View view7f0a016a;

  private View view7f0a019b;

  public BrukareSaveGenomforandePlanActivity_ViewBinding(
          BrukareSaveGenomforandePlanActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BrukareSaveGenomforandePlanActivity_ViewBinding(
          final BrukareSaveGenomforandePlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mHeaderBackBtn' and method 'onClick'");
    target.mHeaderBackBtn = Utils.castView(view, R.id.goback_icon, "field 'mHeaderBackBtn'", ImageView.class);
    view7f0a016a = view;
    // Both header buttons share target.onClick, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mHeaderActionBtn' and method 'onClick'");
    target.mHeaderActionBtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'mHeaderActionBtn'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only assign fields, and each is required, so a missing id or a wrong
    // view type throws IllegalStateException.
    target.mHeaderTxt = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderTxt'", TextView.class);
    target.saveGfPlanLockUnlockPanel = Utils.findRequiredViewAsType(source, R.id.save_gf_plan_lock_unlock_panel, "field 'saveGfPlanLockUnlockPanel'", RelativeLayout.class);
    target.layout_copy = Utils.findRequiredViewAsType(source, R.id.layout_copy, "field 'layout_copy'", RelativeLayout.class);
    target.layout_lock_toggle = Utils.findRequiredViewAsType(source, R.id.layout_lock_toggle, "field 'layout_lock_toggle'", RelativeLayout.class);
    target.layout_expand_collapse = Utils.findRequiredViewAsType(source, R.id.layout_expand_collapse, "field 'layout_expand_collapse'", RelativeLayout.class);
    target.scroll_view_parent = Utils.findRequiredViewAsType(source, R.id.scroll_view_parent, "field 'scroll_view_parent'", ScrollView.class);
    target.activityRoot = Utils.findRequiredViewAsType(source, R.id.activityRoot, "field 'activityRoot'", RelativeLayout.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.save_gf_plan_loader, "field 'mLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrukareSaveGenomforandePlanActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBackBtn = null;
    target.mHeaderActionBtn = null;
    target.mHeaderTxt = null;
    target.saveGfPlanLockUnlockPanel = null;
    target.layout_copy = null;
    target.layout_lock_toggle = null;
    target.layout_expand_collapse = null;
    target.scroll_view_parent = null;
    target.activityRoot = null;
    target.mLoader = null;

    // Removing the listeners drops the views' references to the anonymous listeners that capture
    // the activity.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
