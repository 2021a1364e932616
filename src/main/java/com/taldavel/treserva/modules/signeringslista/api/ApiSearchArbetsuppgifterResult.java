/*
 * Runs the SearchArbetsuppgifterResult query. The caller's parameters go out in one POST, and the
 * JSON object reply is parsed into SearchArbetsuppgfiterResponse for the listener. The request
 * exists from construction onward, and execute sends it.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SearchArbetsuppgfiterResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSearchArbetsuppgifterResult {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/SearchArbetsuppgifterResult";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = SearchArbetsuppgfiterResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * The listener comes first and the parameter map second, matching the other search and data
     * wrappers.
     */
    public ApiSearchArbetsuppgifterResult(ApiListener<SearchArbetsuppgfiterResponse> listener, HashMap<String, String> params) {

        mApiRequest = new GsonRequest<SearchArbetsuppgfiterResponse>(mHttpRequestType,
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
