/*
 * Connects the fragment's seven views from its inflated layout to its fields and routes clicks on
 * the back icon and the action button to the fragment's onClick. The two clickable views are also
 * kept here, so unbind can remove their listeners after clearing the fragment's fields. unbind
 * works only once; a second call throws because target is already null.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.old_vardplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ViewVardPlanFragment_ViewBinding implements Unbinder {
  private ViewVardPlanFragment target;

  private View gobackIconView;
  private View actionButtonView;

  public ViewVardPlanFragment_ViewBinding(
      final ViewVardPlanFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails here with the quoted description, naming both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'onClick'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    gobackIconView = view;
    // The listener passes the clicked view on, so onClick tells the two buttons apart by view id.
    // ButterKnife's debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'onClick'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'mCardList'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name_tag, "field 'mPersonNameView'", TextView.class);
    target.mPersonNoView = Utils.findRequiredViewAsType(source, R.id.person_no_tag, "field 'mPersonNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewVardPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mCardList = null;
    target.mSwipeRefreshLayout = null;
    target.mPersonNameView = null;
    target.mPersonNoView = null;

    // Listeners are removed through the kept views because the fragment's own fields are already
    // null at this point.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
