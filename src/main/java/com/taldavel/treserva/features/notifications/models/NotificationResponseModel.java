package com.taldavel.treserva.features.notifications.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Today's tasks to remind of. The list is null when the key is missing.
 */
public class NotificationResponseModel {

    @SerializedName("Response")
    @Expose
    private List<Response> response = null;

    public List<Response> getResponse() {
        return response;
    }

}
