/*
 * Wraps one POST call that unlocks a journal. The constructor builds the GsonRequest and execute()
 * sends it, with the reply requested as a JSON string rather than an object.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.lockjournal.LockJournalResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiUnlockJournal {

    private GsonRequest mApiRequest;
    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/UnlockJournal";
    private final ResponseType mResponseType = ResponseType.JSON_STRING;
    private final Class mResponseClass = LockJournalResponse.class;

    /**
     * The listener is typed to String to match JSON_STRING, yet mResponseClass is still passed to
     * GsonRequest, and how that class is used for a string reply is decided inside GsonRequest.
     */
    public ApiUnlockJournal(HashMap<String, String> params,
                            ApiListener<String> apiRequestListener) {

        mApiRequest = new GsonRequest<String>(mHttpRequestType, mMethodName, params,
                mResponseType, mResponseClass, apiRequestListener);
    }

    public void execute() {
        mApiRequest.execute();
    }

}
