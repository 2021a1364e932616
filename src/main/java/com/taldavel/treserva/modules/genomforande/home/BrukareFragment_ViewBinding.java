/*
 * Wires a BrukareFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. Three of those views (the fab,
 * the signeringslista button and the avvikelse layout) also get debounced click listeners, and all
 * three forward to the fragment's single onClick. The binding keeps references to those three
 * views so that unbind can detach their listeners later. unbind clears the fragment's view fields
 * and the listeners, and it may run only once per binding.
 */
package com.taldavel.treserva.modules.genomforande.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class BrukareFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private BrukareFragment target;

  /**
   * This field is held only so that unbind can remove the click listener from the fab view. The
   * next two fields serve the same purpose for their views.
   */
  private View fabView;

  private View signeringslistaView;

  private View avvikelseView;

  public BrukareFragment_ViewBinding(final BrukareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.mViewpagerBrukare = Utils.findRequiredViewAsType(source, R.id.viewpager_brukare, "field 'mViewpagerBrukare'", ViewPager.class);
    target.mTabsBrukare = Utils.findRequiredViewAsType(source, R.id.tabs_brukare, "field 'mTabsBrukare'", TabLayout.class);
    View view;
    // The view is fetched once as a plain View. The same reference is then cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target.onClick, which must tell them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signeringslista, "field 'mBtnSigneringslista' and method 'onClick'");
    target.mBtnSigneringslista = Utils.castView(view, R.id.btn_signeringslista, "field 'mBtnSigneringslista'", Button.class);
    signeringslistaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_avvikelse, "field 'mBtnAvvikelse' and method 'onClick'");
    target.mBtnAvvikelse = Utils.castView(view, R.id.btn_avvikelse, "field 'mBtnAvvikelse'", RelativeLayout.class);
    avvikelseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtPersonId = Utils.findRequiredViewAsType(source, R.id.txt_person_id, "field 'mTxtPersonId'", TextView.class);
    target.mTxtPersonName = Utils.findRequiredViewAsType(source, R.id.txt_person_name, "field 'mTxtPersonName'", TextView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", LinearLayout.class);
    target.mHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mHeaderActionbtn'", ImageView.class);
    target.mSecondaryHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.secondary_actionbtn, "field 'mSecondaryHeaderActionbtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrukareFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpagerBrukare = null;
    target.mTabsBrukare = null;
    target.mFab = null;
    target.mBtnSigneringslista = null;
    target.mBtnAvvikelse = null;
    target.mTxtPersonId = null;
    target.mTxtPersonName = null;
    target.mLoaderLayout = null;
    target.mHeaderActionbtn = null;
    target.mSecondaryHeaderActionbtn = null;

    // Removing the listeners stops the views from holding the anonymous listener objects, which
    // reference the fragment.
    fabView.setOnClickListener(null);
    fabView = null;
    signeringslistaView.setOnClickListener(null);
    signeringslistaView = null;
    avvikelseView.setOnClickListener(null);
    avvikelseView = null;
  }
}
