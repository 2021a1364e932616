/*
 * Wraps one POST call to the document search endpoint, built like the document-list call but with
 * POST and with SearchDocumentResponseModel as the parsed type. The request is created once in the
 * constructor from the caller's string parameters and listener, and execute starts it.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.search_document;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response.SearchDocumentResponseModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSearchDocuments {

    private final int mHttpRequestType = Request.Method.POST;
    private GsonRequest mApiRequest;
    private final String mMethodName = "Genomforande/MobileSearch/SearchDocuments";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = SearchDocumentResponseModel.class;

    public ApiSearchDocuments(HashMap<String, String> pHashMap, ApiListener<SearchDocumentResponseModel> pListener) {
        mApiRequest = new GsonRequest<SearchDocumentResponseModel>(mHttpRequestType, mMethodName, pHashMap, mResponseType, mResponseClass, pListener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
