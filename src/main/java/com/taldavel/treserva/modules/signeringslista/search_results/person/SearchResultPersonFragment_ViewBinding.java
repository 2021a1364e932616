/*
 * Binds the views of a person search result screen onto fields of SearchResultPersonFragment and
 * sends their click events to its methods, using ButterKnife helpers. The constructor finds each
 * required view in the source view, casts it, assigns it to the target, and keeps the three views
 * that get listeners in private fields. unbind must come after the constructor and run only once:
 * it clears the target's view fields and detaches those listeners, so the fragment no longer holds
 * or reacts to the old view tree.
 */
package com.taldavel.treserva.modules.signeringslista.search_results.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.HorizontalListView;

public class SearchResultPersonFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second unbind call is detected.
   */
  private SearchResultPersonFragment target;

  private View view7f0a016a;

  private View view7f0a019b;

  private View view7f0a009b;

  /**
   * Every lookup is required: if an id is missing from source or its view has another class, the
   * Utils helpers throw, and the quoted description names the field or method affected.
   */
  public SearchResultPersonFragment_ViewBinding(final SearchResultPersonFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mgoBackIcon' and method 'goBack'");
    target.mgoBackIcon = Utils.castView(view, R.id.goback_icon, "field 'mgoBackIcon'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous click, so a quick double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButon' and method 'onClick'");
    target.mActionButon = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButon'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mTxtSelectedDate = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mTxtSelectedDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_listview, "field 'mDatePickerListView' and method 'onItemClick'");
    target.mDatePickerListView = Utils.castView(view, R.id.calender_listview, "field 'mDatePickerListView'", HorizontalListView.class);
    view7f0a009b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view, cast to HorizontalListView, and the tapped position are passed
        // on; the row view and row id are dropped.
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, HorizontalListView.class), p2);
      }
    });
    target.mArbetsupgiffterListview = Utils.findRequiredViewAsType(source, R.id.arbetsupgiffter_listview, "field 'mArbetsupgiffterListview'", ListView.class);
    target.mLayoutDynamicResultArbetsupgiffter = Utils.findRequiredViewAsType(source, R.id.layout_dynamic_result_arbetsupgiffter, "field 'mLayoutDynamicResultArbetsupgiffter'", LinearLayout.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoaderLayout'", LinearLayout.class);
    target.mNodataTxt = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mNodataTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultPersonFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mgoBackIcon = null;
    target.mActionButon = null;
    target.mTxtHeader = null;
    target.mTxtSelectedDate = null;
    target.mDatePickerListView = null;
    target.mArbetsupgiffterListview = null;
    target.mLayoutDynamicResultArbetsupgiffter = null;
    target.mLoaderLayout = null;
    target.mNodataTxt = null;

    // Listeners are removed through the stored views, because the target fields were already
    // nulled above.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
    ((AdapterView<?>) view7f0a009b).setOnItemClickListener(null);
    view7f0a009b = null;
  }
}
