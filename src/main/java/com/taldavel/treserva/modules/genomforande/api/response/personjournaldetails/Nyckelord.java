package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nyckelord {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Set on screen when the keyword is ticked; the server does not send it.
     */
    private boolean marked;

    public Integer getID() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public boolean getMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

}
