/*
 * Sends the POST that loads deviation form data. Construction fixes the endpoint path, the JSON
 * object reply format and the target class AvvikelseLoadDataResponse into one GsonRequest, and
 * execute delegates to it, so the caller supplies only parameters and a listener.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseLoadDataResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLoadAvvikelse {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileAvvikelse/LoadAvvikelseData";
    /**
     * JSON_OBJECT has to stay paired with a single-object class here; switching one without the
     * other breaks the mapping.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = AvvikelseLoadDataResponse.class;
    private GsonRequest mApiRequest;

    /**
     * The request object is created eagerly, so the params map is handed over at this point and
     * not when execute runs.
     */
    public ApiLoadAvvikelse(HashMap<String, String> params, ApiListener<AvvikelseLoadDataResponse> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    /**
     * Delegates to the request built in the constructor.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
