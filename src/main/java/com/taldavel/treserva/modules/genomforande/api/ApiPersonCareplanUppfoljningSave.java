/*
 * Wraps one POST call to the MobileCreate SaveUppfoljining path, and the JSON object it returns is
 * parsed into a PersonCareUpfoljningSaveResponse. The constructor combines the caller's listener
 * and parameter map with fixed method, path and response settings into one GsonRequest, and
 * execute hands it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning.PersonCareUpfoljningSaveResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonCareplanUppfoljningSave {
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/SaveUppfoljining";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * The single-object class agrees with the JSON_OBJECT type.
     */
    private final Class mResponseClass = PersonCareUpfoljningSaveResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener is first and the parameters second.
     */
    public ApiPersonCareplanUppfoljningSave(ApiListener<PersonCareUpfoljningSaveResponse> responseListener,
                                            HashMap<String, String> parmRequest) {

        mApiRequest = new GsonRequest<>(
                mHttpRequestType,
                mMethodName,
                parmRequest,
                mResponseType,
                mResponseClass,
                responseListener
        );
    }

    /**
     * Delegates to the stored GsonRequest.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
