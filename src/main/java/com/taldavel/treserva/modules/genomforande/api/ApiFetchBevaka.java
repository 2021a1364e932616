/*
 * Wraps one POST call to the MobileBevaka FollowUpList path, and the JSON object it returns is
 * parsed into a BevakaResponse. The constructor assembles a GsonRequest from fixed fields plus the
 * caller's parameter map and listener, and execute hands that request on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personfollowup.BevakaResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiFetchBevaka {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileBevaka/FollowUpList";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * Needs to match the listener's type argument, BevakaResponse.
     */
    private final Class mResponseClass = BevakaResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The map's keys and values go straight into the request as its parameters.
     */
    public ApiFetchBevaka(HashMap<String, String> parmRequest,
                               ApiListener<BevakaResponse> responseListener) {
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
     * Delegates to the stored GsonRequest.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
