/*
 * Posts to the login check endpoint and takes the reply as a plain string. Construction builds one
 * GsonRequest from the fixed path, the JSON_STRING format and String.class, and execute delegates
 * to it.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLoginCheck {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileLogin/CheckLogin";
    /**
     * The string format pairs with String.class and the ApiListener<String> type; these three
     * change together.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;
    private GsonRequest mApiRequest;

    /**
     * The request is assembled here, so the listener is bound before execute can run.
     */
    public ApiLoginCheck(HashMap<String, String> params, ApiListener<String> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
