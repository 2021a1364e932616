/*
 * Groups a list of Predef header and phrase pairs under one enhetId string. It is read by Gson as
 * an element of ObjDetail's Predefinedphrases array.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Predefinedphrase {

    @SerializedName("enhetId")
    @Expose
    private String enhetId;

    /**
     * Starts null, and an absent predef key leaves it null rather than empty.
     */
    @SerializedName("predef")
    @Expose
    private List<Predef> predef = null;

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    public List<Predef> getPredef() {
        return predef;
    }

    public void setPredef(List<Predef> predef) {
        this.predef = predef;
    }

}
