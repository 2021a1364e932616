/*
 * Connects NotificationsListFragment's bound fields to the views in its inflated layout and sends
 * back-icon clicks to goBack(View). The constructor looks up each required view by id and casts it
 * to the field's type, throwing if one is missing or of the wrong type. unbind reverses all of
 * this by nulling the fields and removing the click listener, and it may run only once.
 */
package com.taldavel.treserva.modules.signeringslista.notification_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.taldavel.treserva.R;

public class NotificationsListFragment_ViewBinding implements Unbinder {
  private NotificationsListFragment target;

  /**
   * Keeps the back icon view so unbind can remove the listener that was set on it.
   */
  private View view7f0a016a;

  public NotificationsListFragment_ViewBinding(final NotificationsListFragment target, View source) {
    this.target = target;

    View view;
    target.mNotificationListView = Utils.findRequiredViewAsType(source, R.id.inbox_list, "field 'mNotificationListView'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'goBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // A debouncing listener, so several quick taps on the back icon trigger goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.layout_loader, "field 'mLoaderLayout'", LinearLayout.class);
    target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotificationsListFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationListView = null;
    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mLoaderLayout = null;
    target.imgHeaderActionbtn = null;
    target.mSwipeRefreshLayout = null;

    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
  }
}
