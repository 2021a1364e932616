/*
 * Wraps the list of hypersensitivity records returned by the records request; Gson fills it from
 * the OverkanslighetData key.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOverkanslighetModel {

    /**
     * Stays null when the key is absent, and the fragment's intUI then shows the no-data dialog
     * instead of the list.
     */
    @Expose
    @SerializedName("OverkanslighetData")
    private List<OverkanslighetDatum> overkanslighetData = null;

    public List<OverkanslighetDatum> getOverkanslighetData() {
        return overkanslighetData;
    }

    public void setOverkanslighetData(List<OverkanslighetDatum> overkanslighetData) {
        this.overkanslighetData = overkanslighetData;
    }

}
