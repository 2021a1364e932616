/*
 * Connects a BrukareReferensPersonerFragment's header, list and swipe layout fields to views in
 * its layout, and routes clicks on the back and add buttons to goBack(View) and addNew(View). The
 * constructor does every lookup and throws if an id is missing. unbind nulls the fields and click
 * listeners once and throws on any later call.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareReferensPersonerFragment_ViewBinding implements Unbinder {
  private BrukareReferensPersonerFragment target;

  /**
   * Only the two clickable views are kept, so that unbind can remove their listeners.
   */
  private View gobackIconView;

  private View actionButtonView;

  public BrukareReferensPersonerFragment_ViewBinding(final BrukareReferensPersonerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'goBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    gobackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the one-argument goBack(View), which in turn calls the fragment's no-argument
        // goBack.
        target.goBack(p0);
      }
    });
    // mHeaderText and the list and swipe views have no listeners, so no extra reference to them is
    // kept here.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNew'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew(p0);
      }
    });
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'mCardList'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrukareReferensPersonerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mCardList = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the buttons stop
    // referencing the fragment.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
