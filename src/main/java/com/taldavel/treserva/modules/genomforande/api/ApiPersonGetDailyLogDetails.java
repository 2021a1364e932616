/*
 * Wraps one POST call to the MobileCreate GetDailylogDetails path, and the JSON object it returns
 * is parsed into a DailyLogDetailsResponse. The constructor builds the GsonRequest once from fixed
 * settings plus the caller's listener and parameter map, and execute hands it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails.DailyLogDetailsResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonGetDailyLogDetails {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/GetDailylogDetails";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * A single-object class, unlike the array class that ApiPersonGetDailyLogSummary uses for its
     * summary list.
     */
    private final Class mResponseClass = DailyLogDetailsResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener is first and the parameters second.
     */
    public ApiPersonGetDailyLogDetails(ApiListener<DailyLogDetailsResponse> responseListener,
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
     * Runs the GsonRequest prepared in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
