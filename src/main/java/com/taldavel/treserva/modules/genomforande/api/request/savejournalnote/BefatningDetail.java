/*
 * Gson model pairing a BefatId with a Name under those exact JSON keys, used as an element of the
 * journal-note request's BefatningDetails list.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savejournalnote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BefatningDetail {

    @SerializedName("BefatId")
    @Expose
    private String befatId;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getBefatId() {
        return befatId;
    }

    public void setBefatId(String befatId) {
        this.befatId = befatId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
