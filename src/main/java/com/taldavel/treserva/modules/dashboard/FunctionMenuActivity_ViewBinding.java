/*
 * Binds FunctionMenuActivity's annotated fields to views found in a given root and wires the
 * unsynced-data button's click to sendMessage; unbind clears those fields and the listener again.
 */
package com.taldavel.treserva.modules.dashboard;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.tabs.TabLayout;

public class FunctionMenuActivity_ViewBinding implements Unbinder {
  private FunctionMenuActivity target;

  /**
   * Kept so unbind can detach the click listener from the unsynced-data button.
   */
  private View view7f0a0097;

  public FunctionMenuActivity_ViewBinding(FunctionMenuActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionMenuActivity_ViewBinding(final FunctionMenuActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field.
    target.bottomTabBar = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'bottomTabBar'", TabLayout.class);
    target.viewBorder = Utils.findRequiredView(source, R.id.view_border, "field 'viewBorder'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_unsynced_data, "field 'btnUnsyncedData' and method 'sendMessage'");
    target.btnUnsyncedData = Utils.castView(view, R.id.btn_unsynced_data, "field 'btnUnsyncedData'", RelativeLayout.class);
    view7f0a0097 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to sendMessage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage(p0);
      }
    });
    target.activityRoot = Utils.findRequiredViewAsType(source, R.id.activityRoot, "field 'activityRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FunctionMenuActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabBar = null;
    target.viewBorder = null;
    target.btnUnsyncedData = null;
    target.activityRoot = null;

    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
  }
}
