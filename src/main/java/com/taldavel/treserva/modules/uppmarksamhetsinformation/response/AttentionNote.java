/*
 * Gson model for one note inside an attention entry, filled from the JSON keys "informationLines"
 * and "registeredBy". Its registrant is a RegisteredBy_, not the RegisteredBy used at the entry
 * level.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttentionNote {

    /**
     * Stays null, not empty, when the key is missing from the JSON, so readers must check for
     * null.
     */
    @SerializedName("informationLines")
    @Expose
    private List<InformationLine> informationLines = null;
    @SerializedName("registeredBy")
    @Expose
    private RegisteredBy_ registeredBy;

    public List<InformationLine> getInformationLines() {
        return informationLines;
    }

    public void setInformationLines(List<InformationLine> informationLines) {
        this.informationLines = informationLines;
    }

    public RegisteredBy_ getRegisteredBy() {
        return registeredBy;
    }

    public void setRegisteredBy(RegisteredBy_ registeredBy) {
        this.registeredBy = registeredBy;
    }

}
