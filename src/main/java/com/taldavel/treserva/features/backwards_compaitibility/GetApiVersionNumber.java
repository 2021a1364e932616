/*
 * Fetches the back-end version while a progress dialog shows, then configures Features and hands
 * control back through GetApiVersionCallback.proceed. On success, the reported version goes to
 * Features.initializeVersion, which falls back to the default version if that call throws. On
 * failure, the user chooses between continuing without a version and retrying. Either way, the
 * caller continues only when proceed is called.
 */
package com.taldavel.treserva.features.backwards_compaitibility;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.genomforande.api.ApiVersionNumber;
import com.taldavel.treserva.modules.meddelande.api.appversion.AppVersion;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.HashMap;

public class GetApiVersionNumber {

    public static void fetchApiVersionNumber(Activity context, GetApiVersionCallback versionApiListener) {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(context, null, context.getString(R.string.loading_data), false);
        progressDialog.show();

        ApiListener<AppVersion> apiVersionNumberApiListener = new ApiListener<AppVersion>(context) {
            @Override
            public void onApiSuccessResponse(AppVersion response) {
                super.onApiSuccessResponse(response);
                progressDialog.dismiss();
                try {
                    Features.initializeVersion(response.getVersion());
                } catch (Exception e) {
                    Features.initializeVersion();
                }
                versionApiListener.proceed();
            }

            @Override
            public void onApiErrorResponse(final VolleyError error) {
                super.onApiErrorResponse(error);
                progressDialog.dismiss();
                AlertDialog.Builder alertDialog = ViewUtils.getAlertDialog(context);
                alertDialog.setMessage(R.string.version_missing_error);
                alertDialog.setPositiveButton(context.getString(R.string.okay), (dialog, which) -> {
                    dialog.cancel();
                    // Continues without initializing Features, so the enabled list stays as it
                    // was. If it is null, every feature reads as disabled.
                    versionApiListener.proceed();
                });
                alertDialog.setNegativeButton(R.string.retry_version_number, (dialog, which) -> {
                    dialog.cancel();
                    // Retries recursively with the same activity and callback and shows a fresh
                    // progress dialog. proceed waits until the retry succeeds or the user picks
                    // OK.
                    fetchApiVersionNumber(context, versionApiListener);
                });
                FlagSecureHelper.markDialogAsSecure(alertDialog.show());
            }
        };
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("App-version",Utils.getAppVersionName());
        // A logged-in user must exist, because getUserName is called on getCurrentUser() without a
        // check.
        headerParams.put("Inloggad användare",TreservaApplication.getCurrentUser().getUserName());
        headerParams.put("Treserva-version","");
        new ApiVersionNumber(headerParams,apiVersionNumberApiListener).execute();
    }
}
