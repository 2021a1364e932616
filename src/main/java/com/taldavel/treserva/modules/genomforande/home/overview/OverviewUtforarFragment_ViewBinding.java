/*
 * Binds the fragment's person list, progress loader and swipe-refresh layout by id. Clicks on list
 * items are forwarded to the fragment's onItemClick with the list and the clicked position. unbind
 * nulls the three fields, detaches the click listener and can run only once.
 */
package com.taldavel.treserva.modules.genomforande.home.overview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class OverviewUtforarFragment_ViewBinding implements Unbinder {
  private OverviewUtforarFragment target;

  /**
   * Holds the list view itself, so unbind can still remove the listener after the fragment's field
   * has been nulled.
   */
  private View listPersonAuthorizationsView;

  public OverviewUtforarFragment_ViewBinding(final OverviewUtforarFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.list_person_authorizations, "field 'mListPersonAuthorizations' and method 'onItemClick'");
    target.mListPersonAuthorizations = Utils.castView(view, R.id.list_person_authorizations, "field 'mListPersonAuthorizations'", ListView.class);
    listPersonAuthorizationsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the AdapterView, cast to ListView, and the position are passed on. The clicked row
        // view and its id are dropped.
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, ListView.class), p2);
      }
    });
    target.mProgress_loader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mProgress_loader'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OverviewUtforarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListPersonAuthorizations = null;
    target.mProgress_loader = null;
    target.mSwipeRefreshLayout = null;

    ((AdapterView<?>) listPersonAuthorizationsView).setOnItemClickListener(null);
    listPersonAuthorizationsView = null;
  }
}
