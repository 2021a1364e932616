/*
 * Builds a request to the "Meddelande/MobileMessage/Index" path and parses its JSON object reply
 * into MessageListResponse, the same type the paging request returns. execute() sends it.
 */
package com.taldavel.treserva.modules.meddelande.api;

import com.taldavel.treserva.modules.meddelande.api.response.messagelist.MessageListResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

public class ApiGetMessageIndex {

    private GsonRequest mApiRequest;

    public ApiGetMessageIndex(ApiListener<MessageListResponse> listener) {

        GsonRequest.ResponseType responseType =
            GsonRequest.ResponseType.JSON_OBJECT;

        // Null stands where the other wrappers pass a parameter map, so this request carries no
        // caller-supplied values.
        mApiRequest = new GsonRequest<>(
            1,
            "Meddelande/MobileMessage/Index",
            null,
            responseType,
            MessageListResponse.class,
            listener
        );
    }

    public void execute() {
        mApiRequest.execute();
    }
}
