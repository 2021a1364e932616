/*
 * Describes one follow-up type parsed by Gson. The id can only be read, while name, day count and
 * the changeable flag also have setters, so callers can adjust them after parsing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personfollowuptype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follow-up type: its default number of days ahead, and whether the date may be changed.
 */
public class BevakaTypList {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * An Integer that is null when NoOfDays is missing. Adding it to a date without a null check
     * throws on unboxing.
     */
    @SerializedName("NoOfDays")
    @Expose
    private Integer noOfDays;
    /**
     * Also a nullable Boolean, so a missing Changeable key gives null rather than false.
     */
    @SerializedName("Changeable")
    @Expose
    private Boolean changeable;

    public String getID() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(Integer noOfDays) {
        this.noOfDays = noOfDays;
    }

    public Boolean getChangeable() {
        return changeable;
    }

    public void setChangeable(Boolean changeable) {
        this.changeable = changeable;
    }

}
