/*
 * Gson reads one saved recipient group from the message-list reply. There are only getters, so the
 * values stay as the server sent them.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A saved group of recipients; Mottagare holds the recipients' ids.
 */
public class SavedSendList {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Null, not empty, when the reply has no Mottagare key.
     */
    @SerializedName("Mottagare")
    @Expose
    private List<String> mottagare = null;

    public String getID() {
        return iD;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public List<String> getMottagare() {
        return mottagare;
    }

}
