/*
 * Binds the views of NarcosListFrag to its fields by resource ID and routes clicks on the back
 * icon to goBack through a debouncing listener. unbind clears every bound field and that click
 * listener, and a second call throws IllegalStateException because the target is already null.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class NarcosListFrag_ViewBinding implements Unbinder {
  private NarcosListFrag target;

  /**
   * Holds the back icon view so unbind can remove the click listener set on it.
   */
  private View view7f0a016a;

  public NarcosListFrag_ViewBinding(final NarcosListFrag target, View source) {
    this.target = target;

    View view;
    target.mSecondaryActionBtn = Utils.findRequiredViewAsType(source, R.id.secondary_actionbtn, "field 'mSecondaryActionBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.admin_list_view, "field 'recyclerView'", RecyclerView.class);
    // The back icon is looked up once and serves both as the mgoBackIcon field and as the click
    // source for goBack.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mgoBackIcon' and method 'goBack'");
    target.mgoBackIcon = Utils.castView(view, R.id.goback_icon, "field 'mgoBackIcon'", ImageView.class);
    view7f0a016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mActionButon = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mActionButon'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mTxtSelectedDate = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mTxtSelectedDate'", TextView.class);
    target.mTxtPersonNumber = Utils.findRequiredViewAsType(source, R.id.person_number_, "field 'mTxtPersonNumber'", TextView.class);
    target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_admin_frame, "field 'loaderLayout'", LinearLayout.class);
    target.mTernaryHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.ternary_actionbtn, "field 'mTernaryHeaderActionbtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    NarcosListFrag target = this.target;
    // A null target means unbind already ran, which is reported instead of failing later on the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecondaryActionBtn = null;
    target.recyclerView = null;
    target.mgoBackIcon = null;
    target.mActionButon = null;
    target.mTxtHeader = null;
    target.mTxtSelectedDate = null;
    target.mTxtPersonNumber = null;
    target.loaderLayout = null;
    target.mTernaryHeaderActionbtn = null;

    // Removing the listener stops the icon from calling into the fragment after the bindings are
    // cleared.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
  }
}
