/*
 * Wraps one POST call to the journal check endpoint. The constructor packs the fixed path, the
 * caller's parameters and the listener into a single GsonRequest, and execute hands off to that
 * request, whose JSON object reply is typed as CheckJournalExistsResponse.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.avvikelse.api.response.CheckJournalExistsResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiCheckJournalNotExists {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileAvvikelse/CheckJournalNotExist";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * Raw Class, so the compiler cannot check it against the listener's type argument; both must
     * keep naming CheckJournalExistsResponse.
     */
    private final Class mResponseClass = CheckJournalExistsResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The params map and listener given here are the ones every later execute call uses, since the
     * request is built only once.
     */
    public ApiCheckJournalNotExists(HashMap<String, String> params, ApiListener<CheckJournalExistsResponse> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    /**
     * Returns nothing; any result reaches the caller through the listener passed to the
     * constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
