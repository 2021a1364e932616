/*
 * Top-level Gson model for a message save reply: a success flag and the saved Message.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagesave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageSaveResponse {

    /**
     * Boxed, so a missing flag reads as null, not false.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("Message")
    @Expose
    private Message message;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

}
