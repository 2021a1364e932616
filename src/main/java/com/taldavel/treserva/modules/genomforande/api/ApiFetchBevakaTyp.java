/*
 * Wraps one POST call to the MobileBevaka GetBevakaTyp path, and the JSON object it returns is
 * parsed into a BevakaTypResponse. The constructor builds a single GsonRequest from fixed
 * settings, the caller's parameters and the listener, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personfollowuptype.BevakaTypResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiFetchBevakaTyp {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileBevaka/GetBevakaTyp";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = BevakaTypResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener comes first and the parameter map second, which is the reverse of
     * ApiFetchBevaka, so callers must keep the order right.
     */
    public ApiFetchBevakaTyp(ApiListener<BevakaTypResponse> responseListener,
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
     * Runs the request built in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
