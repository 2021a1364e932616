/*
 * Posts the caller's parameters to SaveEnhetConfiguration. The reply is declared JSON_STRING with
 * class String, so the listener gets raw text instead of a parsed object. The request is built in
 * the constructor and sent by execute.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSaveSigneringslistaConfigurations {
    /* services call config*/
    private final String mMethodName = "/Genomforande/MobileSigneringslista/SaveEnhetConfiguration";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * In this constructor the parameter map comes before the listener.
     */
    public ApiSaveSigneringslistaConfigurations(HashMap<String, String> params, ApiListener<String> listener) {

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
