/*
 * Posts to the login endpoint that checks the authentication type and expects a JSON object mapped
 * to CheckLoginAuthenticationResponse. The constructor assembles a single GsonRequest from fixed
 * fields and the caller's parameters and listener; execute passes control to it.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.avvikelse.api.response.CheckLoginAuthenticationResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLoginAuthenticationCheck {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileLogin/CheckAuthenticationType";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * Raw Class value; it must name the same type as the listener's argument, as the compiler will
     * not enforce the match.
     */
    private final Class mResponseClass = CheckLoginAuthenticationResponse.class;
    private GsonRequest mApiRequest;

    /**
     * Parameters and listener are fixed here for the life of this object.
     */
    public ApiLoginAuthenticationCheck(HashMap<String, String> params, ApiListener<CheckLoginAuthenticationResponse> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    /**
     * Returns nothing; the outcome reaches the caller only through the listener.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
