/*
 * Fetches the list of activities with a POST whose reply is a JSON array. The constructor binds
 * the path, array reply format and element type ActivityList into one GsonRequest, and execute
 * passes control to that request, with results going to the listener.
 */
package com.taldavel.treserva.modules.avvikelse.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.ActivityList;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiLoadAvvikelseActivities {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileAvvikelse/GetAktivitet";
    /**
     * An array reply goes with an array class: JSON_ARRAY here matches ActivityList[].class and
     * the listener's ActivityList[] type.
     */
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    private final Class mResponseClass = ActivityList[].class;
    private GsonRequest mApiRequest;

    /**
     * Only the parameter map and listener vary between instances; everything else is fixed by the
     * fields above.
     */
    public ApiLoadAvvikelseActivities(HashMap<String, String> params, ApiListener<ActivityList[]> listener) {
        mApiRequest = new GsonRequest(mHttpRequestType, mMethodName,
                params, mResponseType, mResponseClass, listener);
    }

    /**
     * Delegates to the prepared request.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
