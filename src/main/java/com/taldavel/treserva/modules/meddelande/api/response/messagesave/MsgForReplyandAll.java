/*
 * Gson model for the reply and reply-all recipient data of a message: two String fields and two
 * lists of strings, each read under its SerializedName key.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagesave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MsgForReplyandAll {

    @SerializedName("ReplyForwardTo")
    @Expose
    private String replyForwardTo;
    @SerializedName("ReplyAllTo")
    @Expose
    private String replyAllTo;
    /**
     * Starts as an empty list because Gson uses the no-argument constructor, which runs this
     * initializer. A missing key therefore yields an empty list, not null, but an explicit JSON
     * null replaces it.
     */
    @SerializedName("ReplyForwardMottagare")
    @Expose
    private List<String> replyForwardMottagare = new ArrayList<String>();
    @SerializedName("ReplyAllMottagare")
    @Expose
    private List<String> replyAllMottagare = new ArrayList<String>();

    public String getReplyForwardTo() {
        return replyForwardTo;
    }

    public void setReplyForwardTo(String replyForwardTo) {
        this.replyForwardTo = replyForwardTo;
    }

    public String getReplyAllTo() {
        return replyAllTo;
    }

    public void setReplyAllTo(String replyAllTo) {
        this.replyAllTo = replyAllTo;
    }

    public List<String> getReplyForwardMottagare() {
        return replyForwardMottagare;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through the
     * getter.
     */
    public void setReplyForwardMottagare(List<String> replyForwardMottagare) {
        this.replyForwardMottagare = replyForwardMottagare;
    }

    public List<String> getReplyAllMottagare() {
        return replyAllMottagare;
    }

    public void setReplyAllMottagare(List<String> replyAllMottagare) {
        this.replyAllMottagare = replyAllMottagare;
    }

}
