package com.taldavel.treserva.modules.genomforande.api.request.savejournalnote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Element of the NyckelordDetails list in SaveJournalNoteRequest: one keyword marked on the note.
 */
public class NyckelordDetail {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
