/*
 * Sends the caller's parameters by POST to UnsignNarcotics and gives the reply to the listener as
 * a plain String, because the response type is JSON_STRING. The path is held in a constructor
 * local even though it never varies.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSaveUnsignNarcotics {
    /* services call config*/
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;
    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * Takes params first and the listener second, like ApiSaveNarcoticAdminDetails.
     */
    public ApiSaveUnsignNarcotics(HashMap<String, String> params, ApiListener<String> listener) {
        String mMethodName = "Genomforande/MobileSigneringslista/UnsignNarcotics";
        mApiRequest = new GsonRequest<String>(mHttpRequestType,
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
