/*
 * Sends one POST request for a signing-list row's PDF document: the constructor builds a
 * GsonRequest from the caller's parameter map, the fixed endpoint path, a JSON-object response
 * type and the ViewPdfModelResponse class, and execute dispatches it, with the parsed result going
 * to the given listener.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.viewpdf.ViewPdfModelResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiViewPdfSignering {
	
    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "/Genomforande/MobileSigneringslista/GetSigningListaRowPDFDocument";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = ViewPdfModelResponse.class;
    private HashMap<String, String> params;

    public ApiViewPdfSignering(HashMap<String, String> params, ApiListener<ViewPdfModelResponse> responseListener) {

        this.params = params;
        mApiRequest = new GsonRequest<ViewPdfModelResponse>(mHttpRequestType, mMethodName, params,
                mResponseType, mResponseClass, responseListener);
    }

    /**
     * Runs the request built in the constructor; no new request is created per call.
     */
    public void execute() {
        mApiRequest.execute();
    }


}
