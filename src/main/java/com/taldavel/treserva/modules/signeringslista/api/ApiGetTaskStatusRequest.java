/*
 * Posts the caller's parameters to GetTaskStatus and passes the reply, parsed as
 * GetTaskStatusModel from the notifications package, to the listener. Each instance creates one
 * GsonRequest, and execute sends it.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.features.notifications.models.GetTaskStatusModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetTaskStatusRequest {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetTaskStatus";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = GetTaskStatusModel.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * The listener's type must match mResponseClass, because the request is built with both.
     */
    public ApiGetTaskStatusRequest(ApiListener<GetTaskStatusModel> listener, HashMap<String, String> params) {

        mApiRequest = new GsonRequest<GetTaskStatusModel>(mHttpRequestType,
                mMethodName,
                params,
                mResponseType,
                mResponseClass,
                listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
