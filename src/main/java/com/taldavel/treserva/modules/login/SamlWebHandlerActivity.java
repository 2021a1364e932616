package com.taldavel.treserva.modules.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.session.SessionManager;
import com.taldavel.treserva.security.ClearCache;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.logger.LogData;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.Set;

public class SamlWebHandlerActivity extends AppCompatActivity {

    private final String LOG_TAG = SamlWebHandlerActivity.class.getSimpleName();

    @BindView(R.id.saml_webview)
    WebView mSamlWebView;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    ProgressDialog progressDialog;
    /**
     * True between onResume and onPause. The WebView client reads it to decide whether a SAML
     * login may start at once on API levels above 28.
     */
    boolean isAppInForegound = false;
    /**
     * Set when a valid SAML response arrives while the activity is paused on API levels above 28.
     * The next onResume then starts the login, and startLoginFlow clears the flag.
     */
    boolean authenticateOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared flag in SessionManager; onDestroy resets it to false.
        SessionManager.webHandlerStarted = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_otp_web_handler);

        ButterKnife.bind(this);
        FlagSecureHelper.markActivityAsSecure(this);
        // Runs after ButterKnife.bind because the clearing uses mSamlWebView, which is null until
        // binding.
        startClearingCache();

        String urlToLoad = getIntent().getStringExtra("2fa_url");
        OtpWebViewClient mOtpWv = new OtpWebViewClient();
        // The client needs an activity reference to start the login flow and to read string
        // resources.
        mOtpWv.setActivity(this);
        mSamlWebView.setWebViewClient(mOtpWv);
        WebSettings webSettings = mSamlWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // setMixedContentMode exists only from API 21. MIXED_CONTENT_NEVER_ALLOW blocks HTTP
        // subresources on HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            mSamlWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mSamlWebView.loadUrl(urlToLoad);
        // Static setting, so it disables remote debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        ViewUtils.makeViewInvisible(imgHeaderActionbtn);
        txtHeader.setText("Inloggning");
        gobackIcon.setOnClickListener(view -> onBackPressed());
        // Created hidden. shouldOverrideUrlLoading shows it for pages kept in the WebView, and
        // onPageFinished dismisses it.
        progressDialog = ViewUtils.getProgressDialog(this, null, "Laddar...", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogInApp.info("screenName", LOG_TAG);
        if (Build.VERSION.SDK_INT > 28){
            // A SAML response that was deferred while paused is processed here. The dialog is
            // shown, but startLoginFlow dismisses it again right away.
            if(authenticateOnResume){
                progressDialog.show();
                startLoginFlow(this);
            }
        }
        // Set after the deferred check, so the check above sees the state from before the resume.
        isAppInForegound = true;
    }

    /**
     * Decides for each requested URL whether the WebView loads it, another app opens it, or the
     * SAML login starts. It also drives the progress dialog and handles SSL errors.
     */
    private class OtpWebViewClient extends WebViewClient {

        /**
         * Null until setActivity is called; the login flow and performNavigation both use it.
         */
        private Activity mActivity = null;

        @SuppressWarnings("unused")
        OtpWebViewClient() {
        }

        public void setActivity(Activity activity) {
            mActivity = activity;
        }

        /**
         * Returning true means the app handled the URL itself; returning false lets the WebView
         * load it.
         */
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri, setUri;
            Log.d(LOG_TAG, "Navigation requested");
            // Only the presence of cookies for the URL is logged, never their values.
            String cookies = CookieManager.getInstance().getCookie(url);
            Log.d(LOG_TAG, "Cookies present: " + (cookies != null));
            LogData.processFileLog("Web Activity");
            try {
                uri = Uri.parse(url);

                // A recognised SAML response ends web navigation here, and the login starts at
                // once or after the next resume.
                if (IdpLoginManager.isValidSamlResponse(uri)) {
                    if (Build.VERSION.SDK_INT > 28) {
                        if (isAppInForegound) {
                            startLoginFlow(mActivity);
                        } else {
                            authenticateOnResume = true;
                        }
                    }else{
                        startLoginFlow(mActivity);
                    }

                    // True keeps the WebView from loading the SAML response URL itself.
                    return true;
                } else {
                    // If the URL has no scheme, getScheme() returns null, and the resulting
                    // NullPointerException ends up in the catch below. BankID links over https are
                    // excluded here so they fall through to the app branch.
                    if ((uri.getScheme().equals("http") || uri.getScheme().equals("https") || uri.getScheme().equals("about"))
                            && !(uri.toString().startsWith("https://app.bankid.com/"))) {
                        // Regular web pages are loaded in the WebView
                        progressDialog.show();
                        return false;
                    } else if (uri.getScheme().equals("siths")) {
                        // The "siths" scheme gets its "referer" parameter set, while the other app
                        // schemes get "redirect". Unlisted schemes are passed on unchanged.
                        setUri = setUriParameter(uri, "referer", "treservaapp://", true);
                    } else if (uri.getScheme().equals("bankid") || (uri.toString().startsWith("https://app.bankid.com/"))) {
                        setUri = setUriParameter(uri, "redirect", "treservaapp://", true);
                    } else if (uri.getScheme().equals("personal") || uri.getScheme().equals("com.nexusgroup.smartid.nfc")) {
                        setUri = setUriParameter(uri, "redirect", "treservaapp://", true);
                    }
                    else {
                        setUri = uri;
                    }
                    // Always true, because the URL is handed to another app instead of the
                    // WebView.
                    return performNavigation(setUri);
                }

            } catch (Exception e) {
                // Any exception, including ActivityNotFoundException from startActivity when no
                // app handles the URI, shows err_msg_app_missing. Dismissing that message goes
                // back.
                ViewUtils.displayMessage(SamlWebHandlerActivity.this, getString(R.string.err_msg_app_missing),  (dialogInterface, i) -> onBackPressed());
            }
            // Reached only after the catch has run.
            return false;
        }

        /**
         * Changes the text of the progress dialog but does not show it. It then opens the URI with
         * ACTION_VIEW through the outer activity.
         */
        private boolean performNavigation(Uri setUri) {
            progressDialog.setMessage(mActivity.getString(R.string.finalizing_saml));
            Intent intent = new Intent(Intent.ACTION_VIEW, setUri);
            startActivity(intent);
            return true;
        }

        /**
         * Removes all the existing query params and re-adds them with the modified value,
         * or appends the parameter if it is not present yet.
         **/
        private Uri setUriParameter(Uri uri, String key, String newValue, Boolean replaceExisting) {
            Set<String> params = uri.getQueryParameterNames();
            Uri.Builder newUri = uri.buildUpon();

            // With key "redirect" and query "a=1&redirect=x", the query is rebuilt as
            // a=1&redirect=treservaapp%3A%2F%2F, since appendQueryParameter encodes the value. A
            // repeated parameter keeps only its first value, once, because names come from a set.
            if (uri.getQueryParameter(key) != null && replaceExisting) {
                newUri.clearQuery();
                for (String param : params) {
                    newUri.appendQueryParameter(param, param.equals(key) ? newValue : uri.getQueryParameter(param));
                }
            } else if (uri.getQueryParameter(key) == null) {
                // A missing key is appended, so "a=1" becomes "a=1&redirect=treservaapp%3A%2F%2F".
                newUri.appendQueryParameter(key, newValue);
            } else {
                Log.d(LOG_TAG, "Query parameter already exists with same name. Since replaceExisting boolean is false, no changes are made.");
            }
            return newUri.build();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The listed cases all fall through to default, so every SSL error type gets the same
            // dialog. Pressing OK finishes the activity.
            switch (error.getPrimaryError()) {
                case SslError.SSL_DATE_INVALID:
                case SslError.SSL_EXPIRED:
                case SslError.SSL_IDMISMATCH:
                case SslError.SSL_INVALID:
                case SslError.SSL_UNTRUSTED:
                default:
                    AlertDialog.Builder builder = ViewUtils.getAlertDialog(SamlWebHandlerActivity.this);
                    builder.setTitle("Verifieringsfel");
                    builder.setMessage("Ett SSL-fel har uppstått och en säker anslutning till servern kan inte göras. Vänligen kontakta systemadministratören.");
                    builder.setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                        dialog.cancel();
                        finish();
                    });


                    final AlertDialog dialog = builder.show();
                    // The dialog only exists once show() returns, so it is marked secure after
                    // being shown.
                    FlagSecureHelper.markDialogAsSecure(dialog);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        SessionManager.webHandlerStarted = false;
        // Guarded because the dialog is assigned only at the end of onCreate.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAppInForegound = false;
    }

    private void startClearingCache() {
        ClearCache.clearCookies();
        // Passing true also removes the cache files on disk.
        mSamlWebView.clearCache(true);
        mSamlWebView.clearFormData();
        mSamlWebView.clearHistory();
        mSamlWebView.clearSslPreferences();
    }

    private void startLoginFlow(Activity activity) {
        // The flag is cleared first so that a later resume cannot start the login a second time.
        // The SAML token IdpLoginManager currently holds is the one passed on.
        authenticateOnResume = false;
        progressDialog.dismiss();
        IdpLoginManager.performSamlLogin(activity, IdpLoginManager.getSamlToken());
    }
}
