/*
 * Assigns CarePlanOverviewFrag's annotated fields from the views of its inflated layout and
 * connects the back icon to goBack through a DebouncingOnClickListener. unbind nulls every field
 * and removes that click listener, so the fragment and the back icon stop referencing each other.
 * Each binding can be unbound only once, because a second call throws.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class CarePlanOverviewFrag_ViewBinding implements Unbinder {
  private CarePlanOverviewFrag target;

  private View view7f0a016a;

  public CarePlanOverviewFrag_ViewBinding(final CarePlanOverviewFrag target, View source) {
    this.target = target;

    target.mVardplanIcfList = Utils.findRequiredViewAsType(source, R.id.vardplan_icf_list, "field 'mVardplanIcfList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'goBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    // The back icon is kept here so that unbind can remove its click listener later.
    view7f0a016a = view;
    // The listener forwards the clicked view to goBack(View), which then calls the fragment's own
    // goBack().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mImgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name_tag, "field 'mPersonNameView'", TextView.class);
    target.mPersonNoView = Utils.findRequiredViewAsType(source, R.id.person_no_tag, "field 'mPersonNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    CarePlanOverviewFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVardplanIcfList = null;
    target.mGobackIcon = null;
    target.mImgHeaderActionbtn = null;
    target.mTxtHeader = null;
    target.mSwipeRefreshLayout = null;
    target.mPersonNameView = null;
    target.mPersonNoView = null;

    // Clearing the listener stops the icon's click handler from holding the fragment after unbind.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
  }
}
