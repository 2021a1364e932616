/*
 * Gson mapping of a header string plus its list of FooterDetail entries. Because PlanDetail nests
 * FooterDetail, one JSON object decodes into a two-level tree.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanDetail {

    @SerializedName("Header")
    @Expose
    private String header;
    /**
     * Initialized to null, so a missing "FooterDetails" key yields null rather than an empty list.
     */
    @SerializedName("FooterDetails")
    @Expose
    private List<FooterDetail> footerDetails = null;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) { this.header = header; }

    public List<FooterDetail> getFooterDetails() {
        return footerDetails;
    }

    public void setFooterDetails(List<FooterDetail> footerDetails) {
        this.footerDetails = footerDetails;
    }

}
