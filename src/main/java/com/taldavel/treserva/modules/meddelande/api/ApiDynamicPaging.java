/*
 * Sends one request to the "Meddelande/MobileMessage/DynamicPaging" path and hands the parsed
 * MessageListResponse to the caller's listener. The constructor only builds the GsonRequest, and
 * nothing is sent until execute() is called.
 */
package com.taldavel.treserva.modules.meddelande.api;

import com.taldavel.treserva.modules.meddelande.api.response.messagelist.MessageListResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.network.GsonRequest;

import java.util.HashMap;

public class ApiDynamicPaging {

    private GsonRequest mApiRequest;

    /**
     * The data map goes to GsonRequest as given, so its keys must be the ones the paging path
     * reads.
     */
    public ApiDynamicPaging(HashMap<String, String> data,
                            ApiListener<MessageListResponse> listener) {

        GsonRequest.ResponseType responseType =
            GsonRequest.ResponseType.JSON_OBJECT;


        mApiRequest = new GsonRequest<>(
            1,
            "Meddelande/MobileMessage/DynamicPaging",
            data,
            responseType,
            MessageListResponse.class,
            listener
        );
    }

    public void execute() {
        mApiRequest.execute();
    }
}
