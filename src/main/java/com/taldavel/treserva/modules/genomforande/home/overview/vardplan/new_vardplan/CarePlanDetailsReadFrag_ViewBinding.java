/*
 * Connects CarePlanDetailsReadFrag's annotated fields to the views of its inflated layout and
 * sends clicks on nine views to its single onClick method. The constructor looks up each required
 * view by id and casts it to the field's type, failing with the quoted description when a view is
 * missing or has another type. Views with a click handler are also kept in private fields, so
 * unbind can detach their listeners, including those of views that have no field in the fragment.
 * unbind may run once: it clears the fragment's view fields, removes every listener and drops the
 * target, and a second call throws.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.tabs.TabLayout;

public class CarePlanDetailsReadFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private CarePlanDetailsReadFrag target;

  /**
   * These private references exist only so that unbind can remove the click listeners; the
   * fragment's own fields are cleared separately.
   */
  private View actionButtonView;
  private View imageViewExpandView;
  private View textAttgardDetailsView;
  private View editNoteringView;
  /**
   * The back icon and the views below have no field in the fragment, so these references are the
   * only way back to them.
   */
  private View gobackIconView;
  private View animateButtonView;
  private View attgardTextView;
  private View editDateBodyView;
  private View editTimeBodyView;

  public CarePlanDetailsReadFrag_ViewBinding(final CarePlanDetailsReadFrag target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another class throws, naming the field in the
    // message.
    target.layoutNyMatvarde = Utils.findRequiredViewAsType(source, R.id.layout_ny_matvarde, "field 'layoutNyMatvarde'", FrameLayout.class);
    // Looked up once as a plain View, then cast for the field and reused for the click listener
    // and for unbind.
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'onClick'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    actionButtonView = view;
    // The debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mTidigareTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_tidigare, "field 'mTidigareTabsLayout'", TabLayout.class);
    target.layoutGoal = Utils.findRequiredViewAsType(source, R.id.layout_goal, "field 'layoutGoal'", LinearLayout.class);
    target.layoutNyAnteckning = Utils.findRequiredViewAsType(source, R.id.layout_ny_anteckning, "field 'layoutNyAnteckning'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_expand_collapse, "field 'imageViewExpand' and method 'onClick'");
    target.imageViewExpand = Utils.castView(view, R.id.img_expand_collapse, "field 'imageViewExpand'", ImageView.class);
    imageViewExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attgard_details, "field 'textAttgardDetails' and method 'onClick'");
    target.textAttgardDetails = Utils.castView(view, R.id.attgard_details, "field 'textAttgardDetails'", TextView.class);
    textAttgardDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVardProcess = Utils.findRequiredViewAsType(source, R.id.tv_vard_process, "field 'tvVardProcess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_notering, "field 'mEditNotering' and method 'onClick'");
    target.mEditNotering = Utils.castView(view, R.id.edit_notering, "field 'mEditNotering'", EditText.class);
    editNoteringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTermHeading = Utils.findRequiredViewAsType(source, R.id.text_term_heading, "field 'textTermHeading'", TextView.class);
    target.textMalHolstill = Utils.findRequiredViewAsType(source, R.id.text_mal_holstill, "field 'textMalHolstill'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.svRecord = Utils.findRequiredViewAsType(source, R.id.svRecord, "field 'svRecord'", NestedScrollView.class);
    target.layoutNotes = Utils.findRequiredViewAsType(source, R.id.llListView, "field 'layoutNotes'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name_tag, "field 'mPersonNameView'", TextView.class);
    target.mPersonNoView = Utils.findRequiredViewAsType(source, R.id.person_no_tag, "field 'mPersonNoView'", TextView.class);
    // Bound for its click only; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.goback_icon, "method 'onClick'");
    gobackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_animate_button, "method 'onClick'");
    animateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attgard_text, "method 'onClick'");
    attgardTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_date_body, "method 'onClick'");
    editDateBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_time_body, "method 'onClick'");
    editTimeBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable after this.target is nulled below.
    CarePlanDetailsReadFrag target = this.target;
    // Calling unbind a second time is rejected, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its layout is no longer in
    // use.
    target.layoutNyMatvarde = null;
    target.mActionButton = null;
    target.mTxtHeader = null;
    target.mTidigareTabsLayout = null;
    target.layoutGoal = null;
    target.layoutNyAnteckning = null;
    target.imageViewExpand = null;
    target.textAttgardDetails = null;
    target.tvVardProcess = null;
    target.mEditNotering = null;
    target.textTermHeading = null;
    target.textMalHolstill = null;
    target.mSwipeRefreshLayout = null;
    target.svRecord = null;
    target.layoutNotes = null;
    target.mainLayout = null;
    target.mPersonNameView = null;
    target.mPersonNoView = null;

    // Removing each listener ends the link from the view back to the fragment through the
    // anonymous listener.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    imageViewExpandView.setOnClickListener(null);
    imageViewExpandView = null;
    textAttgardDetailsView.setOnClickListener(null);
    textAttgardDetailsView = null;
    editNoteringView.setOnClickListener(null);
    editNoteringView = null;
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    animateButtonView.setOnClickListener(null);
    animateButtonView = null;
    attgardTextView.setOnClickListener(null);
    attgardTextView = null;
    editDateBodyView.setOnClickListener(null);
    editDateBodyView = null;
    editTimeBodyView.setOnClickListener(null);
    editTimeBodyView = null;
  }
}
