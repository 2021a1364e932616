/*
 * Runs a person search by POST to SearchPersonResult, with the reply parsed as
 * SearchPersonResultResponse for the listener. The search criteria come entirely from the caller's
 * body map, which is wrapped unchanged into a GsonRequest in the constructor; execute() starts it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.SearchPersonResultResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiSearchPersonResult {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileSearch/SearchPersonResult";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * Being a raw Class, this is not checked against ApiListener<SearchPersonResultResponse>;
     * change both together.
     */
    private final Class mResponseClass = SearchPersonResultResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The body is the first argument and the listener the second.
     */
    public ApiSearchPersonResult(HashMap<String, String> requestBody,ApiListener<SearchPersonResultResponse> listener){
        mApiRequest = new GsonRequest<SearchPersonResultResponse>(mHttpRequestType,
                mMethodName,
                requestBody,
                mResponseType,
                mResponseClass,
                listener);

    }

    public void execute(){
        mApiRequest.execute();
    }
}
