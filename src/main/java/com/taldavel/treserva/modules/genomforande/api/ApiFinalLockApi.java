/*
 * Wraps one POST call to the SaveToGf path. Its reply is requested as a plain string, with no
 * object model. The constructor builds the GsonRequest from the caller's parameters and a String
 * listener, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiFinalLockApi {


    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/SaveToGf";
    /**
     * JSON_STRING paired with String.class below means the listener gets the reply as a String.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;
    private GsonRequest mApiRequest;

    /**
     * Parameters first and listener second.
     */
    public ApiFinalLockApi(HashMap<String, String> requestParam,
                         ApiListener<String> responseListener) {
        mApiRequest = new GsonRequest<>(
                mHttpRequestType,
                mMethodName,
                requestParam,
                mResponseType,
                mResponseClass,
                responseListener
        );
    }

    /**
     * Sends through the request prepared in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
