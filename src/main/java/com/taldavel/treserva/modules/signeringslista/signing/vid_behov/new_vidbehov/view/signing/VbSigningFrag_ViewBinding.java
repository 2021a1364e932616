/*
 * Wires the views of a signing screen's layout into the fields of a VbSigningFrag and attaches its
 * click handling. The constructor looks up each required view by id from the given root view and
 * casts it to the field's type. It sends clicks on both the back icon and the header action button
 * to navigateBack. The two clickable views are kept so that unbind can detach their listeners.
 * unbind may run only once, after the constructor, and it clears the fragment's fields before
 * removing the listeners.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.signing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * ButterKnife setting.
 */

public class VbSigningFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VbSigningFrag target;

  private View gobackIconView;

  private View imgHeaderActionbtnView;

  public VbSigningFrag_ViewBinding(final VbSigningFrag target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, ButterKnife reports this description string, which
    // names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'navigateBack'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    gobackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn' and method 'navigateBack'");
    target.imgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    imgHeaderActionbtnView = view;
    // This is the same handler as the back icon, so either view leads back. The debouncing
    // listener ignores a click that follows too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack(p0);
      }
    });
    target.actionButtonsLayout = Utils.findRequiredViewAsType(source, R.id.action_buttons_layout, "field 'actionButtonsLayout'", LinearLayout.class);
    target.vblist = Utils.findRequiredViewAsType(source, R.id.vblist, "field 'vblist'", ListView.class);
    target.mSelectedDateText = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'mSelectedDateText'", TextView.class);
    target.mSelectedPersonText = Utils.findRequiredViewAsType(source, R.id.person_number_, "field 'mSelectedPersonText'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VbSigningFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobackIcon = null;
    target.txtHeader = null;
    target.imgHeaderActionbtn = null;
    target.actionButtonsLayout = null;
    target.vblist = null;
    target.mSelectedDateText = null;
    target.mSelectedPersonText = null;
    target.loader = null;

    // Removing the listeners stops the views from keeping a reference to the fragment once it is
    // unbound.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    imgHeaderActionbtnView.setOnClickListener(null);
    imgHeaderActionbtnView = null;
  }
}
