/*
 * Prepares and sends one POST to the /Genomforande/MobileVardplanApp/SaveAnteckning path, with
 * TidigareVardplan as the expected JSON-object response. The constructor only builds the
 * GsonRequest from the caller's params and listener, and nothing is sent until execute is called.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.vardplan.TidigareVardplan;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiVardplanSaveAnteckning
{
    private final String mMethodName;
    private final com.taldavel.treserva.network.GsonRequest mApiRequest;
    private final Class mResponseClass;
    private final GsonRequest.ResponseType mResponseType;
    private final int mHttpRequestType;

    public ApiVardplanSaveAnteckning(HashMap<String, String> params, ApiListener<TidigareVardplan> listener)
    {
        this.mHttpRequestType = Request.Method.POST;
        this.mMethodName = "/Genomforande/MobileVardplanApp/SaveAnteckning";
        this.mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
        this.mResponseClass = TidigareVardplan.class;

        this.mApiRequest = new GsonRequest<TidigareVardplan>(this.mHttpRequestType, this.mMethodName, params, this.mResponseType, mResponseClass, listener);
    }

    /**
     * Runs the request built in the constructor; calling it again reuses that same request object
     * and the same params.
     */
    public void execute()
    {
        this.mApiRequest.execute();
    }
}
