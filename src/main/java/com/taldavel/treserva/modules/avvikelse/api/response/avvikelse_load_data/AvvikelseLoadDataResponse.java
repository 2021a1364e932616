/*
 * Top-level wrapper for the form data reply, holding the list of deviation type entries under one
 * JSON key.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvvikelseLoadDataResponse  implements Serializable
{

    /**
     * Null when the reply lacks this key or sends null, so callers must check before iterating.
     */
    @SerializedName("AvvikelseTypeData")
    @Expose
    private List<AvvikelseTypeDatum> avvikelseTypeData = null;

    public List<AvvikelseTypeDatum> getAvvikelseTypeData() {
        return avvikelseTypeData;
    }

    public void setAvvikelseTypeData(List<AvvikelseTypeDatum> avvikelseTypeData) {
        this.avvikelseTypeData = avvikelseTypeData;
    }

}
