/*
 * Posts the caller's search parameters to SearchPersonResult and parses the JSON object reply into
 * SigneringsSearchPersonResultResponse, which then reaches the listener. The constructor creates
 * the request and execute sends it; no other state is kept.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.searchperson.SigneringsSearchPersonResultResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSearchPersonResultSignerinsLista {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/SearchPersonResult";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = SigneringsSearchPersonResultResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * The listener's generic type must match mResponseClass, because both describe the same reply.
     */
    public ApiSearchPersonResultSignerinsLista(ApiListener<SigneringsSearchPersonResultResponse> listener, HashMap<String, String> params) {

        mApiRequest = new GsonRequest<SigneringsSearchPersonResultResponse>(mHttpRequestType,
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
