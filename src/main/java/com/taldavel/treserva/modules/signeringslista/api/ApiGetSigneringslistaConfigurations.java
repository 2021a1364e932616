/*
 * Fetches the Enhet configuration through a POST to GetEnhetConfiguration without parameters, and
 * parses the JSON object into an EnhetConfigurationResponse for the listener. The request object
 * is created in the constructor and sent by execute.
 */
package com.taldavel.treserva.modules.signeringslista.api;

import com.android.volley.Request;
import com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration.EnhetConfigurationResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

public class ApiGetSigneringslistaConfigurations {
    /* services call config*/
    private final String mMethodName = "/Genomforande/MobileSigneringslista/GetEnhetConfiguration";
    private final int mHttpRequestType = Request.Method.POST;
    private final GsonRequest.ResponseType mResponseType = GsonRequest.ResponseType.JSON_OBJECT;
    private final Class mResponseClass = EnhetConfigurationResponse.class;


    /* Each services lib */
    private GsonRequest mApiRequest;

    /**
     * The listener is fixed at construction, so using a different listener needs a new instance.
     */
    public ApiGetSigneringslistaConfigurations(ApiListener<EnhetConfigurationResponse> listener) {

        mApiRequest = new GsonRequest<EnhetConfigurationResponse>(mHttpRequestType,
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
