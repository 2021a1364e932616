/*
 * Wraps one GET call to the document-list endpoint. The constructor builds a GsonRequest from the
 * fixed method, path, JSON-object response type and GetDocumentListResponse class, plus the
 * caller's parameters and listener. execute starts that same request object.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.permission;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.search.document.api.permission.response.GetDocumentListResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetDocumentList {

    private final int mHttpRequestType = Request.Method.GET;
    private GsonRequest mApiRequest;
    private final String mMethodName = "Genomforande/MobilePerson/GetDocumentList";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = GetDocumentListResponse.class;

    public ApiGetDocumentList(HashMap<String, String> pHashMap, ApiListener<GetDocumentListResponse> pListener) {
        mApiRequest = new GsonRequest<GetDocumentListResponse>(mHttpRequestType, mMethodName, pHashMap, mResponseType, mResponseClass, pListener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
