/*
 * Maps one JSON object holding an ID, a name, a list of strings and several flags onto fields that
 * Gson fills by reflection. The getters and setters only return or replace each stored reference.
 * DeviationItem holds one such instance under its EventNameType key.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EventNameType implements Serializable {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The key is spelled Verkshmets and must match the JSON exactly. The list is null rather than
     * empty when the key is absent, a numeric element is stored as its text, and an object element
     * fails to parse.
     */
    @SerializedName("Verkshmets")
    @Expose
    private List<String> verkshmets = null;
    /**
     * The field is named isPerson and read through getIsPerson, but Gson binds the isPerson key
     * directly to the field whatever the getter is called; the value is null when the key is
     * missing.
     */
    @SerializedName("isPerson")
    @Expose
    private Boolean isPerson;
    @SerializedName("isMissforhandle")
    @Expose
    private Boolean isMissforhandle;
    @SerializedName("typofAvvikelse")
    @Expose
    private Integer typofAvvikelse;
    /**
     * Enabled, Mandatory and Applicable are null rather than false when absent, so test them with
     * Boolean.TRUE.equals before branching.
     */
    @SerializedName("Enabled")
    @Expose
    private Boolean enabled;
    @SerializedName("Mandatory")
    @Expose
    private Boolean mandatory;
    @SerializedName("Applicable")
    @Expose
    private Boolean applicable;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getVerkshmets() {
        return verkshmets;
    }

    public void setVerkshmets(List<String> verkshmets) {
        this.verkshmets = verkshmets;
    }

    public Boolean getIsPerson() {
        return isPerson;
    }

    public void setIsPerson(Boolean isPerson) {
        this.isPerson = isPerson;
    }

    public Boolean getIsMissforhandle() {
        return isMissforhandle;
    }

    public void setIsMissforhandle(Boolean isMissforhandle) {
        this.isMissforhandle = isMissforhandle;
    }

    public Integer getTypofAvvikelse() {
        return typofAvvikelse;
    }

    public void setTypofAvvikelse(Integer typofAvvikelse) {
        this.typofAvvikelse = typofAvvikelse;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public Boolean getApplicable() {
        return applicable;
    }

    public void setApplicable(Boolean applicable) {
        this.applicable = applicable;
    }

}
