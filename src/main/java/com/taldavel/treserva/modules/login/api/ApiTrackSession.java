/*
 * Sends the caller's parameters as a POST to the MobileLogin TrackSessionTimeout method and
 * delivers the reply, parsed from a JSON object into TrackSession, to the listener.
 */
package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.login.api.response.tracksession.TrackSession;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiTrackSession {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileLogin/TrackSessionTimeout";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = TrackSession.class;
    private GsonRequest mApiRequest;

    /**
     * The request object is created here and reused by each execute() call, so one instance stands
     * for one fixed parameter set.
     */
    public ApiTrackSession(HashMap<String, String> params, ApiListener<TrackSession> listener) {
        mApiRequest = new GsonRequest<>(mHttpRequestType,
                mMethodName,
                params,
                mResponseType,
                mResponseClass,
                listener);
    }

    public void execute() {
        mApiRequest.execute();
    }

}
