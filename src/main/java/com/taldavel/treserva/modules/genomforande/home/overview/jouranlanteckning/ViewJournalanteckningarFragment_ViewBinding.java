package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * Connects ViewJournalanteckningarFragment's seven view fields to the inflated layout by id and
 * type, and routes clicks on the back icon and the header action button to goBack and addNew. The
 * two clickable views are also kept in fields so that unbind can detach their listeners after
 * nulling the fragment's fields. unbind works once; a second call throws.
 */
public class ViewJournalanteckningarFragment_ViewBinding implements Unbinder {
  private ViewJournalanteckningarFragment target;

  private View gobackIconView;

  private View actionButtonView;

  public ViewJournalanteckningarFragment_ViewBinding(
      final ViewJournalanteckningarFragment target, View source) {
    this.target = target;

    View view;
    // A plain lookup followed by castView keeps the untyped view, which the listener and unbind
    // need, while still checking its type.
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'goBack'");
    target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    gobackIconView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNew'");
    target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNew(p0);
      }
    });
    target.mCardList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'mCardList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name_tag, "field 'mPersonNameView'", TextView.class);
    target.mPersonNoView = Utils.findRequiredViewAsType(source, R.id.person_no_tag, "field 'mPersonNoView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewJournalanteckningarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGobackIcon = null;
    target.mHeaderText = null;
    target.mActionButton = null;
    target.mCardList = null;
    target.mSwipeRefreshLayout = null;
    target.mPersonNameView = null;
    target.mPersonNoView = null;

    // Clearing the listeners stops the views from keeping the fragment reachable through the click
    // handlers after unbind.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
