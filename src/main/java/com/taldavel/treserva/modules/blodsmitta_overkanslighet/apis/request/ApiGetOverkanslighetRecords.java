/*
 * Wraps one POST call that fetches overkanslighet records. The constructor prepares a GsonRequest
 * from the fixed method path and the caller's parameters, and execute sends it. The JSON object
 * reply is parsed into GetOverkanslighetModel and given to the listener. The layout matches
 * ApiGetOverkanslighetDataIcon, and only the path and the response class differ.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.request;

import com.android.volley.Request;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.GetOverkanslighetModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetOverkanslighetRecords {
    /*
     * Class for fetching blodsmitta & overkanlighet information from API
     * EndPoint: Genomforande/MobilePersonBlodsmittaOverkanslighet/OverkanslighetData
     * */
    private final int mHttpRequestType;
    private final String mMethodName;
    private final GsonRequest.ResponseType mResponseType;
    private final Class mResponseClass;
    private GsonRequest mApiRequest;

    public ApiGetOverkanslighetRecords(ApiListener<GetOverkanslighetModel> apiListener, HashMap<String, String> requestParams) {
        mHttpRequestType = Request.Method.POST;
        mMethodName = "Genomforande/MobilePersonBlodsmittaOverkanslighet/OverkanslighetData";
        mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
        mResponseClass = GetOverkanslighetModel.class;
        // Only prepared here and not sent, so the caller chooses when execute runs.
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName, requestParams, mResponseType, mResponseClass, apiListener);
    }

    public void execute() {
        // Sends the one request that was built at construction.
        mApiRequest.execute();
    }
}
