/*
 * Butterknife binding for TreservaUrlDialogFragment. It assigns the four view fields and wires the
 * Continue button to saveUrl and the Demo button to useDemo through debouncing click listeners.
 * The two button views are kept so that unbind can detach their listeners, and a second unbind
 * throws.
 */
package com.taldavel.treserva.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class TreservaUrlDialogFragment_ViewBinding implements Unbinder {
  private TreservaUrlDialogFragment target;

  /**
   * Held only so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View btnContinueView;
  private View btnDemoView;

  @UiThread
  public TreservaUrlDialogFragment_ViewBinding(final TreservaUrlDialogFragment target, View source) {
    this.target = target;

    target.mUrl = Utils.findRequiredViewAsType(source, R.id.treservaurl, "field 'mUrl'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue' and method 'saveUrl'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    btnContinueView = view;
    // DebouncingOnClickListener ignores clicks that come before the previous click has been
    // re-enabled, so a quick double tap calls saveUrl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_demo, "field 'mBtnDemo' and method 'useDemo'");
    target.mBtnDemo = Utils.castView(view, R.id.btn_demo, "field 'mBtnDemo'", Button.class);
    btnDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useDemo();
      }
    });
    // A missing or mistyped title view fails binding with an exception that names the field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_header, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreservaUrlDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrl = null;
    target.mBtnContinue = null;
    target.mBtnDemo = null;
    target.mTitleView = null;

    // Listeners are removed so the buttons no longer call into the unbound fragment.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnDemoView.setOnClickListener(null);
    btnDemoView = null;
  }
}
