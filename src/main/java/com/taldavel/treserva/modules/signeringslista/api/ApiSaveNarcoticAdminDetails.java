/*
 * Posts the caller's parameters to SavesignNarcoticsJson and parses the JSON object reply into
 * SaveNarcoticsDetailsAdminResponse for the listener. The request is prepared in the constructor
 * and sent only when execute is called.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.savenarcoticadmindetails.SaveNarcoticsDetailsAdminResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSaveNarcoticAdminDetails {
    /* services call config*/
    private final String mMethodName = "Genomforande/MobileSigneringslista/SavesignNarcoticsJson";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = SaveNarcoticsDetailsAdminResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * The argument order is params then listener, the reverse of the list and search wrappers.
     */
    public ApiSaveNarcoticAdminDetails(HashMap<String, String> params, ApiListener<SaveNarcoticsDetailsAdminResponse> listener) {

        mApiRequest = new GsonRequest<SaveNarcoticsDetailsAdminResponse>(mHttpRequestType,
                mMethodName,
                params,
                mResponseType,
                mResponseClass,
                listener);
    }


    public void execute() {
        mApiRequest.execute();
    }
}
