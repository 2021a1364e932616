/*
 * Wraps a single POST to GetAvvikelseColl that is sent without parameters, and hands the JSON
 * object reply, parsed into GetAvvikelseCollResponse, to the listener. The request is built once
 * in the constructor, and execute only forwards to it.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.GetAvvikelseCollResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

public class ApiGetAvvikelseColl {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetAvvikelseColl";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = GetAvvikelseCollResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    public ApiGetAvvikelseColl(ApiListener<GetAvvikelseCollResponse> listener) {

        // null is passed for the parameter map, since this constructor takes no caller input.
        mApiRequest = new GsonRequest<GetAvvikelseCollResponse>(mHttpRequestType,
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
