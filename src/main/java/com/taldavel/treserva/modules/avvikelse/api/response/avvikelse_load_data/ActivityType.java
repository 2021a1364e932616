/*
 * Carries one activity entry from the server: id, name, a list of strings and several flags, each
 * bound by Gson to the JSON key in its annotation. Getters and setters only read and write the
 * fields, with no checks or defaults. Serializable lets instances pass through Java serialization,
 * which needs the list it holds to be serializable as well.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityType implements Serializable
{

    /**
     * The JSON key is pinned by SerializedName, so renaming the Java field does not change the
     * mapping; the boxed Integer is null when the key is missing.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Verkshmets")
    @Expose
    private List<String> verkshmets = null;
    /**
     * Like the other Boolean fields below, this is null rather than false when the key is absent.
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

    /**
     * Returns the held list itself, so changes made through it show up in this object.
     */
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
