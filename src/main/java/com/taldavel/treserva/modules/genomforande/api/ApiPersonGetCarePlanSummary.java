/*
 * Wraps one POST call to the MobilePerson GetCarePlanSummary path, and the JSON array it returns
 * is parsed into PersonCarePlanResponse objects. The constructor builds a single GsonRequest from
 * fixed settings plus the caller's listener and parameters, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonGetCarePlanSummary {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/GetCarePlanSummary";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    /**
     * The array class goes with JSON_ARRAY, so the listener receives PersonCarePlanResponse[].
     */
    private final Class mResponseClass = PersonCarePlanResponse[].class;
    private GsonRequest mApiRequest;

    /**
     * The listener is first and the parameter map second.
     */
    public ApiPersonGetCarePlanSummary(ApiListener<PersonCarePlanResponse[]> responseListener,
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
     * Delegates to the stored request.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
