/*
 * Binds SigneringsFragment's pager, tabs, header and badge views from the source hierarchy into
 * its fields, and routes clicks on four views to target.click, then reverses this in unbind.
 * goback_icon and img_header_actionbtn become both fields and click targets. layout_header and
 * viewB are only click targets, so their sole references are the ones kept here. Calling unbind
 * again after the bindings are cleared throws IllegalStateException.
 */
package com.taldavel.treserva.modules.signeringslista.search.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;
import com.google.android.material.tabs.TabLayout;

public class SigneringsFragment_ViewBinding implements Unbinder {
  private SigneringsFragment target;

  /**
   * These references let unbind detach listeners, including from views the fragment holds no field
   * for.
   */
  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a01e3;

  private View view7f0a047a;

  public SigneringsFragment_ViewBinding(final SigneringsFragment target, View source) {
    this.target = target;

    View view;
    // The pager and tabs get no listeners, so unbind only nulls them.
    target.mViewpagerSigneringslista = Utils.findRequiredViewAsType(source, R.id.viewpager_signeringslista, "field 'mViewpagerSigneringslista'", ViewPager.class);
    target.mTabsSigneringslista = Utils.findRequiredViewAsType(source, R.id.tabs_signeringslista, "field 'mTabsSigneringslista'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'click'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    view7f0a016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click switches on the view id, which is why all four listeners can share one method.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn' and method 'click'");
    target.imgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.badgeCountView = Utils.findRequiredViewAsType(source, R.id.badge_count, "field 'badgeCountView'", MaterialBadgeTextView.class);
    // The description names only a method, so no field is assigned for this view.
    view = Utils.findRequiredView(source, R.id.layout_header, "method 'click'");
    view7f0a01e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewB, "method 'click'");
    view7f0a047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SigneringsFragment target = this.target;
    // The target is nulled before its fields are cleared, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpagerSigneringslista = null;
    target.mTabsSigneringslista = null;
    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
    target.badgeCountView = null;

    // The kept references are used because the target's view fields are already null.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    view7f0a01e3.setOnClickListener(null);
    view7f0a01e3 = null;
    view7f0a047a.setOnClickListener(null);
    view7f0a047a = null;
  }
}
