/*
 * Wraps one POST call to GetFormTemplateListForGfPlan, and the JSON object it returns is parsed
 * into a PersonGenomforandePlanFormTemplateResponse. The reply type is an object, not an array,
 * even though the path mentions a list. The constructor builds one GsonRequest from fixed settings
 * plus the caller's listener and parameters, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist.PersonGenomforandePlanFormTemplateResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonGenomforandePlanFormTemplate {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/GetFormTemplateListForGfPlan";
    /**
     * JSON_OBJECT here goes with the non-array class below.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = PersonGenomforandePlanFormTemplateResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener is first and the parameter map second.
     */
    public ApiPersonGenomforandePlanFormTemplate(ApiListener<PersonGenomforandePlanFormTemplateResponse> responseListener,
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
