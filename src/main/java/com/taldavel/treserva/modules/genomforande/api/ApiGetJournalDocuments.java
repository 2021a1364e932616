/*
 * Wraps one POST call to GetJournalDocuments, and the JSON array it returns is parsed into
 * JournalListResponseModel objects. The constructor builds one GsonRequest from fixed settings
 * plus the caller's parameter map and listener, and execute passes it on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning.JournalListResponseModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetJournalDocuments {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "/Genomforande/MobileImplementationForm/GetJournalDocuments";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    /**
     * The array class goes with the JSON_ARRAY response type, so the listener receives
     * JournalListResponseModel[], not a single model.
     */
    private final Class mResponseClass = JournalListResponseModel[].class;
    private GsonRequest mApiRequest;

    /**
     * Parameters first and listener second.
     */
    public ApiGetJournalDocuments(HashMap<String, String> requestParam,
                                 ApiListener<JournalListResponseModel[]> responseListener) {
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
     * Delegates to the GsonRequest made in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
