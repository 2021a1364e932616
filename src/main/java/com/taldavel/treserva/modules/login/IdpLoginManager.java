/*
 * Runs login through an external identity provider in steps that share static state. doSamlLogin
 * asks the server for the provider URL, adds a referer that points back to the app's own scheme,
 * opens it in SamlWebHandlerActivity and marks a login as in progress. isValidSamlResponse then
 * accepts a redirect to that scheme only while the flag is set, and keeps its samltoken.
 * performSamlLogin sends that token, device details and the push token to the login API.
 * completeLogin saves the returned user, units and anti-forgery token, fetches the server version
 * and opens the dashboard.
 */
package com.taldavel.treserva.modules.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.backwards_compaitibility.GetApiVersionCallback;
import com.taldavel.treserva.features.backwards_compaitibility.GetApiVersionNumber;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.notifications.fcm.FcmUtils;
import com.taldavel.treserva.features.session.User;
import com.taldavel.treserva.model.VerksamhetWithEnhetList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.api.ApiLoginGetIdpUrl;
import com.taldavel.treserva.modules.login.api.ApiSamlLogin;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

public class IdpLoginManager {

    private static final String IDP_PARAM_SAMLTOKEN = "samltoken";
    private static final String IDP_REFERRER_PARAM = "&referer=";
    private static final String IDP_REFERRER_URL = "treservaapp://auth/otp";

    /**
     * Last token read by isValidSamlResponse, left empty when the token was missing or blank;
     * getSamlToken reads it back.
     */
    private static String mSamlToken = "";
    /**
     * Push token sent in the last login request and passed on to completeLogin.
     */
    private static String mFcmToken = "";

    /**
     * Set once the provider URL request is sent, and cleared when that request fails or no app can
     * open the URL; isValidSamlResponse ignores every redirect while it is false.
     */
    private static boolean mSamlLoginInProgress;

    public static String getSamlToken() {
        return mSamlToken;
    }

    public static void doSamlLogin(final Activity activity) {
        if (activity == null) {
            return;
        }
        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(activity,
                null, activity.getString(R.string.contacting_idp), false);
        progressDialog.show();
        ApiListener<String> listener = new ApiListener<String>(null) {
            @Override
            public void onApiSuccessResponse(String url) {
                super.onApiSuccessResponse(url);
                progressDialog.dismiss();
                // The referer value is URI-encoded so its colon and slashes stay inside one query
                // value. It is joined with "&", so it only fits a URL that already carries a query
                // string.
                String referrerUrl = url + IDP_REFERRER_PARAM;
                referrerUrl = referrerUrl + Uri.encode(IDP_REFERRER_URL);
                Uri uri = Uri.parse(referrerUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The ACTION_VIEW intent only tests that some app on the device can view the URL;
                // the page itself opens in SamlWebHandlerActivity, which gets the full URL as the
                // "2fa_url" extra.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    Intent webHandlerIntent = new Intent(activity, SamlWebHandlerActivity.class);
                    webHandlerIntent.putExtra("2fa_url", referrerUrl);
                    activity.startActivity(webHandlerIntent);
                } else {
                    ViewUtils.displayMessage(activity, activity.getString(R.string.cant_access_idp));
                    mSamlLoginInProgress = false;
                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!CheckUtils.isNull(progressDialog)) {
                    progressDialog.dismiss();
                }
                mSamlLoginInProgress = false;
                ViewUtils.displayMessage(activity, activity.getString(R.string.cant_get_idp_url));
            }
        };
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("source", "otp-a");
        new ApiLoginGetIdpUrl(reqParams, listener).execute();
        // The flag is set right after the request starts; the error listener and the no-viewer
        // branch above clear it.
        mSamlLoginInProgress = true;
    }

    public static boolean isValidSamlResponse(final Uri navigatedUrl) {
        if (mSamlLoginInProgress && navigatedUrl != null) {
            String scheme = navigatedUrl.toString();
            // The whole URL is lowercased and tested for the callback address as a prefix, so a
            // query part may follow it.
            if (scheme != null && scheme.toLowerCase().startsWith(IDP_REFERRER_URL)) {
                String samlToken = navigatedUrl.getQueryParameter(IDP_PARAM_SAMLTOKEN);
                // A missing or blank token is stored as empty and gives false; any other token is
                // stored trimmed and gives true.
                samlToken = samlToken == null ? "" : samlToken.trim();
                mSamlToken = samlToken;
                return !samlToken.isEmpty();
            }
        }
        return false;
    }


    /**
     * Sends the token to the login API once a push token is known. Success opens the dashboard
     * through completeLogin, a rejected login shows the server's message, and an error sends the
     * user back to LoginActivity.
     */
    public static void performSamlLogin(final Activity activity, final String samlToken) {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(activity,
                null, activity.getString(R.string.finalizing_saml), false);
        progressDialog.show();
        ApiListener<LoginResponse> listener = new ApiListener<LoginResponse>(null) {
            @Override
            public void onApiSuccessResponse(LoginResponse returnResponse) {
                super.onApiSuccessResponse(returnResponse);
                progressDialog.dismiss();
                // Failing to tag crash reports with the user id must not stop the login, so the
                // exception is swallowed.
                try {
                    CrashlyticsUtils.setUserId(returnResponse.getUserid());
                } catch (Exception e) {
                    // Ignore it;
                }
                Boolean isValidLogin = returnResponse.getIsValidLogin();
                if (isValidLogin != null) {
                    boolean isValidLoginBool = isValidLogin.booleanValue();
                }
                Boolean isValidSithLogin = returnResponse.getIsValidSithLogin();
                // A missing flag counts as a rejected login.
                isValidSithLogin = isValidSithLogin == null ? false : isValidSithLogin.booleanValue();
                if (isValidSithLogin) {
                    completeLogin(activity, returnResponse, mFcmToken);

                } else {
                    // The server's login message is shown in an alert that is marked through
                    // FlagSecureHelper.
                    FlagSecureHelper.markDialogAsSecure(ViewUtils.getAlertDialog(activity, null,
                            returnResponse.getLoginMessage(), false, activity.getString(R.string.OK)).show());
                }
            }


            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                if (!CheckUtils.isNull(progressDialog)) {
                    progressDialog.dismiss();
                }

                // A timeout gets its own message and any other error gets the general one; closing
                // the dialog starts LoginActivity and finishes this activity.
                String message = (error instanceof TimeoutError) ? activity.getString(R.string.error_msg_login_time_out) : activity.getString(R.string.saml_login_error);

                ViewUtils.displayMessage(activity, message, (DialogInterface dialog, int which) -> {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                });
            }
        };
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put(IDP_PARAM_SAMLTOKEN, samlToken);
        reqParams.put("isnativeappios", "true");
        reqParams.put("apptype", "AndroidEnterprise");
        reqParams.put("operatingsystem", android.os.Build.VERSION.RELEASE);
        reqParams.put("appversion", Utils.getAppVersionName());
        // The request is sent only after a push token is chosen. That is the Firebase instance
        // token when its task yields one, otherwise the token held by FcmUtils, which is also used
        // when starting the Firebase call throws. Both paths set devicetoken.
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                try {
                    mFcmToken = task.getResult().getToken();
                } catch (RuntimeException ignore) {
                    mFcmToken = FcmUtils.getToken();
                }
                reqParams.put("devicetoken", mFcmToken);
                performLogin(reqParams, listener);
            });
        } catch (Exception e) {
            mFcmToken = FcmUtils.getToken();
            reqParams.put("devicetoken", mFcmToken);
            performLogin(reqParams, listener);
        }
    }

    /**
     * Stores a user the server has let in (token, user data, units), then fetches the server
     * version and opens the dashboard. Both the password and the identity-provider login end here.
     */
    static void completeLogin(final Activity activity, LoginResponse returnResponse, String fcmToken) {
        // The extracted token is written back into the response before saving, so the saved
        // userdata holds the extracted form.
        String antiforgeryToken = Utils.extractAuthToken(returnResponse.getAntiforgery());
        returnResponse.setAntiforgery(antiforgeryToken);
        AppPreferences.saveData("userdata", returnResponse);
        TreservaApplication.setAntiForgeryToken(antiforgeryToken);
        // Fills the shared current user; the full name reads surname, comma, then given name.
        User user = TreservaApplication.getCurrentUser();
        user.setUserId(returnResponse.getUserid());
        user.setUserName(returnResponse.getAnvandaridId());
        user.setUserFullName(returnResponse.getSurName() + ", " + returnResponse.getGivenName());
        user.setEncryptionToken(returnResponse.getKey());
        user.setAktorid(returnResponse.getAktorid());
        user.setmUserFcmToken(fcmToken);
        VerksamhetWithEnhetList.saveVerksamhetWithEnhets(returnResponse.getVerksamhetWithEnhets());
        // Navigation waits for the version fetch to call proceed, so the dashboard opens only
        // after that.
        GetApiVersionNumber.fetchApiVersionNumber(activity, new GetApiVersionCallback() {
            @Override
            public void proceed() {
                navigate(activity);
            }
        });
    }

    /**
     * Finishing the calling activity keeps it out of the back stack behind the dashboard.
     */
    private static void navigate(Activity activity) {
        Intent intent = new Intent(activity, FunctionMenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void performLogin(HashMap<String, String> reqParams, ApiListener<LoginResponse> listener) {
        new ApiSamlLogin(reqParams, listener).execute();
    }

}
