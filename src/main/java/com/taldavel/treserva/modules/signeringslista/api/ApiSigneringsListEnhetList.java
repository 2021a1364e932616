/*
 * Gets the Enhet list with a POST to GetEnhetList that carries no parameters, and parses the reply
 * into SigneringslistaEnhetListResponse, a class from the searcharbetsuppgifter response package.
 * execute sends the request built in the constructor.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.SigneringslistaEnhetListResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

public class ApiSigneringsListEnhetList {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetEnhetList";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = SigneringslistaEnhetListResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    public ApiSigneringsListEnhetList(ApiListener<SigneringslistaEnhetListResponse> listener) {

        // null is passed for the parameter map, as this constructor accepts no caller input.
        mApiRequest = new GsonRequest<SigneringslistaEnhetListResponse>(mHttpRequestType,
                mMethodName,
                null,
                mResponseType,
                mResponseClass,
                listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
