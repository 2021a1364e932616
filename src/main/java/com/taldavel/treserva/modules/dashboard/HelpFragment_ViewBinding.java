/*
 * Binds HelpFragment's header, web view, loader and back icon from the fragment's view, and sends
 * back-icon clicks to goBack. Each lookup is required, so the layout must contain every id or
 * construction throws. unbind clears the fields and the listener, and it may run once per binding.
 */
package com.taldavel.treserva.modules.dashboard;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * Connects the help page's views and the back icon's click to their fields and method.
 */
public class HelpFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, so a second unbind throws.
     */
    private HelpFragment target;

    /**
     * The back icon view, kept so that unbind can detach its click listener.
     */
    private View view7f0a016a;

    @UiThread
    public HelpFragment_ViewBinding(final HelpFragment target, View source) {
        this.target = target;

        View view;
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
        target.imgHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'imgHeaderActionbtn'", ImageView.class);
        target.mWebviewHelp = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'mWebviewHelp'", WebView.class);
        target.webviewLoader = Utils.findRequiredViewAsType(source, R.id.webview_loader, "field 'webviewLoader'", LinearLayout.class);
        // A single lookup serves both the field binding and the click binding, and the description
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'goBack'");
        target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
        view7f0a016a = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so goBack is not
        // called twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeader = null;
        target.imgHeaderActionbtn = null;
        target.mWebviewHelp = null;
        target.webviewLoader = null;
        target.gobackIcon = null;

        // Detaching the listener drops its reference to the fragment, so the view does not hold
        // the fragment after unbind.
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
    }
}
