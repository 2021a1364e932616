/*
 * Saves a daily log entry by POST to SaveDailyLogforMobile and maps the reply to
 * SaveDailyLogResponse for the listener. The GsonRequest is put together once in the constructor
 * from the fixed fields and the caller's body; execute() starts it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.savedailylog.SaveDailyLogResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiPersonSaveDailyLog {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileCreate/SaveDailyLogforMobile";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This raw Class is not checked against the listener's type argument, so both must name
     * SaveDailyLogResponse.
     */
    private final Class mResponseClass = SaveDailyLogResponse.class;
    private GsonRequest mApiRequest;


    /**
     * The body map is handed over unchanged; this wrapper adds and validates no keys.
     */
    public ApiPersonSaveDailyLog(ApiListener<SaveDailyLogResponse> listener, HashMap<String, String> requestBody){
        mApiRequest = new GsonRequest<SaveDailyLogResponse>(mHttpRequestType,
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
