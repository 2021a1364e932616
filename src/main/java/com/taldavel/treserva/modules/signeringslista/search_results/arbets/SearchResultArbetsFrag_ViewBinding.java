/*
 * Connects a SearchResultArbetsFrag's views to its fields and click handlers when constructed, and
 * undoes that in unbind. The constructor looks up each required view by id inside the source view
 * and casts it into the matching target field. It attaches click or item-click listeners that
 * forward to the target's goBack, onClick and onItemClick methods. The three views that get
 * listeners are also kept in fields, so unbind can detach those listeners later. unbind clears the
 * target reference first, so a second call throws.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.arbets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.HorizontalListView;

public class SearchResultArbetsFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already released.
   */
  private SearchResultArbetsFrag target;

  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a009b;

  public SearchResultArbetsFrag_ViewBinding(final SearchResultArbetsFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mbtnGoBack' and method 'goBack'");
    target.mbtnGoBack = Utils.castView(view, R.id.goback_icon, "field 'mbtnGoBack'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener calls doClick, so a burst of quick taps reaches goBack once instead
    // of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mbtnActionButton' and method 'onClick'");
    target.mbtnActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mbtnActionButton'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_listview, "field 'mDatePickerListView' and method 'onItemClick'");
    target.mDatePickerListView = Utils.castView(view, R.id.calender_listview, "field 'mDatePickerListView'", HorizontalListView.class);
    view7f0a009b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The adapter view is cast to HorizontalListView to fit the target's onItemClick
        // signature; only the position p2 is passed on, and the clicked row view and row id are
        // dropped.
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, HorizontalListView.class), p2);
      }
    });
    target.mSelectedDateText = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mSelectedDateText'", TextView.class);
    target.mArbetsRecyclerView = Utils.findRequiredViewAsType(source, R.id.arbets_recycler_list_view, "field 'mArbetsRecyclerView'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultArbetsFrag target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnGoBack = null;
    target.mbtnActionButton = null;
    target.mHeaderText = null;
    target.mDatePickerListView = null;
    target.mSelectedDateText = null;
    target.mArbetsRecyclerView = null;
    target.txtNoData = null;

    // Listeners are removed so the views no longer reach the target through the anonymous listener
    // classes.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    ((AdapterView<?>) view7f0a009b).setOnItemClickListener(null);
    view7f0a009b = null;
  }
}
