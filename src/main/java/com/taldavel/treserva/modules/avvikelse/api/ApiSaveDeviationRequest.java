/*
 * Posts a deviation record for saving and expects a JSON array of AvvikelseDataSavedResponse items
 * back. The constructor bundles the fixed path, array format and element type with the caller's
 * parameters and listener into one GsonRequest, which execute then delegates to.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_data_saved.AvvikelseDataSavedResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiSaveDeviationRequest {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileAvvikelse/SaveDeviationNativeApp";
    /**
     * The reply is read as an array even for one saved record, which is why the class below is an
     * array type.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    private final Class mResponseClass = AvvikelseDataSavedResponse[].class;
    private GsonRequest mApiRequest;

    /**
     * The fields to save travel in the params map given here; it is handed to the request at
     * construction.
     */
    public ApiSaveDeviationRequest(HashMap<String, String> params, ApiListener<AvvikelseDataSavedResponse[]> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    /**
     * Delegates to the prepared request; results arrive via the listener.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
