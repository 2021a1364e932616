/*
 * Wraps one POST call to the GetDokHandlingsTyper path, and the single JSON object it returns is
 * read into a GetDokHandlingsTyperResponse. The constructor turns the caller's parameter map and
 * listener into one GsonRequest, and execute hands it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.getdochandlingtype.GetDokHandlingsTyperResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiCheckJournalExist {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "/Genomforande/MobileImplementationForm/GetDokHandlingsTyper";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * Must agree with the listener's type parameter, since GsonRequest is given both the class and
     * the listener.
     */
    private final Class mResponseClass = GetDokHandlingsTyperResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The parameter map is passed through to GsonRequest as given.
     */
    public ApiCheckJournalExist(HashMap<String, String> requestParam,
                                 ApiListener<GetDokHandlingsTyperResponse> responseListener) {
        mApiRequest = new GsonRequest<>(
                mHttpRequestType,
                mMethodName,
                requestParam,
                mResponseType,
                mResponseClass,
                responseListener
        );
    }

    /**
     * Runs the request prepared in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
