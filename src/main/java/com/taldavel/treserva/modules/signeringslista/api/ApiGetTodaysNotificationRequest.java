/*
 * Requests GetTodaysNotifications by POST with no parameters. The response type is JSON_STRING and
 * the class is String, so the listener receives text rather than a parsed model. execute sends the
 * request built in the constructor.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

public class ApiGetTodaysNotificationRequest {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetTodaysNotifications";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    public ApiGetTodaysNotificationRequest(ApiListener<String> listener) {

        mApiRequest = new GsonRequest<String>(mHttpRequestType,
                mMethodName,
                null,
                mResponseType,
                mResponseClass,
                listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
