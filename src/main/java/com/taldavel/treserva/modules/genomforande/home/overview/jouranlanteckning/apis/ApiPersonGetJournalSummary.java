/*
 * Wraps one POST call that fetches a person's journal summary as a JSON array. The constructor
 * builds the GsonRequest once and execute() sends it, so each instance holds a single prepared
 * request.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personjournal.PersonJournalResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiPersonGetJournalSummary {

    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobilePerson/GetJournalSummary";
    private final ResponseType mResponseType = ResponseType.JSON_ARRAY;
    /**
     * An array class is used because the response type is JSON_ARRAY, and the listener is typed to
     * the same array.
     */
    private final Class mResponseClass = PersonJournalResponse[].class;

    public ApiPersonGetJournalSummary(ApiListener<PersonJournalResponse[]>
                                      apiRequestListener, HashMap<String, String> params) {
        mApiRequest = new GsonRequest<PersonJournalResponse[]>(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass,
                apiRequestListener);
    }

    public void execute() {
        mApiRequest.execute();
    }

}
