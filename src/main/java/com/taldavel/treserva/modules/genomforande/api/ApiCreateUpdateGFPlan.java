/*
 * Wraps one POST call to CreateUpdateGFPlan, and the JSON object it returns is read into a
 * CreateUpdateGFPlanResponse. All settings except the parameters and the listener are fixed
 * fields. The constructor combines them into one GsonRequest, and execute passes that request on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist.CreateUpdateGFPlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiCreateUpdateGFPlan {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/CreateUpdateGFPlan";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * The response class and the JSON_OBJECT type together tell GsonRequest to parse a single
     * object, not an array.
     */
    private final Class mResponseClass = CreateUpdateGFPlanResponse.class;
    private GsonRequest mApiRequest;

    /**
     * Parameters first and listener second, as in ApiCopyGfPlan.
     */
    public ApiCreateUpdateGFPlan(HashMap<String, String> requestParam,
                         ApiListener<CreateUpdateGFPlanResponse> responseListener) {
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
     * Sends through the GsonRequest prepared in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
