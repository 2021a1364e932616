/*
 * Wraps one POST call for journal details, decoded from a JSON object into
 * PersonJournalDetailsResponse. The constructor prepares the GsonRequest with the caller's params
 * and listener, and execute() sends it.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.PersonJournalDetailsResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiPersonJournalDetails {

    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/GetJournalDetails";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    private final Class mResponseClass = PersonJournalDetailsResponse.class;

    /**
     * The listener comes first here, while ApiLockJournal and ApiSaveJournal take params first, so
     * callers must match this order.
     */
    public ApiPersonJournalDetails(ApiListener<PersonJournalDetailsResponse>
                                   apiRequestListener, HashMap<String, String> params) {

        mApiRequest = new GsonRequest<PersonJournalDetailsResponse>(mHttpRequestType, mMethodName, params,
                mResponseType, mResponseClass, apiRequestListener);

    }

    /**
     * Sends the request built in the constructor, and calling it again reuses the same GsonRequest
     * object.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
