/*
 * Posts the caller's parameters to SaveSigneringsList or SaveSigneringsList2 and passes the
 * SaveSigneringsListResponse reply to the listener. The endpoint is picked once, in the
 * constructor, from the VIDBEHOV_NEW_UI feature flag, so toggling the flag later has no effect on
 * an instance that already exists.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.signeringslista.api.response.savesignings.SaveSigneringsListResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSaveSigneringsList {
    /* services call config*/
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = SaveSigneringsListResponse.class;
    /* Each services lib */
    private GsonRequest mApiRequest;

    public ApiSaveSigneringsList(ApiListener<SaveSigneringsListResponse> listener, HashMap<String, String> params) {
        // The path is a local variable rather than a field because it depends on the flag.
        String mMethodName = "Genomforande/MobileSigneringslista/SaveSigneringsList";
        //if new signaturlistan ui feature(Vidbehov) is enable change api call
        if (Features.isFeatureEnabled(Features.Names.VIDBEHOV_NEW_UI)) {
            // For example, with VIDBEHOV_NEW_UI enabled the request goes to SaveSigneringsList2;
            // with it disabled, it goes to SaveSigneringsList.
            mMethodName = "Genomforande/MobileSigneringslista/SaveSigneringsList2";
        }
        mApiRequest = new GsonRequest<SaveSigneringsListResponse>(mHttpRequestType,
                mMethodName,
                params,
                mResponseType,
                mResponseClass,
                listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
