/*
 * Wraps one POST call to the RegisteredMatVarden endpoint: the constructor builds a GsonRequest
 * from the fixed method name, the caller's params and RegisteredMatvardenModels as the target
 * class. The request is then sent on a later execute() call. Results reach the ApiListener passed
 * in, so constructing an instance does not send anything by itself.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.RegisteredMatvardenModels;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetRegisteredMatVarden {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileMatVarden/RegisteredMatVarden";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * A raw Class is passed on to GsonRequest; it must stay RegisteredMatvardenModels.class to
     * match the ApiListener type the constructor accepts.
     */
    private final Class mResponseClass = RegisteredMatvardenModels.class;
    private final GsonRequest mApiRequest;


    public ApiGetRegisteredMatVarden(HashMap<String,String> params,
                                     ApiListener<RegisteredMatvardenModels> apiListener) {

        // The request is built once here and kept, so every call to execute() on this instance
        // goes through the same params map given at construction.
        this.mApiRequest = new GsonRequest(mHttpRequestType, mMethodName, params, mResponseType,
                mResponseClass, apiListener);
    }

    public void execute(){
        mApiRequest.execute();
    }
}
