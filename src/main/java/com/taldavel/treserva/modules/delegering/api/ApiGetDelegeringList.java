/*
 * Wraps one POST request that fetches the delegation list. The GsonRequest is built in the
 * constructor with a JSON-array response type, so the listener receives a DelegationListModel[];
 * nothing is sent until execute is called.
 */
package com.taldavel.treserva.modules.delegering.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.delegering.response.DelegationListModel;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiGetDelegeringList {

    private GsonRequest mApiRequest;
    /**
     * Passed to the request as its parameters; nothing in this class adds entries, so the list
     * request goes out with an empty map.
     */
    HashMap<String, String> params = new HashMap<>();

    public ApiGetDelegeringList(ApiListener<DelegationListModel[]> listener) {
        mApiRequest = new GsonRequest(Request.Method.POST, "Genomforande/MobileDelegering/DelegeringList", params, GsonRequest.ResponseType.JSON_ARRAY, DelegationListModel[].class, listener);
    }

    public void execute() {
        mApiRequest.execute();
    }
}
