/*
 * Wraps the list Gson reads from the "enhetList" key; the field stays null when the key is absent,
 * and the getter returns that same list.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SigneringslistaEnhetListResponse {

    @SerializedName("enhetList")
    @Expose
    private List<EnhetList> enhetList = null;

    public List<EnhetList> getEnhetList() {
        return enhetList;
    }

    public void setEnhetList(List<EnhetList> enhetList) {
        this.enhetList = enhetList;
    }

}
