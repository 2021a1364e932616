/*
 * Connects PersonInfoDialogFragment's annotated fields and click methods to the views of an
 * inflated layout, in the form ButterKnife generates. The constructor looks up each view by id and
 * assigns it to the fragment. It attaches debouncing click listeners to the header action button
 * and the address value, which call dismissDialog and onClick. unbind reverses this: it nulls
 * every field, detaches both listeners and drops its reference to the fragment, and it may run
 * only once per binding.
 */
package com.taldavel.treserva.modules.genomforande.person_quick_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class PersonInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; unbind sets it to null, which marks the binding as cleared.
   */
  private PersonInfoDialogFragment target;

  /**
   * The clickable views are stored here as well so that unbind can detach their listeners after
   * the fragment's fields are nulled.
   */
  private View imgHeaderActionbtn;

  private View txtAddressValue;

  public PersonInfoDialogFragment_ViewBinding(final PersonInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has the wrong type, so the layout must contain every one of these ids.
    target.txtRelatedTelephoneLabel = Utils.findRequiredViewAsType(source, R.id.txt_related_telephone_label, "field 'txtRelatedTelephoneLabel'", TextView.class);
    target.txtRelatedTelephoneValue = Utils.findRequiredViewAsType(source, R.id.txt_related_telephone_value, "field 'txtRelatedTelephoneValue'", TextView.class);
    target.layoutRelatedTelephone = Utils.findRequiredViewAsType(source, R.id.layout_related_telephone, "field 'layoutRelatedTelephone'", LinearLayout.class);
    target.gobackIcon = Utils.findRequiredViewAsType(source, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    // The view is found first and cast afterwards, so the same View can be kept for its listener
    // and also assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn' and method 'dismissDialog'");
    target.imgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    imgHeaderActionbtn = view;
    // DebouncingOnClickListener ignores a second tap that arrives too quickly, so a double tap
    // calls dismissDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
    target.txtAddressLabel = Utils.findRequiredViewAsType(source, R.id.txt_address_label, "field 'txtAddressLabel'", TextView.class);
    // Taps on the address always reach onClick, which decides whether to act based on the
    // fragment's quick-info mode.
    view = Utils.findRequiredView(source, R.id.txt_address_value, "field 'txtAddressValue' and method 'onClick'");
    target.txtAddressValue = Utils.castView(view, R.id.txt_address_value, "field 'txtAddressValue'", TextView.class);
    txtAddressValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.txtRelatedLabel = Utils.findRequiredViewAsType(source, R.id.txt_related_label, "field 'txtRelatedLabel'", TextView.class);
    target.txtRelatedValue = Utils.findRequiredViewAsType(source, R.id.txt_related_value, "field 'txtRelatedValue'", TextView.class);
    target.layoutRelated = Utils.findRequiredViewAsType(source, R.id.layout_related, "field 'layoutRelated'", LinearLayout.class);
    target.txtTelephoneLabel = Utils.findRequiredViewAsType(source, R.id.txt_telephone_label, "field 'txtTelephoneLabel'", TextView.class);
    target.txtTelephoneValue = Utils.findRequiredViewAsType(source, R.id.txt_telephone_value, "field 'txtTelephoneValue'", TextView.class);
    target.layoutTelephone = Utils.findRequiredViewAsType(source, R.id.layout_telephone, "field 'layoutTelephone'", LinearLayout.class);
    target.txtImpToKnowLabel = Utils.findRequiredViewAsType(source, R.id.txt_imp_to_know_label, "field 'txtImpToKnowLabel'", TextView.class);
    target.txtImpToKnowValue = Utils.findRequiredViewAsType(source, R.id.txt_imp_to_know_value, "field 'txtImpToKnowValue'", TextView.class);
    target.layoutImpToKnow = Utils.findRequiredViewAsType(source, R.id.layout_imp_to_know, "field 'layoutImpToKnow'", LinearLayout.class);
    target.txtDigicodeLabel = Utils.findRequiredViewAsType(source, R.id.txt_digicode_label, "field 'txtDigicodeLabel'", TextView.class);
    target.txtDigicodeValue = Utils.findRequiredViewAsType(source, R.id.txt_digicode_value, "field 'txtDigicodeValue'", TextView.class);
    target.layoutDigicode = Utils.findRequiredViewAsType(source, R.id.layout_digicode, "field 'layoutDigicode'", LinearLayout.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoaderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonInfoDialogFragment target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRelatedTelephoneLabel = null;
    target.txtRelatedTelephoneValue = null;
    target.layoutRelatedTelephone = null;
    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
    target.txtNodata = null;
    target.txtAddressLabel = null;
    target.txtAddressValue = null;
    target.layoutAddress = null;
    target.txtRelatedLabel = null;
    target.txtRelatedValue = null;
    target.layoutRelated = null;
    target.txtTelephoneLabel = null;
    target.txtTelephoneValue = null;
    target.layoutTelephone = null;
    target.txtImpToKnowLabel = null;
    target.txtImpToKnowValue = null;
    target.layoutImpToKnow = null;
    target.txtDigicodeLabel = null;
    target.txtDigicodeValue = null;
    target.layoutDigicode = null;
    target.mLoaderLayout = null;

    // The listeners are detached so the views no longer hold references to the fragment through
    // the anonymous classes.
    imgHeaderActionbtn.setOnClickListener(null);
    imgHeaderActionbtn = null;
    txtAddressValue.setOnClickListener(null);
    txtAddressValue = null;
  }
}
