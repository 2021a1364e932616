/*
 * Sends a POST to the SaveMatVarden endpoint with the caller's string params and hands the reply
 * to an ApiListener<String>. The request object is built in the constructor and only sent when
 * execute() is called.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSaveMatVarden {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileMatVarden/SaveMatVarden";
    /**
     * JSON_STRING paired with String.class: the reply is delivered as a string rather than mapped
     * into a model, which matches the listener's String type.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;
    private final GsonRequest mApiRequest;


    public ApiSaveMatVarden(HashMap<String,String> params,
                                     ApiListener<String> apiListener) {

        this.mApiRequest = new GsonRequest(mHttpRequestType, mMethodName, params, mResponseType,
                mResponseClass, apiListener);
    }

    public void execute(){
        mApiRequest.execute();
    }
}
