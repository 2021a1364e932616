/*
 * Binds UnsyncedDataActivity's view fields to the layout and wires the back icon to goBack, and
 * unbind undoes both. Every lookup is required, so the constructor must run after the content view
 * is set, or it throws on the first missing id.
 */
package com.taldavel.treserva.features.offline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.taldavel.treserva.R;

/**
 * Binds the activity's view fields and the back-icon click to activity_unsynced_data.
 */
public class UnsyncedDataActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private UnsyncedDataActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View gobackIconView;

  public UnsyncedDataActivity_ViewBinding(UnsyncedDataActivity target) {
    // Searching from the decor view covers the whole window, including the header views.
    this(target, target.getWindow().getDecorView());
  }

  public UnsyncedDataActivity_ViewBinding(final UnsyncedDataActivity target, View source) {
    this.target = target;

    // The description text goes into the error that is thrown when the view is missing or has the
    // wrong type.
    View view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mBtnGoBack' and method 'goBack'");
    target.mBtnGoBack = Utils.castView(view, R.id.goback_icon, "field 'mBtnGoBack'", ImageView.class);
    gobackIconView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mBtnSendMsg = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mBtnSendMsg'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mListCurrUser = Utils.findRequiredViewAsType(source, R.id.list_unsynced_curruser, "field 'mListCurrUser'", SwipeMenuListView.class);
    target.mListOtherUsers = Utils.findRequiredViewAsType(source, R.id.list_unsynced_otheruser, "field 'mListOtherUsers'", ListView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnsyncedDataActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGoBack = null;
    target.mBtnSendMsg = null;
    target.mTxtHeader = null;
    target.mListCurrUser = null;
    target.mListOtherUsers = null;
    target.mLoader = null;

    // Removing the listener drops its anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
  }
}
