/*
 * Connects a ViewAllUnsignedFrag to its inflated layout. The header views and the list are
 * assigned to the fragment's fields, item clicks on the list go to onItemClick, and clicks on the
 * back icon go to goBack. The list and the back icon are remembered so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.taldavel.treserva.modules.signeringslista.signing.view_all_unsigned;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * ButterKnife setting.
 */

public class ViewAllUnsignedFrag_ViewBinding implements Unbinder {
  private ViewAllUnsignedFrag target;

  private View unsignedItemsListView;

  private View goBackIconView;

  public ViewAllUnsignedFrag_ViewBinding(final ViewAllUnsignedFrag target, View source) {
    this.target = target;

    View view;
    target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unsigned_items_list, "field 'unsignedItemsList' and method 'onItemClick'");
    target.unsignedItemsList = Utils.castView(view, R.id.unsigned_items_list, "field 'unsignedItemsList'", ListView.class);
    unsignedItemsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, ListView.class), p2);
      }
    });
    // The back icon gets only a click handler, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.goback_icon, "method 'goBack'");
    goBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewAllUnsignedFrag target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
    target.unsignedItemsList = null;

    ((AdapterView<?>) unsignedItemsListView).setOnItemClickListener(null);
    unsignedItemsListView = null;
    goBackIconView.setOnClickListener(null);
    goBackIconView = null;
  }
}
