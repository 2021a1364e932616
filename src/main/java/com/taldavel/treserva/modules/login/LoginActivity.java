/*
 * Runs the login screen. onCreate wires the fields. The login button stays disabled until both
 * fields have text. On a first creation the screen asks for a server URL when none is stored and
 * shows the logout reason carried in the intent. login() shows a progress dialog and builds the
 * form parameters. It gets an FCM token asynchronously and only then runs ApiLogin. A valid reply
 * goes to IdpLoginManager.completeLogin with that token, and anything else shows a message. The
 * URL dialog reports back through onFinishUrlDialog, which stores the URL and the demo flag.
 */
package com.taldavel.treserva.modules.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.notifications.fcm.FcmUtils;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.login.api.ApiLogin;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

/**
 * Login screen: user name and password posted to the stored server URL, or the identity-provider
 * login. Asks for the server URL when none is stored and tells why the user was logged out.
 */
public class LoginActivity extends BaseActivity implements TreservaUrlDialogFragment.UrlChangeListener {

    /**
     * The fragment manager tag under which the URL dialog is shown.
     */
    private static final String URL_DIALOG_TAG = "treservaurl";

    private TextView mTxtUrl;
    private EditText mEdtUserName;
    private EditText mEdtPassword;
    private Button mBtnLogin;
    /**
     * Set by the token callback just before ApiLogin runs, and read by the success handler, so
     * completeLogin gets the token that was sent with the request.
     */
    private String mFcmToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity marks the window secure before the content is set.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_login);

        mTxtUrl = findViewById(R.id.txt_treserva_url);
        mEdtUserName = findViewById(R.id.edt_user_name);
        mEdtPassword = findViewById(R.id.edt_password);
        mBtnLogin = findViewById(R.id.btn_login);
        // Shows the stored URL, which may be empty before the first setup.
        mTxtUrl.setText(AppPreferences.getTreservaUrl());

        // One watcher serves both fields; only afterTextChanged acts, once the edit is in place.
        TextWatcher credentialsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        };
        mEdtUserName.addTextChangedListener(credentialsWatcher);
        mEdtPassword.addTextChangedListener(credentialsWatcher);
        // Sets the button state before any typing, so it matches text that is already in the
        // fields.
        updateLoginButton();

        mBtnLogin.setOnClickListener(v -> login());
        // The identity-provider login does not read the user name or password fields.
        findViewById(R.id.btn_idp_login).setOnClickListener(v -> IdpLoginManager.doSamlLogin(this));
        findViewById(R.id.btn_change_url).setOnClickListener(v -> showUrlDialog());

        // savedInstanceState is null only on the first creation, so recreating the activity does
        // not open a second URL dialog or repeat the logout message.
        if (savedInstanceState == null) {
            // An empty stored URL means no server is set, so the user is asked for one before
            // logging in.
            if (AppPreferences.getTreservaUrl().isEmpty()) {
                showUrlDialog();
            }
            showLogOutReason();
        }
    }

    /**
     * Left empty: this is where an expired session leads, so checking here would only send the
     * user back to this screen.
     */
    @Override
    public void checkUserSessionStatus() {

    }

    /**
     * Called by TreservaUrlDialogFragment with the chosen URL and whether it is the demo one.
     */
    @Override
    public void onFinishUrlDialog(final String url, final boolean isDemoUrl) {
        // Stored first, so the next login request goes to the new URL.
        AppPreferences.setTreservaUrl(url);
        // A real URL chosen after the demo leaves demo mode again.
        TreservaApplication.setDemoMode(isDemoUrl);
        mTxtUrl.setText(url);
    }

    /**
     * The dialog opens with the current URL filled in and reports back to this activity.
     */
    private void showUrlDialog() {
        TreservaUrlDialogFragment urlDialog = new TreservaUrlDialogFragment();
        urlDialog.setUrlToDisplay(AppPreferences.getTreservaUrl());
        urlDialog.setUrlListener(this);
        urlDialog.show(getSupportFragmentManager(), URL_DIALOG_TAG);
    }

    /**
     * Enabled only when neither field is empty by CheckUtils.isNull.
     */
    private void updateLoginButton() {
        ViewUtils.setViewEnabled(mBtnLogin, !CheckUtils.isNull(mEdtUserName.getText())
                && !CheckUtils.isNull(mEdtPassword.getText()));
    }

    /**
     * SessionManager.logOutCurrentUser sends the reason code; a normal logout gets no message.
     */
    private void showLogOutReason() {
        // Without LogOutKey no message is shown, even if a reason code is present.
        if (!getIntent().hasExtra(Constants.Login.LogOutKey)) {
            return;
        }
        int message;
        // An absent code is read as NormalLogOutReason. Codes not listed below reach default and
        // show nothing.
        switch (getIntent().getIntExtra(Constants.Login.ErrorReasonCodeKey, Constants.Login.NormalLogOutReason)) {
            case Constants.Login.SingleUserSessionExpiredReason:
                message = R.string.logout_reason_single_session;
                break;
            case Constants.Login.SessionExpiredReason:
            case Constants.Login.SessionExpiredReasonVolleyError:
                message = R.string.logout_reason_session_expired;
                break;
            case Constants.Login.UnauthorizedSessionReason:
            case Constants.Login.SessionErrorAuthReason:
                message = R.string.logout_reason_unauthorized;
                break;
            case Constants.Login.LogOutServerErrorReason:
            case Constants.Login.SessionErrorServerReason:
                message = R.string.logout_reason_server_error;
                break;
            case Constants.Login.LogOutSslErrorReason:
                message = R.string.logout_reason_ssl;
                break;
            // Codes without a message of their own return before anything is shown.
            default:
                return;
        }
        ViewUtils.displayMessage(this, getString(message));
    }

    /**
     * Posts the credentials with the same device details as the identity-provider login, once an
     * FCM token is at hand.
     */
    private void login() {
        hideSoftKeyboard();
        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(this, null,
                getString(R.string.logging_in), false);
        progressDialog.show();
        // Both callbacks dismiss the progress dialog before showing anything else.
        ApiListener<LoginResponse> listener = new ApiListener<LoginResponse>(null) {
            @Override
            public void onApiSuccessResponse(LoginResponse returnResponse) {
                super.onApiSuccessResponse(returnResponse);
                progressDialog.dismiss();
                // The flag is a Boolean, so null is treated like false and shows the server's
                // message.
                Boolean isValidLogin = returnResponse.getIsValidLogin();
                if (isValidLogin != null && isValidLogin) {
                    // Crash-report setup is wrapped so that an error there cannot stop a valid
                    // login.
                    try {
                        CrashlyticsUtils.setUserId(returnResponse.getUserid());
                    } catch (Exception e) {
                        // Ignore it;
                    }
                    // mFcmToken was set in the token callback before the request went out.
                    IdpLoginManager.completeLogin(LoginActivity.this, returnResponse, mFcmToken);
                } else {
                    // The server's own login message is shown, in a dialog marked secure.
                    FlagSecureHelper.markDialogAsSecure(ViewUtils.getAlertDialog(LoginActivity.this, null,
                            returnResponse.getLoginMessage(), false, getString(R.string.OK)).show());
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                progressDialog.dismiss();
                // A timeout gets its own message; every other error shares the login-error
                // message.
                ViewUtils.displayMessage(LoginActivity.this, getString((error instanceof TimeoutError)
                        ? R.string.error_msg_login_time_out : R.string.saml_login_error));
            }
        };
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("username", mEdtUserName.getText().toString());
        reqParams.put("password", mEdtPassword.getText().toString());
        reqParams.put("logintype", Constants.Login.LoginType);
        reqParams.put("isnativeappios", Constants.Login.IsNativeApp);
        reqParams.put("apptype", Constants.Login.AppType);
        // The Android release string, such as "13".
        reqParams.put("operatingsystem", android.os.Build.VERSION.RELEASE);
        reqParams.put("appversion", Utils.getAppVersionName());
        try {
            // The request is sent only from inside the completion callback, so it always carries a
            // token.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                // getResult() throws a RuntimeException when the task failed, and getToken()
                // throws one on a null result; either way the token stored by FcmUtils is used
                // instead.
                try {
                    mFcmToken = task.getResult().getToken();
                } catch (RuntimeException ignore) {
                    mFcmToken = FcmUtils.getToken();
                }
                // The same map is filled here and handed to ApiLogin.
                reqParams.put("devicetoken", mFcmToken);
                new ApiLogin(reqParams, listener).execute();
            });
        } catch (Exception e) {
            mFcmToken = FcmUtils.getToken();
            reqParams.put("devicetoken", mFcmToken);
            new ApiLogin(reqParams, listener).execute();
        }
    }

}
