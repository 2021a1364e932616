/*
 * Saves an implementation form by POST to MobileImplementationForm/Save, with the reply mapped to
 * SaveGfPlanResponse. The constructor builds the GsonRequest from the fixed settings, the body and
 * the listener; execute() sends it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.persongfplansaved.SaveGfPlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiSaveGfPlan {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/Save";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This must match the listener's SaveGfPlanResponse, because the raw Class escapes the generic
     * check.
     */
    private final Class mResponseClass = SaveGfPlanResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The body comes before the listener here, unlike the summary, daily-log and follow-up
     * wrappers.
     */
    public ApiSaveGfPlan(HashMap<String, String> requestBody, ApiListener<SaveGfPlanResponse> listener){


        mApiRequest=new GsonRequest<SaveGfPlanResponse>(mHttpRequestType,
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
