/*
 * Connects NyckelNumberListsFragment's annotated fields and click handlers to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each required id in source
 * and assigns it to the fragment field. The back icon and the header action button get debounced
 * listeners that call goBack and addNew, and those two views are kept in fields so unbind can
 * detach them. unbind clears the fragment's fields, and a second call throws
 * IllegalStateException.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class NyckelNumberListsFragment_ViewBinding implements Unbinder {
  private NyckelNumberListsFragment target;

  private View view7f0a016a;

  private View view7f0a019b;

  public NyckelNumberListsFragment_ViewBinding(final NyckelNumberListsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'goBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f0a016a = view;
    // The debouncing listener ignores a click arriving before the previous one is handled, so a
    // double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNew'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew(p0);
      }
    });
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'mCardList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NyckelNumberListsFragment target = this.target;
    // Guards against a second unbind after the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mCardList = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed so the views no longer hold a path back to the fragment.
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
