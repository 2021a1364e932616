/*
 * Gson target for a JSON object whose avvikelseList array is parsed into AvvikelseList entries,
 * one per element.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAvvikelseCollResponse {

    /**
     * Null when the key is absent; an empty JSON array yields an empty list instead.
     */
    @SerializedName("avvikelseList")
    @Expose
    private List<AvvikelseList> avvikelseList = null;

    public List<AvvikelseList> getAvvikelseList() {
        return avvikelseList;
    }

    public void setAvvikelseList(List<AvvikelseList> avvikelseList) {
        this.avvikelseList = avvikelseList;
    }

}
