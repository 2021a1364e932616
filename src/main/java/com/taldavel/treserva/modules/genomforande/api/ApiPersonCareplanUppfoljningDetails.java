/*
 * Wraps one POST call to the MobileCreate GetVardplanwithUppfoljining path, and the JSON object it
 * returns is parsed into a PersonCareplanUppfoljningResponse. The constructor builds the
 * GsonRequest from fixed settings plus the caller's listener and parameters, and execute passes it
 * on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareplanUppfoljningResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonCareplanUppfoljningDetails {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/GetVardplanwithUppfoljining";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * Must match the listener's type argument, since both are given to GsonRequest together.
     */
    private final Class mResponseClass = PersonCareplanUppfoljningResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener is first and the parameter map second, the same order as
     * ApiPersonCareplanUppfoljningSave.
     */
    public ApiPersonCareplanUppfoljningDetails(ApiListener<PersonCareplanUppfoljningResponse> responseListener,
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
     * Runs the request prepared in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
