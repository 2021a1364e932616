/*
 * Wraps one POST call to the GetImplementationSummary endpoint. The constructor builds a
 * GsonRequest from the fixed method, path, response type and class, plus the caller's body and
 * listener. Nothing is sent until execute() runs, and results come back through a listener typed
 * for PersonImplementationSummaryResponse.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan.PersonImplementationSummaryResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiPersonGetImplementationSummary {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/GetImplementationSummary";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This is a raw Class, so the compiler cannot check it against the listener's type argument;
     * keep both on PersonImplementationSummaryResponse.
     */
    private final Class mResponseClass = PersonImplementationSummaryResponse.class;
    private GsonRequest mApiRequest;


    public ApiPersonGetImplementationSummary(ApiListener<PersonImplementationSummaryResponse> listener, HashMap<String, String> requestBody){
        // requestBody is passed through as given; no keys are added or checked here.
        mApiRequest = new GsonRequest<PersonImplementationSummaryResponse>(mHttpRequestType,
                mMethodName,
                requestBody,
                mResponseType,
                mResponseClass,
                listener);

    }

    public void execute(){
        mApiRequest.execute();
    }
}
