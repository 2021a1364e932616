/*
 * Wraps one POST call to the MobilePerson GetDailyLogSummary path, and the JSON array it returns
 * is parsed into PersonDailyLogResponse objects. The constructor combines fixed settings with the
 * caller's listener and parameters into one GsonRequest, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.persondailylog.PersonDailyLogResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonGetDailyLogSummary {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/GetDailyLogSummary";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    /**
     * The array class matches JSON_ARRAY, so the listener gets PersonDailyLogResponse[].
     */
    private final Class mResponseClass = PersonDailyLogResponse[].class;
    private GsonRequest mApiRequest;

    /**
     * The listener is first and the parameter map second.
     */
    public ApiPersonGetDailyLogSummary(ApiListener<PersonDailyLogResponse[]> responseListener,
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
     * Delegates to the request built in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
