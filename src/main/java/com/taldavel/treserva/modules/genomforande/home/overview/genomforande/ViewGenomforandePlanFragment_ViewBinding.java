/*
 * Binds the fragment's views and click handling through ButterKnife. The constructor looks up each
 * required view in the source, checks its type and assigns it to the fragment's package-visible
 * fields. The back icon and the header action button get debouncing listeners that forward to the
 * fragment's onClick, and are kept so their listeners can be detached. unbind nulls all fields and
 * listeners and may run only once.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ViewGenomforandePlanFragment_ViewBinding implements Unbinder {
  private ViewGenomforandePlanFragment target;

  /**
   * Back icon, kept so unbind can remove its click listener.
   */
  private View view7f0a016a;

  /**
   * Header action button, kept for the same reason.
   */
  private View view7f0a019b;

  public ViewGenomforandePlanFragment_ViewBinding(final ViewGenomforandePlanFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mImgViewGoBack' and method 'onClick'");
    target.mImgViewGoBack = Utils.castView(view, R.id.goback_icon, "field 'mImgViewGoBack'", ImageView.class);
    view7f0a016a = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the rest to the fragment's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mImgAddNewPlan' and method 'onClick'");
    target.mImgAddNewPlan = Utils.castView(view, R.id.img_header_actionbtn, "field 'mImgAddNewPlan'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeader'", TextView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoader'", LinearLayout.class);
    target.listViewGenomforandeplans = Utils.findRequiredViewAsType(source, R.id.list_view_genomforandeplans, "field 'listViewGenomforandeplans'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name_tag, "field 'mPersonNameView'", TextView.class);
    target.mPersonNoView = Utils.findRequiredViewAsType(source, R.id.person_no_tag, "field 'mPersonNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewGenomforandePlanFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgViewGoBack = null;
    target.mImgAddNewPlan = null;
    target.mHeader = null;
    target.mLoader = null;
    target.listViewGenomforandeplans = null;
    target.mSwipeRefreshLayout = null;
    target.mPersonNameView = null;
    target.mPersonNoView = null;

    // Removing the listeners drops the views' references to the fragment.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
