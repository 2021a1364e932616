/*
 * Shows a bundled HTML help page in a WebView, chosen by the integer given to newInstance as an
 * index into HELP_URLS. A loader view stays over the page until loading finishes plus a short
 * delay, and the header's back icon goes through the host activity's back handling.
 */
package com.taldavel.treserva.modules.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.uiux.ViewUtils;

public class HelpFragment extends BaseFragment {
    /**
     * Delay in milliseconds between the page finishing and the loader being hidden.
     */
    private static final int ASYNC_DELAY = 150;

    /**
     * Asset pages indexed by the newInstance argument; an index outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException in onCreateView.
     */
    private static final String[] HELP_URLS = {
            "file:///android_asset/help_meddelande.htm",
            "file:///android_asset/help_utforande.htm",
            "file:///android_asset/help_sok_dokumentation.htm",
            "file:///android_asset/help_signering.htm",
            "file:///android_asset/help_avvikelse.htm",
            "file:///android_asset/help_skanna.htm",
            "file:///android_asset/help_delegate.htm"
    };
    /**
     * Kept after the first inflation so a later onCreateView returns the same view, with its page
     * already loaded.
     */
    View mFragView;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.webview_help)
    WebView mWebviewHelp;
    @BindView(R.id.webview_loader)
    LinearLayout webviewLoader;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    
    public HelpFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the help index in the arguments, where onCreateView reads it back.
     */
    public static HelpFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.taldavel.treserva.meddelande.help", instance);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mFragView != null) {
            // Reuse skips inflating, binding and loading the page again.
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, mFragView);

        ViewUtils.makeViewGone(imgHeaderActionbtn);
        txtHeader.setText(getString(R.string.help));
        mWebviewHelp.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The loader is hidden a little after the page reports finished instead of at
                // once.
                new Handler().postDelayed(() -> ViewUtils.makeViewGone(webviewLoader), ASYNC_DELAY);
            }

        });

        int helpIndex = getArguments().getInt("com.taldavel.treserva.meddelande.help");
        String helpUrl = HELP_URLS[helpIndex];

        // Index 5, the scanning page, is swapped for the multi-image page when SCANNING_MULTI is
        // on; e.g. newInstance(5) then loads help_skanna_multiple.htm, and help_skanna.htm
        // otherwise.
        if ((helpIndex == FunctionMenuActivity.INDEX_SCANNING) && Features.isFeatureEnabled(Features.Names.SCANNING_MULTI)) {
            helpUrl = "file:///android_asset/help_skanna_multiple.htm";
        }
        mWebviewHelp.loadUrl(helpUrl);

        return mFragView;
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        // Routes through the host activity's onBackPressed so the back icon behaves like the
        // system back key.
        getActivity().onBackPressed();
    }
}
