/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the back icon to goBack, as ButterKnife.bind in onCreateView requires. Every lookup is required,
 * so a layout without one of these ids fails at bind time. unbind nulls the fields and removes the
 * click listener, and it may run only once.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BlodSmittaOverkanslighetFragment_ViewBinding implements Unbinder {
  private BlodSmittaOverkanslighetFragment target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view7f0a016a;

  @UiThread
  public BlodSmittaOverkanslighetFragment_ViewBinding(final BlodSmittaOverkanslighetFragment target,
      View source) {
    this.target = target;

    View view;
    target.txt_header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txt_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'img_goBack' and method 'goBack'");
    target.img_goBack = Utils.castView(view, R.id.goback_icon, "field 'img_goBack'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.img_header_actionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'img_header_actionbtn'", ImageView.class);
    target.img_secondary_actionbtn = Utils.findRequiredViewAsType(source, R.id.secondary_actionbtn, "field 'img_secondary_actionbtn'", ImageView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.upma_listview, "field 'expandableListView'", ExpandableListView.class);
    target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlodSmittaOverkanslighetFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_header = null;
    target.img_goBack = null;
    target.img_header_actionbtn = null;
    target.img_secondary_actionbtn = null;
    target.expandableListView = null;
    target.loaderLayout = null;

    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
  }
}
