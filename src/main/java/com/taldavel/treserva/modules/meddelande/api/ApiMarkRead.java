/*
 * Wraps a request to the "Meddelande/MobileMessage/MarkasRead" path. The caller's map goes in
 * unchanged, the JSON object reply is parsed into MarkAsRead for the listener, and the request is
 * sent only by execute().
 */
package com.taldavel.treserva.modules.meddelande.api;

import com.taldavel.treserva.modules.meddelande.api.mark_read.MarkAsRead;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiMarkRead {

    private GsonRequest mApiRequest;

    public ApiMarkRead(HashMap<String, String> data, ApiListener<MarkAsRead> listener) {

        GsonRequest.ResponseType responseType =
            GsonRequest.ResponseType.JSON_OBJECT;


        mApiRequest = new GsonRequest<>(
            1,
            "Meddelande/MobileMessage/MarkasRead",
            data,
            responseType,
            MarkAsRead.class,
            listener
        );
    }

    /**
     * Only delegates, because the request was fixed at construction.
     */
    public void execute() {
        mApiRequest.execute();
    }

}
