/*
 * Posts the caller's parameters to GetDataSigneringsListaPerson and parses the reply into
 * GetDataSigneringListaResponse, the same response class ApiGetDataSigneringsLista uses, so one
 * listener type serves both. execute forwards to the request built in the constructor.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetDataSigneringsListaPerson {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetDataSigneringsListaPerson";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * This response type is shared with the list-wide call; changing it here would split the two
     * listener types.
     */
    private final Class mResponseClass = GetDataSigneringListaResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    public ApiGetDataSigneringsListaPerson(ApiListener<GetDataSigneringListaResponse> listener, HashMap<String, String> params) {

        mApiRequest = new GsonRequest<GetDataSigneringListaResponse>(mHttpRequestType,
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
