/*
 * Wraps one POST call to CopyGFPlanForMobile, and the object it returns is parsed into a
 * CopyPlanResponse. The constructor builds the GsonRequest once from the caller's parameters and
 * listener, and execute triggers it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.copygfplan.CopyPlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiCopyGfPlan {

    private final int mHttpRequestType = Request.Method.POST;
    /**
     * This path has no leading slash, while some sibling wrappers start theirs with one.
     */
    private final String mMethodName = "Genomforande/MobileImplementationForm/CopyGFPlanForMobile";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = CopyPlanResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The caller's map becomes the request parameters, and the listener is typed to the
     * CopyPlanResponse class set above.
     */
    public ApiCopyGfPlan(HashMap<String, String> requestParam,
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
     * Delegates to the request built at construction time.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
