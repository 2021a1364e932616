/*
 * Butterknife binding for SamlWebHandlerActivity. The constructors find the four views by id under
 * the given root and assign them to the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.taldavel.treserva.modules.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class SamlWebHandlerActivity_ViewBinding implements Unbinder {
  private SamlWebHandlerActivity target;

  @UiThread
  public SamlWebHandlerActivity_ViewBinding(SamlWebHandlerActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamlWebHandlerActivity_ViewBinding(SamlWebHandlerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.mSamlWebView = Utils.findRequiredViewAsType(source, R.id.saml_webview, "field 'mSamlWebView'", WebView.class);
    target.gobackIcon = Utils.findRequiredViewAsType(source, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
    target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SamlWebHandlerActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSamlWebView = null;
    target.gobackIcon = null;
    target.imgHeaderActionbtn = null;
    target.txtHeader = null;
  }
}
