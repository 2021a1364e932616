/*
 * Gson data holder for one VardPlanEnhetList element, pairing a VardPlanId with an EnhetId.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VardPlanEnhetList {

    /**
     * Both ids are typed as String, so Gson turns a numeric JSON value into its text form; for
     * example, 12 becomes "12".
     */
    @SerializedName("VardPlanId")
    @Expose
    private String vardPlanId;
    @SerializedName("EnhetId")
    @Expose
    private String enhetId;

    public String getVardPlanId() {
        return vardPlanId;
    }

    public void setVardPlanId(String vardPlanId) {
        this.vardPlanId = vardPlanId;
    }

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

}
