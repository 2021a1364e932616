/*
 * Prepares a POST to the sign endpoint from parameters the caller supplies and parses the reply as
 * a single JSON object into SignedResponse. The constructor only builds the request and execute
 * sends it, so callers need both calls in that order.
 */
package com.taldavel.treserva.modules.delegering.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.delegering.api.modal.SignedResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSignDelegering {

    private GsonRequest mApiRequest;

    /**
     * The caller fills the params map; this class passes it through unchanged, without checking
     * any keys.
     */
    public ApiSignDelegering(ApiListener<SignedResponse> listener, HashMap<String, String> params) {
        mApiRequest = new GsonRequest(Request.Method.POST, "Genomforande/MobileDelegering/SignDelegering", params, GsonRequest.ResponseType.JSON_OBJECT, SignedResponse.class, listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
