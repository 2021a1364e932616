/*
 * Sends person details by POST to SavePerson and returns the reply as PersonDetailsResponse, the
 * same type GetPersonDetails uses. Unlike that wrapper, it adds no processId, so the caller's body
 * is sent as given. execute() starts the request built in the constructor.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiSavePersonDetails {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/SavePerson";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This raw Class is not checked by the compiler, so keep it equal to the listener's
     * PersonDetailsResponse.
     */
    private final Class mResponseClass = PersonDetailsResponse.class;
    private GsonRequest mApiRequest;


    public ApiSavePersonDetails(ApiListener<PersonDetailsResponse> listener, HashMap<String, String> requestBody){
        mApiRequest = new GsonRequest<PersonDetailsResponse>(mHttpRequestType,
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
