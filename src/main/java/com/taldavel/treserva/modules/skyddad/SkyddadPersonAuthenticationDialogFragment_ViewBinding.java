/*
 * Connects the dialog fragment's bound fields and handlers to the views of its inflated layout.
 * The constructor looks up each required view by id and assigns it to the matching field. It also
 * wires the login button to loginCheck, the close icon to closeSkyddadDialogView and the password
 * field's text changes to check. The views that carry listeners, and the watcher, are kept so
 * unbind can detach them and null every field. unbind may run only once.
 */
package com.taldavel.treserva.modules.skyddad;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class SkyddadPersonAuthenticationDialogFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, and that null is how a second unbind detects that the bindings are
   * already cleared.
   */
  private SkyddadPersonAuthenticationDialogFragment target;

  private View loginButtonView;

  private View closeButtonView;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  @UiThread
  public SkyddadPersonAuthenticationDialogFragment_ViewBinding(
      final SkyddadPersonAuthenticationDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'loginCheck'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginCheck(p0);
      }
    });
    target.mGobackIcon = Utils.findRequiredViewAsType(source, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn' and method 'closeSkyddadDialogView'");
    target.mImgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSkyddadDialogView(p0);
      }
    });
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    target.mEditTextUserName = Utils.findRequiredViewAsType(source, R.id.edtxt_username, "field 'mEditTextUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtxt_password, "field 'mEditTextPassword' and method 'check'");
    target.mEditTextPassword = Utils.castView(view, R.id.edtxt_password, "field 'mEditTextPassword'", EditText.class);
    passwordView = view;
    // Only onTextChanged forwards to the fragment. The other two callbacks are empty.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // check takes an Editable, so the CharSequence is cast with castParam, which throws if the
        // text is not an Editable.
        target.check(Utils.castParam(p0, "onTextChanged", 0, "check", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.laoder_layout, "field 'mLoaderLayout'", LinearLayout.class);
    target.mParentLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mParentLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyddadPersonAuthenticationDialogFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mGobackIcon = null;
    target.mImgHeaderActionbtn = null;
    target.mTxtHeader = null;
    target.mEditTextUserName = null;
    target.mEditTextPassword = null;
    target.mLoaderLayout = null;
    target.mParentLinearLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer refer to the fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
  }
}
