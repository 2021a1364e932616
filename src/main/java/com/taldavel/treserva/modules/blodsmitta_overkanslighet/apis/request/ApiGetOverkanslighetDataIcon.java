/*
 * Wraps one POST call that asks the server whether blodsmitta and overkanslighet data exist for
 * the given parameters. The constructor builds a GsonRequest from the fixed method path and the
 * caller's parameters. The JSON object it returns is parsed into GetOverkanslighetIconModel and
 * passed to the listener. Building the object does not send anything; execute must be called.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.request;

import com.android.volley.Request;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.GetOverkanslighetIconModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetOverkanslighetDataIcon {
     /*
     * Class for checking from API whether blodsmitta & overkanslighet data is available
     * EndPoint: Genomforande/MobilePersonBlodsmittaOverkanslighet/BlodSmittaAndOverkanslighetDataAvailabilityCheck
     * */
    private final int mHttpRequestType;
    private final String mMethodName;
    private final GsonRequest.ResponseType mResponseType;
    /**
     * The class into which the response body is parsed. It must match the listener's type
     * parameter.
     */
    private final Class mResponseClass;
    private GsonRequest mApiRequest;

    public ApiGetOverkanslighetDataIcon(ApiListener<GetOverkanslighetIconModel> apiListener, HashMap<String, String> requestParams) {
        mHttpRequestType = Request.Method.POST;
        mMethodName = "Genomforande/MobilePersonBlodsmittaOverkanslighet/BlodSmittaAndOverkanslighetDataAvailabilityCheck";
        mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
        mResponseClass = GetOverkanslighetIconModel.class;
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName, requestParams, mResponseType, mResponseClass, apiListener);
    }

    public void execute() {
        // Hands the request prepared in the constructor to GsonRequest.execute.
        mApiRequest.execute();
    }
}
