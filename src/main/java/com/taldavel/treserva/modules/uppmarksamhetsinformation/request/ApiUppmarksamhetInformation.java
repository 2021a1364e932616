/*
 * Wraps one POST call to the attention-information endpoint: the constructor builds a GsonRequest
 * from the fixed endpoint path, the caller's parameters and listener, and execute hands that
 * prepared request on. The result is parsed as a JSON array into UpparksamhetInformationResponse
 * elements. Each instance holds a single request, so the constructor always runs before execute.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.request;

import com.android.volley.Request;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UpparksamhetInformationResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiUppmarksamhetInformation {
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetUppmarksamhetInformation";
    private final GsonRequest.ResponseType mResponseType =
            GsonRequest.ResponseType.JSON_ARRAY;

    /**
     * The array class pairs with JSON_ARRAY so Gson reads a top-level JSON array straight into
     * UpparksamhetInformationResponse[].
     */
    private final Class mResponseClass = UpparksamhetInformationResponse[].class;
    private final int mHttpRequestType = Request.Method.POST;
    private GsonRequest mApiRequest;

    public ApiUppmarksamhetInformation(ApiListener<UpparksamhetInformationResponse[]> listener,
                                       HashMap<String, String> params) {
        mApiRequest = new GsonRequest<>(mHttpRequestType, mMethodName, params,
                mResponseType, mResponseClass, listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
