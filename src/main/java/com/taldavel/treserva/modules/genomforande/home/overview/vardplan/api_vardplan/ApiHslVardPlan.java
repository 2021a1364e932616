/*
 * Prepares and sends one POST to the Genomforande/MobileVardplanApp/Index path. The constructor
 * fixes the method, the path, a JSON-object response type and IbicHslVardPlanResponse as the
 * response class. It then builds a GsonRequest from the caller's params and listener, and execute
 * runs that request.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.api_vardplan;

import com.android.volley.Request;
import com.taldavel.treserva.model.vardplan.IbicHslVardPlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiHslVardPlan
{
    private final String mMethodName;
    private final GsonRequest mApiRequest;
    private final Class mResponseClass;
    private final GsonRequest.ResponseType mResponseType;
    private final int mHttpRequestType;

    public ApiHslVardPlan(HashMap<String, String> params, ApiListener<IbicHslVardPlanResponse> listener)
    {
        this.mHttpRequestType = Request.Method.POST;
        this.mMethodName = "Genomforande/MobileVardplanApp/Index";
        this.mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
        this.mResponseClass = IbicHslVardPlanResponse.class;

        // The request is built only once, here, so every execute call runs this same object with
        // the params given at construction.
        this.mApiRequest = new GsonRequest<IbicHslVardPlanResponse>(this.mHttpRequestType, this.mMethodName, params, this.mResponseType, mResponseClass, listener);
    }

    public void execute()
    {
        this.mApiRequest.execute();
    }
}
