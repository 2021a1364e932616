/*
 * Request model for saving measurement values: Gson turns it into a JSON body using the PascalCase
 * names in @SerializedName. It carries the person, role, verksamhet, unit and atgard ids as
 * strings, plus the list of Measure entries to store. Each field is set through its setter before
 * serialization, and the object is a plain data holder with no validation of its own.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveMatvardeRequestModel {

    /**
     * Every id here is a String, so a numeric id has to be turned into text before it is set.
     */
    @SerializedName("PersonId")
    @Expose
    private String personId;
    @SerializedName("VerksamhetRollId")
    @Expose
    private String verksamhetRollId;
    @SerializedName("VerksamhetRollNamn")
    @Expose
    private String verksamhetRollNamn;
    @SerializedName("VerksamhetId")
    @Expose
    private String verksamhetId;
    @SerializedName("EnhetId")
    @Expose
    private String enhetId;
    @SerializedName("AtgardId")
    @Expose
    private String atgardId;
    /**
     * Left null until setMeasures is called; with Gson's default settings null fields are left out
     * of the JSON, so the body would then have no "Measures" key at all instead of an empty array.
     */
    @SerializedName("Measures")
    @Expose
    private List<Measure> measures = null;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getVerksamhetRollId() {
        return verksamhetRollId;
    }

    public void setVerksamhetRollId(String verksamhetRollId) {
        this.verksamhetRollId = verksamhetRollId;
    }

    public String getVerksamhetRollNamn() {
        return verksamhetRollNamn;
    }

    public void setVerksamhetRollNamn(String verksamhetRollNamn) {
        this.verksamhetRollNamn = verksamhetRollNamn;
    }

    public String getVerksamhetId() {
        return verksamhetId;
    }

    public void setVerksamhetId(String verksamhetId) {
        this.verksamhetId = verksamhetId;
    }

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    public String getAtgardId() {
        return atgardId;
    }

    public void setAtgardId(String atgardId) {
        this.atgardId = atgardId;
    }

    public List<Measure> getMeasures() {
        return measures;
    }

    /**
     * The list passed in is stored by reference, so later changes the caller makes to it show up
     * in the serialized request.
     */
    public void setMeasures(List<Measure> measures) {
        this.measures = measures;
    }
}
