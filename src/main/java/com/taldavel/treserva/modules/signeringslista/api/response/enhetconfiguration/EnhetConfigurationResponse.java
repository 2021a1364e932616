/*
 * Gson target for a JSON object whose enhetList array maps to a list of EnhetList entries.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnhetConfigurationResponse {

    /**
     * Left null when the key is absent, so callers must check before iterating.
     */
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
