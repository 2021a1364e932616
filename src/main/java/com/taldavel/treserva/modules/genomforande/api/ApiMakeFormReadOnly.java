/*
 * Wraps one POST call to MakeFormReadOnly, and the JSON object it returns is parsed into a
 * CopyPlanResponse, the same model ApiCopyGfPlan uses. The constructor builds one GsonRequest from
 * the caller's parameters and listener, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.copygfplan.CopyPlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiMakeFormReadOnly {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/MakeFormReadOnly";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * This is the CopyPlanResponse class, so the listener must be typed
     * ApiListener<CopyPlanResponse> and not a class of its own.
     */
    private final Class mResponseClass = CopyPlanResponse.class;
    private GsonRequest mApiRequest;

    /**
     * Parameters first and listener second.
     */
    public ApiMakeFormReadOnly(HashMap<String, String> requestParam,
                                 ApiListener<CopyPlanResponse> responseListener) {
        mApiRequest = new GsonRequest<>(
                mHttpRequestType,
                mMethodName,
                requestParam,
                mResponseType,
                mResponseClass,
                responseListener
        );
    }

    /**
     * Delegates to the stored GsonRequest.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
