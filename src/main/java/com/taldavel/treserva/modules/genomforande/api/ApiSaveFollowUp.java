/*
 * Posts follow-up details to SaveFollowUpDetails and delivers the reply, parsed as
 * SaveFollowUpDetailsResponse, to the listener. The constructor combines the fixed request
 * settings with the caller's body into a GsonRequest, and execute() starts that request.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.savefollowup.SaveFollowUpDetailsResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiSaveFollowUp {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileBevaka/SaveFollowUpDetails";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This raw Class is not checked against the listener's type argument, so keep both on
     * SaveFollowUpDetailsResponse.
     */
    private final Class mResponseClass = SaveFollowUpDetailsResponse.class;
    private GsonRequest mApiRequest;


    /**
     * requestBody goes to GsonRequest untouched; callers supply every field.
     */
    public ApiSaveFollowUp(ApiListener<SaveFollowUpDetailsResponse> listener, HashMap<String, String> requestBody){
        mApiRequest = new GsonRequest<SaveFollowUpDetailsResponse>(mHttpRequestType,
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
