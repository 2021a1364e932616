/*
 * Wraps a request to the "Meddelande/MobileMessage/Save" path. The constructor binds the caller's
 * map and a listener typed for MessageSaveResponse, and execute() sends the request.
 */
package com.taldavel.treserva.modules.meddelande.api;

import com.taldavel.treserva.modules.meddelande.api.response.messagesave.MessageSaveResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiMessageSave {

    /**
     * Held from construction, so execute() sends exactly the request built from the constructor's
     * arguments.
     */
    private GsonRequest mApiRequest;

    public ApiMessageSave(HashMap<String, String> data,
                                 ApiListener<MessageSaveResponse> listener) {

        GsonRequest.ResponseType responseType =
            GsonRequest.ResponseType.JSON_OBJECT;


        mApiRequest = new GsonRequest<>(
            1,
            "Meddelande/MobileMessage/Save",
            data,
            responseType,
            MessageSaveResponse.class,
            listener
        );
    }

    public void execute() {
        mApiRequest.execute();
    }
}
