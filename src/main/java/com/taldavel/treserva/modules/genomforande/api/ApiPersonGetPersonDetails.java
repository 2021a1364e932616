/*
 * Builds and sends a POST to GetPersonDetails after adding the current brukare's process id to the
 * caller's parameters. The BrukareInfo singleton is read inside the constructor, so the request
 * carries the id that was set at construction time. execute() only starts the request built
 * earlier.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonDetailsResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.HashMap;

public class ApiPersonGetPersonDetails {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/GetPersonDetails";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    private final Class mResponseClass = PersonDetailsResponse.class;
    private GsonRequest mApiRequest;


    public ApiPersonGetPersonDetails(ApiListener<PersonDetailsResponse> listener, HashMap<String, String> params){

        // This writes into the caller's map and replaces any processId already there. getBrukare()
        // is dereferenced without a check, so a brukare must be set first, and a null params map
        // throws here.
        params.put("processId", CheckUtils.isNull(BrukareInfo.getInstance().getBrukare().getProcessid())? null :BrukareInfo.getInstance().getBrukare().getProcessid());
        mApiRequest = new GsonRequest<PersonDetailsResponse>(mHttpRequestType,
                mMethodName,
                params,
                mResponseType,
                mResponseClass,
                listener);

    }

    public void execute(){
        mApiRequest.execute();
    }
}
