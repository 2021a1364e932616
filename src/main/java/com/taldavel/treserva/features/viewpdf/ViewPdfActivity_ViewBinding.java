package com.taldavel.treserva.features.viewpdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;

/**
 * Connects ViewPdfActivity's annotated fields and click handler to its layout for
 * ButterKnife.bind. The constructor looks up each required view by id, casts it, and stores it in
 * the activity's field. It also attaches a debouncing click listener on the back icon that calls
 * onViewClicked. unbind clears those fields and the listener, and a second unbind throws.
 */
public class ViewPdfActivity_ViewBinding implements Unbinder {
  private ViewPdfActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View gobackIconView;

  /**
   * Uses the window's decor view as the root, so every view in the activity layout can be found.
   */
  public ViewPdfActivity_ViewBinding(ViewPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewPdfActivity_ViewBinding(final ViewPdfActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", LinearLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the description mentions both.
    View view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'onViewClicked'");
    target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    gobackIconView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap triggers only one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    target.badgeCount = Utils.findRequiredViewAsType(source, R.id.badge_count, "field 'badgeCount'", MaterialBadgeTextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPdfActivity target = this.target;
    // The target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoaderLayout = null;
    target.pdfView = null;
    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.badgeCount = null;
    target.txtHeader = null;

    // Detaching the listener stops the view from keeping a reference back to the activity.
    gobackIconView.setOnClickListener(null);
    gobackIconView = null;
  }
}
