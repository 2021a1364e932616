package com.taldavel.treserva.modules.avvikelse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CheckLogin when the password is not accepted. isBlocked is read as text, so a JSON
 * true arrives as "true".
 */
public class SkyddadPersonAuthLoginResponse {

    @SerializedName("isBlocked")
    @Expose
    private String isBlocked;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    public String getIsBlocked() {
        return isBlocked;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
