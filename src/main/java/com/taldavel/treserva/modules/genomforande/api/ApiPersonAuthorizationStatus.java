/*
 * Wraps one POST call to the MobilePerson AllAuthrozationstatus path, and the JSON object it
 * returns is read into a PersonAuthorizationResponse. The constructor puts fixed settings, the
 * caller's parameter map and the listener into a single GsonRequest, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personauthorization.PersonAuthorizationResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiPersonAuthorizationStatus {
    private final int mHttpRequestType = Request.Method.POST;
    /**
     * The path string is sent exactly as written here.
     */
    private final String mMethodName = "Genomforande/MobilePerson/AllAuthrozationstatus";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = PersonAuthorizationResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The listener comes first and the parameters second, as in the other MobilePerson wrappers
     * shown.
     */
    public ApiPersonAuthorizationStatus(ApiListener<PersonAuthorizationResponse> responseListener,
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
     * Sends through the GsonRequest built in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
