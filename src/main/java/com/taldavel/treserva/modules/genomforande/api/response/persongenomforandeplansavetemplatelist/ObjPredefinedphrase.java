/*
 * Groups predefined phrases under an enhetId, parsed by Gson from one element of the response's
 * objPredefinedphrase array; the phrases are Predef entries under predef, null if that key is
 * missing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjPredefinedphrase {

    @Expose
    @SerializedName("enhetId")

    private String enhetId;

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    @Expose
    @SerializedName("predef")

    private List<Predef> predef = null;

    public List<Predef> getPredef() {
        return predef;
    }

    public void setPredef(List<Predef> predef) {
        this.predef = predef;
    }

}
