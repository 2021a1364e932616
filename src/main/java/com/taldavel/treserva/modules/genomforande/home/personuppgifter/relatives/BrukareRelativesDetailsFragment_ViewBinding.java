/*
 * Connects the header views and relatives list of a BrukareRelativesDetailsFragment to its fields.
 * Clicks on the back icon are forwarded to goBack, and clicks on the action button to addNew.
 * unbind clears those fields and detaches the two click listeners. It may run only once per
 * binding.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareRelativesDetailsFragment_ViewBinding implements Unbinder {
  private BrukareRelativesDetailsFragment target;

  /**
   * These two views are kept only so unbind can remove the click listeners set on them.
   */
  private View view2131362154;

  private View view2131362203;

  public BrukareRelativesDetailsFragment_ViewBinding(final BrukareRelativesDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // The missing-view error names both the field and the click method bound to this id.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'goBack'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    view2131362154 = view;
    // Debounced, so rapid repeat taps on the back icon trigger goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn' and method 'addNew'");
    target.imgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    view2131362203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew(p0);
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    // The list has no listener here; its rows come from the adapter the fragment sets.
    target.relativesList = Utils.findRequiredViewAsType(source, R.id.relatives_list, "field 'relativesList'", ListView.class);
  }

  @Override
  public void unbind() {
    BrukareRelativesDetailsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
    target.relativesList = null;

    // Listeners are removed before the view references are dropped, since afterwards they could
    // not be reached.
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131362203.setOnClickListener(null);
    view2131362203 = null;
  }
}
