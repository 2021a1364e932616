/*
 * Wraps one POST to the MobileLogin CheckSithAuth method as a GsonRequest that sends no parameters
 * and maps the JSON object reply onto CheckSithAuth for the listener.
 */
package com.taldavel.treserva.modules.login.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.login.api.response.checksithauth.CheckSithAuth;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

public class ApiCheckSithAuth {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileLogin/CheckSithAuth";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    /**
     * Raw Class, so the compiler does not check it against the listener's CheckSithAuth type; keep
     * the two in step when changing either.
     */
    private final Class mResponseClass = CheckSithAuth.class;
    private GsonRequest mApiRequest;


    public ApiCheckSithAuth(ApiListener<CheckSithAuth> listener) {

        mApiRequest = new GsonRequest<>(mHttpRequestType,
                mMethodName,
                null,
                mResponseType,
                mResponseClass,
                listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
