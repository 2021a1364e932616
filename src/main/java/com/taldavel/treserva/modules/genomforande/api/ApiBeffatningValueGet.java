/*
 * Wraps one POST call to the GetBefattningCollection path, and the JSON array it returns is parsed
 * into BeffatningResponseModelList objects. The constructor builds a single GsonRequest from the
 * fixed settings below plus the caller's parameters and listener, and execute passes that request
 * on.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning.BeffatningResponseModelList;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiBeffatningValueGet {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "/Genomforande/MobileImplementationForm/GetBefattningCollection";
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_ARRAY;
    /**
     * The array class matches the JSON_ARRAY response type, so the listener is typed for
     * BeffatningResponseModelList[].
     */
    private final Class mResponseClass = BeffatningResponseModelList[].class;
    private GsonRequest mApiRequest;

    /**
     * Parameters come first and the listener second; some sibling wrappers take them in the other
     * order.
     */
    public ApiBeffatningValueGet(HashMap<String, String> requestParam,
                         ApiListener<BeffatningResponseModelList[]> responseListener) {
        mApiRequest = new GsonRequest<>(
                mHttpRequestType,
                mMethodName,
                requestParam,
                mResponseType,
                mResponseClass,
                responseListener
        );
    }

    /**
     * Delegates to the GsonRequest built in the constructor, whose listener gets the outcome.
     */
    public void execute() {
        mApiRequest.execute();
    }
}
