/*
 * Wraps a request to the "Meddelande/MobileMessage/DeleteMeddelande" path. It passes the caller's
 * map as is and parses the JSON object reply into MessageDelete for the listener. The constructor
 * builds the request and execute() sends it.
 */
package com.taldavel.treserva.modules.meddelande.api;

import com.taldavel.treserva.modules.meddelande.api.delete_message.MessageDelete;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiMessageDelete {
    /**
     * Built once in the constructor, and execute() only delegates to it.
     */
    private GsonRequest mApiRequest;

    public ApiMessageDelete(HashMap<String, String> data, ApiListener<MessageDelete> listener) {

        GsonRequest.ResponseType responseType =
            GsonRequest.ResponseType.JSON_OBJECT;


        mApiRequest = new GsonRequest<>(
            1,
            "Meddelande/MobileMessage/DeleteMeddelande",
            data,
            responseType,
            MessageDelete.class,
            listener
        );
    }

    public void execute() {
        mApiRequest.execute();
    }
}
