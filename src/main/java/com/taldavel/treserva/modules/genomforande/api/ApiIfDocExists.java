/*
 * Wraps one POST call to the ifexistsdokument path, and its reply is handed to the listener as a
 * String, with no parsed model. The constructor builds the GsonRequest from the caller's
 * parameters and listener, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiIfDocExists {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/ifexistsdokument";
    /**
     * The string response type and String.class below must stay paired to match
     * ApiListener<String>.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;
    private GsonRequest mApiRequest;

    /**
     * Parameters first and listener second.
     */
    public ApiIfDocExists(HashMap<String, String> requestParam,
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
     * Runs the prepared request.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
