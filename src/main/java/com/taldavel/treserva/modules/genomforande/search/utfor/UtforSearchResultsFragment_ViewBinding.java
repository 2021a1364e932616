/*
 * Links the results fragment to its layout. The constructor finds the back icon, the header text
 * and the list by id, assigns them to the fragment's fields and attaches listeners that call
 * goBack and onItemClick. unbind reverses this: it sets the fields to null and removes both
 * listeners, so the views no longer refer to the fragment.
 */
package com.taldavel.treserva.modules.genomforande.search.utfor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class UtforSearchResultsFragment_ViewBinding implements Unbinder {
  private UtforSearchResultsFragment target;

  /**
   * Kept so that unbind can remove the listeners attached to these views.
   */
  private View goBackIconView;

  private View personListView;

  public UtforSearchResultsFragment_ViewBinding(
      final UtforSearchResultsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGoBackIcon' and method 'goBack'");
    target.mGoBackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGoBackIcon'", ImageView.class);
    goBackIconView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_list, "field 'mPersonList' and method 'onItemClick'");
    target.mPersonList = Utils.castView(view, R.id.person_list, "field 'mPersonList'", ListView.class);
    personListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The adapter view is checked to be a ListView, and only the position is passed on; the
        // row view and the id are dropped.
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, ListView.class), p2);
      }
    });
  }

  @Override
  public void unbind() {
    UtforSearchResultsFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoBackIcon = null;
    target.mHeaderText = null;
    target.mPersonList = null;

    goBackIconView.setOnClickListener(null);
    goBackIconView = null;
    ((AdapterView<?>) personListView).setOnItemClickListener(null);
    personListView = null;
  }
}
