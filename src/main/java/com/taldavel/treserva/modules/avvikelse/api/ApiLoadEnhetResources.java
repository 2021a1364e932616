/*
 * Requests the resource list by POST and expects a JSON array back, mapped to ResursList elements.
 * One GsonRequest is built in the constructor from the fixed fields plus caller input, and execute
 * simply hands off to it.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_resource_list.ResursList;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLoadEnhetResources {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileAvvikelse/GetResurs";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    /**
     * Array class, kept in step with JSON_ARRAY above and with the listener's ResursList[] type
     * argument.
     */
    private final Class mResponseClass = ResursList[].class;
    private GsonRequest mApiRequest;

    /**
     * Builds the request immediately, so the params and listener given here are captured for
     * execute.
     */
    public ApiLoadEnhetResources(HashMap<String, String> params, ApiListener<ResursList[]> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    /**
     * Delegates to the request made at construction.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
