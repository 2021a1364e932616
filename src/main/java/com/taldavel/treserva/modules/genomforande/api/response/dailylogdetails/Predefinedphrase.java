/*
 * Pairs an enhetId string with its list of Predef entries, as one element of ObjDetail's
 * predefinedphrases list.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Predefinedphrase {

    @SerializedName("enhetId")
    @Expose
    private String enhetId;
    /**
     * Null, not empty, when the key is missing.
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
