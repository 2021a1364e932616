/*
 * Wraps one POST call to the LockUnlock endpoint. The constructor builds a GsonRequest from the
 * caller's params, the listener and the fixed settings below, and execute() sends that stored
 * request, so construction must come before execute().
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.lockjournal.LockJournalResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiLockJournal {

    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/LockUnlock";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * The expected JSON object is mapped to LockJournalResponse, which matches the listener's type
     * parameter.
     */
    private final Class mResponseClass = LockJournalResponse.class;

    public ApiLockJournal(HashMap<String, String> params, ApiListener<LockJournalResponse>
            apiRequestListener) {

        mApiRequest = new GsonRequest<>(mHttpRequestType, mMethodName, params,
                mResponseType, mResponseClass, apiRequestListener);
    }

    public void execute() {
        mApiRequest.execute();
    }

}
