/*
 * Binds the signing screen's views onto fields of SignUnsignFrag and wires their events to its
 * methods through ButterKnife helpers. The constructor finds each required view in source, casts
 * it, stores it on the target, and keeps the five views that get listeners. Three different
 * buttons lead to navigateBack, txtViewAllUnsigned leads to onClick, and the date strip leads to
 * onItemClick. unbind, run once after construction, nulls every target field and detaches those
 * five listeners, so nothing keeps the old view tree alive or reacts to it.
 */
package com.taldavel.treserva.modules.signeringslista.signing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.HorizontalListView;
import com.google.android.material.tabs.TabLayout;

public class SignUnsignFrag_ViewBinding implements Unbinder {
  private SignUnsignFrag target;

  /**
   * These five fields hold only the views that got listeners, so unbind can detach them; views
   * bound without a listener are not kept here.
   */
  private View view7f0a0084;

  private View view7f0a016a;

  private View view7f0a009b;

  private View view7f0a03dd;

  private View view7f0a019b;

  /**
   * A missing id or a view of the wrong class makes the Utils helpers throw, with the quoted
   * description naming the field and method; the order of lookups decides which failure is
   * reported first.
   */
  public SignUnsignFrag_ViewBinding(final SignUnsignFrag target, View source) {
    this.target = target;

    View view;
    target.mTxtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoDataFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_avvikelse, "field 'mBtnAvvikelse' and method 'navigateBack'");
    target.mBtnAvvikelse = Utils.castView(view, R.id.btn_avvikelse, "field 'mBtnAvvikelse'", RelativeLayout.class);
    view7f0a0084 = view;
    // Clicks arriving before the main thread re-enables this debouncing listener are dropped, so a
    // burst of taps runs navigateBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    // navigateBack is also the handler for btn_avvikelse and img_header_actionbtn; each passes its
    // own clicked view.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mbtnGoBack' and method 'navigateBack'");
    target.mbtnGoBack = Utils.castView(view, R.id.goback_icon, "field 'mbtnGoBack'", ImageView.class);
    view7f0a016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    target.mSelectedDateText = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mSelectedDateText'", TextView.class);
    target.mSelectedPersonText = Utils.findRequiredViewAsType(source, R.id.person_number_, "field 'mSelectedPersonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_listview, "field 'mDatePickerListView' and method 'onItemClick'");
    target.mDatePickerListView = Utils.castView(view, R.id.calender_listview, "field 'mDatePickerListView'", HorizontalListView.class);
    view7f0a009b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view, cast to HorizontalListView, and the tapped position reach
        // onItemClick.
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, HorizontalListView.class), p2);
      }
    });
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoaderLayout'", LinearLayout.class);
    target.mPlaneradeList = Utils.findRequiredViewAsType(source, R.id.planerade_list, "field 'mPlaneradeList'", ListView.class);
    target.mVidBehovList = Utils.findRequiredViewAsType(source, R.id.vidBehov_list, "field 'mVidBehovList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.txtViewAllUnsigned, "field 'mTxtViewAllUnsigned' and method 'onClick'");
    target.mTxtViewAllUnsigned = Utils.castView(view, R.id.txtViewAllUnsigned, "field 'mTxtViewAllUnsigned'", TextView.class);
    view7f0a03dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.mTabViewSeperator = Utils.findRequiredView(source, R.id.tabViewSeperator, "field 'mTabViewSeperator'");
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mPrimaryActionButton' and method 'navigateBack'");
    target.mPrimaryActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mPrimaryActionButton'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    // Unlike img_header_actionbtn, the secondary and ternary buttons get no listener here.
    target.mSecondaryActionBtn = Utils.findRequiredViewAsType(source, R.id.secondary_actionbtn, "field 'mSecondaryActionBtn'", ImageView.class);
    target.mTernaryHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.ternary_actionbtn, "field 'mTernaryHeaderActionbtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignUnsignFrag target = this.target;
    // A second unbind throws instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNoDataFound = null;
    target.mBtnAvvikelse = null;
    target.mTabs = null;
    target.mbtnGoBack = null;
    target.mHeaderText = null;
    target.mSelectedDateText = null;
    target.mSelectedPersonText = null;
    target.mDatePickerListView = null;
    target.mLoaderLayout = null;
    target.mPlaneradeList = null;
    target.mVidBehovList = null;
    target.mTxtViewAllUnsigned = null;
    target.mTabViewSeperator = null;
    target.mPrimaryActionButton = null;
    target.mSecondaryActionBtn = null;
    target.mTernaryHeaderActionbtn = null;

    // Each stored view has its listener detached before its reference is dropped; the date strip
    // needs the AdapterView cast because it is stored as a View.
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    ((AdapterView<?>) view7f0a009b).setOnItemClickListener(null);
    view7f0a009b = null;
    view7f0a03dd.setOnClickListener(null);
    view7f0a03dd = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
