/*
 * Wraps a POST to GetPlanCloseStatusMobile whose reply is read as a JSON string rather than an
 * object, so the listener receives a plain String. The constructor assembles the GsonRequest and
 * execute() starts it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiPersonPlanStatusCheck {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/GetPlanCloseStatusMobile";
    /**
     * JSON_STRING goes with String.class below and with the ApiListener<String> in the
     * constructor; keep all three in step.
     */
    private final ResponseType mResponseType = ResponseType.JSON_STRING;
    private final Class mResponseClass = String.class;
    private GsonRequest mApiRequest;

    /**
     * Takes the body first and the listener second, the reverse of the summary and daily-log
     * wrappers.
     */
    public ApiPersonPlanStatusCheck(HashMap<String, String> requestBody, ApiListener<String> listener) {
        mApiRequest= new GsonRequest<String>(mHttpRequestType,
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
