/*
 * Unlocks an implementation form by POST to MobileImplementationForm/UnlockForm. The reply is
 * parsed as CopyPlanResponse and handed to the listener. The constructor assembles the GsonRequest
 * from the fixed settings and the caller's body; execute() starts it.
 */
package com.taldavel.treserva.modules.genomforande.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.genomforande.api.response.copygfplan.CopyPlanResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;
import com.taldavel.treserva.network.GsonRequest.ResponseType;

import java.util.HashMap;

public class ApiUnlockGfPlan {

    private final int mHttpRequestType = Request.Method.POST;
    private final String mMethodName = "Genomforande/MobileImplementationForm/UnlockForm";
    private final ResponseType mResponseType = ResponseType.JSON_OBJECT;
    /**
     * This raw Class must stay in step with the listener's CopyPlanResponse type argument, since
     * the compiler does not link them.
     */
    private final Class mResponseClass = CopyPlanResponse.class;
    private GsonRequest mApiRequest;



    public ApiUnlockGfPlan(HashMap<String, String> requestBody,ApiListener<CopyPlanResponse> listener){



        mApiRequest=new GsonRequest<CopyPlanResponse>(mHttpRequestType,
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
