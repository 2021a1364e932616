/*
 * Binds the daily log list screen's views into BrukareDailyLogFragment and sends clicks on the
 * back icon and the header action button to goBack and addNew. The two clickable views are also
 * kept here so unbind can remove their listeners after nulling the fragment's fields. unbind works
 * once and throws when called again.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.daily_log;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareDailyLogFragment_ViewBinding implements Unbinder {
  private BrukareDailyLogFragment target;

  private View view7f0a016a;

  private View view7f0a019b;

  /**
   * Every id must exist in source with the matching type, or the lookups throw before the fragment
   * is left with a partly bound set of views.
   */
  public BrukareDailyLogFragment_ViewBinding(final BrukareDailyLogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'goBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name_tag, "field 'mPersonNameView'", TextView.class);
    target.mPersonNoView = Utils.findRequiredViewAsType(source, R.id.person_no_tag, "field 'mPersonNoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNew'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew(p0);
      }
    });
    // mCardList and mSwipeRefreshLayout get no listeners here; the fragment sets up the layout
    // manager and the refresh listener itself.
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'mCardList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrukareDailyLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mPersonNameView = null;
    target.mPersonNoView = null;
    target.mActionButton = null;
    target.mCardList = null;
    target.mSwipeRefreshLayout = null;

    // Removing the click listeners drops their reference to the fragment, which the anonymous
    // listeners capture.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
