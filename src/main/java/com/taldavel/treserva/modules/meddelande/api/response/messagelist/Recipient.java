package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user messages can be sent to: Text is the short name, Name the long one.
 */
public class Recipient {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getID() {
        return iD;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

}
