/*
 * Prepares a POST that asks for the delegation list as a PDF document, using parameters the caller
 * supplies. The reply is parsed as one JSON object into ViewPdfModelResponse, the response type
 * shared with the signeringslista module, and is sent only when execute runs.
 */
package com.taldavel.treserva.modules.delegering.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.viewpdf.ViewPdfModelResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiViewPdfDelegation {
    private GsonRequest mApiRequest;

    public ApiViewPdfDelegation(HashMap<String, String> requestMap, ApiListener<ViewPdfModelResponse> listener) {
        mApiRequest = new GsonRequest(Request.Method.POST, "Genomforande/MobileDelegering/DelegeringListPDFDocument", requestMap, GsonRequest.ResponseType.JSON_OBJECT, ViewPdfModelResponse.class, listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
