/*
 * Asks the Meddelande GetTreservaVersion endpoint by POST for version data and parses the reply as
 * AppVersion from the meddelande module. The constructor wraps the caller's body and listener into
 * a GsonRequest, and execute() starts it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.meddelande.api.appversion.AppVersion;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiVersionNumber {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Meddelande/MobileMessage/GetTreservaVersion";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This raw Class is not tied to the listener's type by the compiler, so keep it on AppVersion.
     */
    private final Class mResponseClass = AppVersion.class;
    private GsonRequest mApiRequest;

    /**
     * The body comes first and the listener second; the body is sent unchanged.
     */
    public ApiVersionNumber(HashMap<String, String> requestBody,ApiListener<AppVersion> listener){
        mApiRequest = new GsonRequest<AppVersion>(mHttpRequestType,
                mMethodName,
                requestBody,
                mResponseType,
                mResponseClass,
                listener);

    }

    public void execute(){
        mApiRequest.execute();
    }
}
