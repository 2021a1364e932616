/*
 * Binds each view field of ViewGenomforandeplannerAdapter.ViewHolder to the view with the matching
 * id inside a row, and releases them again in unbind. The ViewHolder constructor creates this
 * object through ButterKnife.bind, and unbind is then allowed only once. Every lookup is required,
 * so the row layout has to contain all the ids listed here; the quoted field name identifies the
 * missing field in the error ButterKnife raises.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class ViewGenomforandeplannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder; it is null once unbind has run.
   */
  private ViewGenomforandeplannerAdapter.ViewHolder target;

  /**
   * source must be the inflated row view, because every id is searched for inside it.
   */
  public ViewGenomforandeplannerAdapter$ViewHolder_ViewBinding(
      ViewGenomforandeplannerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtFromDate = Utils.findRequiredViewAsType(source, R.id.txt_from_date, "field 'txtFromDate'", TextView.class);
    target.txtToDate = Utils.findRequiredViewAsType(source, R.id.txt_to_date, "field 'txtToDate'", TextView.class);
    target.layoutFromTo = Utils.findRequiredViewAsType(source, R.id.layout_from_to, "field 'layoutFromTo'", LinearLayout.class);
    target.layoutHeaderPlan = Utils.findRequiredViewAsType(source, R.id.layout_header_plan, "field 'layoutHeaderPlan'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.txtParticipationKey = Utils.findRequiredViewAsType(source, R.id.txt_participation_key, "field 'txtParticipationKey'", TextView.class);
    target.txtParticipationValue = Utils.findRequiredViewAsType(source, R.id.txt_participation_value, "field 'txtParticipationValue'", TextView.class);
    target.layoutParticipation = Utils.findRequiredViewAsType(source, R.id.layout_participation, "field 'layoutParticipation'", LinearLayout.class);
    target.txtFollowUpKey = Utils.findRequiredViewAsType(source, R.id.txt_follow_up_key, "field 'txtFollowUpKey'", TextView.class);
    target.txtFollowUpValue = Utils.findRequiredViewAsType(source, R.id.txt_follow_up_value, "field 'txtFollowUpValue'", TextView.class);
    target.layoutFollowup = Utils.findRequiredViewAsType(source, R.id.layout_followup, "field 'layoutFollowup'", LinearLayout.class);
    target.layoutBodyPlan = Utils.findRequiredViewAsType(source, R.id.layout_body_plan, "field 'layoutBodyPlan'", LinearLayout.class);
    target.layoutBevaka = Utils.findRequiredViewAsType(source, R.id.bevaka_layout, "field 'layoutBevaka'", LinearLayout.class);
    // The field names and ids are crossed here: btnBevaka is the LinearLayout click_bevaka, while
    // btnClickBevaka is the Button btn_bevaka.
    target.btnBevaka = Utils.findRequiredViewAsType(source, R.id.click_bevaka, "field 'btnBevaka'", LinearLayout.class);
    target.btnClickBevaka = Utils.findRequiredViewAsType(source, R.id.btn_bevaka, "field 'btnClickBevaka'", Button.class);
    target.img_bevaka = Utils.findRequiredViewAsType(source, R.id.img_bevaka, "field 'img_bevaka'", ImageView.class);
    // btnOppna is the LinearLayout container click_oppna, not a Button; btn_open and img_open are
    // the views inside it.
    target.btnOppna = Utils.findRequiredViewAsType(source, R.id.click_oppna, "field 'btnOppna'", LinearLayout.class);
    target.img_open = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'img_open'", ImageView.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
  }

  @Override
  public void unbind() {
    ViewGenomforandeplannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubject = null;
    target.txtFromDate = null;
    target.txtToDate = null;
    target.layoutFromTo = null;
    target.layoutHeaderPlan = null;
    target.viewDivider = null;
    target.txtParticipationKey = null;
    target.txtParticipationValue = null;
    target.layoutParticipation = null;
    target.txtFollowUpKey = null;
    target.txtFollowUpValue = null;
    target.layoutFollowup = null;
    target.layoutBodyPlan = null;
    target.layoutBevaka = null;
    target.btnBevaka = null;
    target.btnClickBevaka = null;
    target.img_bevaka = null;
    target.btnOppna = null;
    target.img_open = null;
    target.btn_open = null;
  }
}
