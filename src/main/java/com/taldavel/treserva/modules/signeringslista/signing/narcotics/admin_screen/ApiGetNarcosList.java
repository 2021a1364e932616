/*
 * Wraps a single POST call to the narcotics-tasks-for-signing-list endpoint. The constructor
 * builds a GsonRequest from the fixed method, path and JSON-object response type, plus the
 * caller's post parameters and listener. execute() then sends that prepared request, and a
 * GetDataSigneringListaResponse is delivered through the supplied listener.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetNarcosList {

    private GsonRequest mApiRequest;

    // Built in API Constants
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "/Genomforande/MobileSigneringslista/GetNarcoticsTasksForSigningList";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = GetDataSigneringListaResponse.class;

    public ApiGetNarcosList(ApiListener<GetDataSigneringListaResponse> responseListener,
                            HashMap<String, String> postParams) {
        // The request is built once here, so the post parameters are fixed for the lifetime of
        // this object.
        mApiRequest = new GsonRequest<>(mHttpRequestType, mMethodName,
                postParams, mResponseType, GetDataSigneringListaResponse.class, responseListener);
    }

    /**
     * Each call reuses the request built in the constructor rather than building a new one.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
