/*
 * Connects the fragment's view fields and item-click handler to the inflated layout by id, and
 * undoes this on unbind. The constructor looks up each required view by id, checking its type, and
 * routes list item clicks to target.onItemClick with the position. unbind nulls every field and
 * the click listener; calling it a second time throws IllegalStateException.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BesoksuppgifterFragment_ViewBinding implements Unbinder {
  private BesoksuppgifterFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after target.mListView has been
   * set to null.
   */
  private View listViewInformationContent;

  public BesoksuppgifterFragment_ViewBinding(final BesoksuppgifterFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.listview_information_content, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.listview_information_content, "field 'mListView'", ListView.class);
    listViewInformationContent = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the AdapterView, cast to ListView, and the position p2 are passed on; the clicked
        // row view and its id are dropped.
        target.onItemClick(Utils.<ListView>castParam(p0, "onItemClick", 0, "onItemClick", 0, ListView.class), p2);
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTextViewOptionalNote = Utils.findRequiredViewAsType(source, R.id.textView_optionalNote, "field 'mTextViewOptionalNote'", TextView.class);
    target.mLinearLayoutOptionalNote = Utils.findRequiredViewAsType(source, R.id.linearLayoutOptionalNote, "field 'mLinearLayoutOptionalNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BesoksuppgifterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the check above instead of
    // running twice.
    this.target = null;

    target.mListView = null;
    target.mLoader = null;
    target.mSwipeRefreshLayout = null;
    target.mTextViewOptionalNote = null;
    target.mLinearLayoutOptionalNote = null;

    ((AdapterView<?>) listViewInformationContent).setOnItemClickListener(null);
    listViewInformationContent = null;
  }
}
