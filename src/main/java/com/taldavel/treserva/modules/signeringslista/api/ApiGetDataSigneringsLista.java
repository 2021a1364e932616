/*
 * Builds one POST to GetDataSigneringLista from the caller's parameter map, and delivers the JSON
 * object reply, typed as GetDataSigneringListaResponse, to the listener. Nothing is sent until
 * execute is called.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetDataSigneringsLista {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/GetDataSigneringLista";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = GetDataSigneringListaResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * The keys and values are whatever the caller put in the map; this class adds none of its own.
     */
    public ApiGetDataSigneringsLista(ApiListener<GetDataSigneringListaResponse> listener, HashMap<String, String> params) {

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
