/*
 * Connects DelegationOverviewFragment to its layout. The constructor looks up each required view
 * by id, stores it in the fragment's package-visible fields, and gives each of the three sort
 * buttons a debounced click listener that calls onViewClicked. unbind reverses this: it clears the
 * fragment's fields, then detaches the listeners using the button references kept in this class.
 */
package com.taldavel.treserva.modules.delegering.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class DelegationOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private DelegationOverviewFragment target;

  private View btnSkapadSortView;

  private View btnFromSortView;

  private View btnAccepteraSortView;

  @UiThread
  public DelegationOverviewFragment_ViewBinding(final DelegationOverviewFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.internal_overview_toolbar, "field 'mToolbarView'", MaterialToolbar.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.delegation_list, "field 'listContainer'", FrameLayout.class);
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skapad_sort, "field 'mBtnSortBySkapad' and method 'onViewClicked'");
    target.mBtnSortBySkapad = Utils.castView(view, R.id.btn_skapad_sort, "field 'mBtnSortBySkapad'", MaterialButton.class);
    // A separate reference is kept so unbind can still remove the listener after the fragment's
    // field has been set to null.
    btnSkapadSortView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not sort twice
    // and reverse the direction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_from_sort, "field 'mBtnSortByFromDate' and method 'onViewClicked'");
    target.mBtnSortByFromDate = Utils.castView(view, R.id.btn_from_sort, "field 'mBtnSortByFromDate'", MaterialButton.class);
    btnFromSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_acceptera_sort, "field 'mBtnSortByAcceptera' and method 'onViewClicked'");
    target.mBtnSortByAcceptera = Utils.castView(view, R.id.btn_acceptera_sort, "field 'mBtnSortByAcceptera'", MaterialButton.class);
    btnAccepteraSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the buttons; only the three buttons get click listeners, and this panel does
    // not.
    target.mSortingLayout = Utils.findRequiredViewAsType(source, R.id.sorting_layout, "field 'mSortingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelegationOverviewFragment target = this.target;
    // Calling unbind a second time throws instead of failing on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarView = null;
    target.listContainer = null;
    target.mShimmerLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mBtnSortBySkapad = null;
    target.mBtnSortByFromDate = null;
    target.mBtnSortByAcceptera = null;
    target.mSortingLayout = null;

    // Listeners are removed through the saved references, so the buttons no longer hold this
    // binding or call into the fragment.
    btnSkapadSortView.setOnClickListener(null);
    btnSkapadSortView = null;
    btnFromSortView.setOnClickListener(null);
    btnFromSortView = null;
    btnAccepteraSortView.setOnClickListener(null);
    btnAccepteraSortView = null;
  }
}
