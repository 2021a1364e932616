/*
 * Gson data holder for one element of the "Rubriks" array in PersonDailyLogResponse: a header, its
 * text and a details string.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondailylog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rubrik {

    /**
     * The key "Rubrikheader" has a lowercase h, while "RubrikText" has a capital T. Gson matches
     * names exactly, so the JSON must use these spellings or the fields stay null.
     */
    @SerializedName("Rubrikheader")
    @Expose
    private String rubrikheader;
    @SerializedName("RubrikText")
    @Expose
    private String rubrikText;
    @SerializedName("SkapadDetails")
    @Expose
    private String skapadDetails;

    public String getRubrikheader() {
        return rubrikheader;
    }

    public void setRubrikheader(String rubrikheader) {
        this.rubrikheader = rubrikheader;
    }

    public String getRubrikText() {
        return rubrikText;
    }

    public void setRubrikText(String rubrikText) {
        this.rubrikText = rubrikText;
    }

    public String getSkapadDetails() {
        return skapadDetails;
    }

    public void setSkapadDetails(String skapadDetails) {
        this.skapadDetails = skapadDetails;
    }

}
