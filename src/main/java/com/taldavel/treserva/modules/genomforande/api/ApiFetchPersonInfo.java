/*
 * Wraps one POST call to the MobilePerson ViewPersonNativeApp path, and the JSON object it returns
 * is read into a PersonInfoResponse. The constructor combines fixed method, path and response
 * settings with the caller's parameters and listener into one GsonRequest, which execute hands on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personinfo.PersonInfoResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiFetchPersonInfo {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/ViewPersonNativeApp";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * The single-object class agrees with the JSON_OBJECT response type above.
     */
    private final Class mResponseClass = PersonInfoResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener is the first argument and the parameter map the second.
     */
    public ApiFetchPersonInfo(ApiListener<PersonInfoResponse> responseListener,
                              HashMap<String, String> parmRequest) {

        mApiRequest = new GsonRequest<>(
                mHttpRequestType,
                mMethodName,
                parmRequest,
                mResponseType,
                mResponseClass,
                responseListener
        );
    }

    /**
     * Delegates to the GsonRequest stored at construction.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
