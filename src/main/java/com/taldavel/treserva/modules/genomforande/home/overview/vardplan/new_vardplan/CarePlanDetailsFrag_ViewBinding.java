/*
 * Connects a CarePlanDetailsFrag to its inflated layout. The constructor looks up each required
 * view under the source view and assigns it to the fragment's field. For nine clickable views it
 * also installs a debouncing listener that forwards the click to the fragment's single
 * onClick(View). Every lookup goes through Utils' required-view helpers, which carry the field or
 * method name in their description string, so a missing or wrongly typed view fails binding at
 * once. References to the nine clicked views are kept here so unbind can detach their listeners;
 * unbind works once and throws if repeated.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.tabs.TabLayout;

public class CarePlanDetailsFrag_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and nulled by unbind, which uses null
     * as its already-unbound marker.
     */
    private CarePlanDetailsFrag target;

    /**
     * Each of these holds one view that received a click listener, kept only so unbind can remove
     * that listener; views bound to fields alone are not stored here.
     */
    private View view7f0a019b;
    private View view7f0a0199;
    private View view7f0a0061;
    private View view7f0a0110;
    private View view7f0a012a;
    private View view7f0a011d;
    private View view7f0a016a;
    private View view7f0a0227;
    private View view7f0a0228;

    /**
     * source is the root searched for every id below, and each id must exist in it or the lookup
     * throws, so the layout and this class have to change together. Assignments run in order, so a
     * failure partway leaves the earlier fields already set on target.
     */
    public CarePlanDetailsFrag_ViewBinding(final CarePlanDetailsFrag target, View source) {
        this.target = target;

        target.layoutNyMatvarde = Utils.findRequiredViewAsType(source, R.id.layout_ny_matvarde, "field 'layoutNyMatvarde'", FrameLayout.class);
        // When a view is both a field and a click target, it is found once, then cast for the
        // field and reused for the listener, so the field and the stored reference are the same
        // object.
        View view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'onClick'");
        target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
        view7f0a019b = view;
        // All nine listeners call the same target.onClick, so the fragment has to tell sources
        // apart by p0's id; the debouncing base class suppresses further clicks until the current
        // one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
        target.mTidigareTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_tidigare, "field 'mTidigareTabsLayout'", TabLayout.class);
        target.layoutGoal = Utils.findRequiredViewAsType(source, R.id.layout_goal, "field 'layoutGoal'", LinearLayout.class);
        target.layoutNyAnteckning = Utils.findRequiredViewAsType(source, R.id.layout_ny_anteckning, "field 'layoutNyAnteckning'", LinearLayout.class);
        target.matvarde_recyclerView = Utils.findRequiredViewAsType(source, R.id.matvarde_recyclerView, "field 'matvarde_recyclerView'", RecyclerView.class);
        target.matvarde_laoder = Utils.findRequiredViewAsType(source, R.id.matvarde_laoder, "field 'matvarde_laoder'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_expand_collapse, "field 'imageViewExpand' and method 'onClick'");
        target.imageViewExpand = Utils.castView(view, R.id.img_expand_collapse, "field 'imageViewExpand'", ImageView.class);
        view7f0a0199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.attgard_details, "field 'textAttgardDetails' and method 'onClick'");
        target.textAttgardDetails = Utils.castView(view, R.id.attgard_details, "field 'textAttgardDetails'", TextView.class);
        view7f0a0061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVardProcess = Utils.findRequiredViewAsType(source, R.id.tv_vard_process, "field 'tvVardProcess'", TextView.class);
        // The date, time and note EditTexts also get click listeners, so taps on them reach
        // onClick as well as giving focus.
        view = Utils.findRequiredView(source, R.id.edit_date_body, "field 'mEditDate' and method 'onClick'");
        target.mEditDate = Utils.castView(view, R.id.edit_date_body, "field 'mEditDate'", EditText.class);
        view7f0a0110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_time_body, "field 'mEditTime' and method 'onClick'");
        target.mEditTime = Utils.castView(view, R.id.edit_time_body, "field 'mEditTime'", EditText.class);
        view7f0a012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_notering, "field 'mEditNotering' and method 'onClick'");
        target.mEditNotering = Utils.castView(view, R.id.edit_notering, "field 'mEditNotering'", EditText.class);
        view7f0a011d = view;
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
        // These last three views have no matching field: they are looked up only to attach the
        // listener, and the stored reference here is the only handle this class keeps to them.
        view = Utils.findRequiredView(source, R.id.goback_icon, "method 'onClick'");
        view7f0a016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_animate_button, "method 'onClick'");
        view7f0a0227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_attgard_text, "method 'onClick'");
        view7f0a0228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the guard catch a second call: after the first unbind,
        // this.target is null and the call throws IllegalStateException.
        CarePlanDetailsFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields are nulled, so the binding counts as unbound
        // even if a later step in this method fails.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old layout, so those
        // fields must not be used after unbind until a new binding is made.
        target.layoutNyMatvarde = null;
        target.mActionButton = null;
        target.mTxtHeader = null;
        target.mTidigareTabsLayout = null;
        target.layoutGoal = null;
        target.layoutNyAnteckning = null;
        target.matvarde_recyclerView = null;
        target.matvarde_laoder = null;
        target.imageViewExpand = null;
        target.textAttgardDetails = null;
        target.tvVardProcess = null;
        target.mEditDate = null;
        target.mEditTime = null;
        target.mEditNotering = null;
        target.textTermHeading = null;
        target.textMalHolstill = null;
        target.mSwipeRefreshLayout = null;
        target.svRecord = null;
        target.layoutNotes = null;
        target.mainLayout = null;
        target.mPersonNameView = null;
        target.mPersonNoView = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // anonymous listeners that capture target. Each stored view is non-null here, because the
        // constructor either set all nine or threw before this object existed.
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
        view7f0a0199.setOnClickListener(null);
        view7f0a0199 = null;
        view7f0a0061.setOnClickListener(null);
        view7f0a0061 = null;
        view7f0a0110.setOnClickListener(null);
        view7f0a0110 = null;
        view7f0a012a.setOnClickListener(null);
        view7f0a012a = null;
        view7f0a011d.setOnClickListener(null);
        view7f0a011d = null;
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
        view7f0a0227.setOnClickListener(null);
        view7f0a0227 = null;
        view7f0a0228.setOnClickListener(null);
        view7f0a0228 = null;
    }
}
