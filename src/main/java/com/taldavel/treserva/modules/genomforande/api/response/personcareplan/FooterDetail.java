/*
 * Gson data holder for one element of the "FooterDetails" array in PlanDetail, carrying three
 * string fields.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FooterDetail {

    /**
     * The keys differ in case: "InsatDetails" starts with a capital and the other two do not. Gson
     * matches names exactly, so changing a key's case leaves the field silently null.
     */
    @SerializedName("InsatDetails")
    @Expose
    private String  insatDetails;
    @SerializedName("footerDetails")
    @Expose
    private String footerDetails;

    /**
     * Kept as a raw string with no date parsing here, so whatever format the server sends passes
     * through unchanged.
     */
    @SerializedName("uppfoljingDate")
    @Expose
    private String uppfoljingDate;

    public String getInsatDetails() {
        return insatDetails;
    }

    public void setInsatDetails(String insatDetails) { this.insatDetails = insatDetails; }

    public String getFooterDetails() {
        return footerDetails;
    }

    public void setFooterDetails(String footerDetails) {
        this.footerDetails = footerDetails;
    }

    public String getUppfoljingDate() {
        return uppfoljingDate;
    }

    public void setUppfoljingDate(String uppfoljingDate) {
        this.uppfoljingDate = uppfoljingDate;
    }
}
