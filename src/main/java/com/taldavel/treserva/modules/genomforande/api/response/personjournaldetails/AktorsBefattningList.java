/*
 * Maps one element of the AktorsBefattningList array in a journal-details item: string ID, Name
 * and Fromdate values, an Active flag and an untyped Header. Absent keys leave fields null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AktorsBefattningList {

    @SerializedName("ID")
    @Expose
    private String iD;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * Untyped, so Gson turns a JSON object into LinkedTreeMap, an array into ArrayList and a
     * number into Double, and a JSON null stays null.
     */
    @SerializedName("Header")
    @Expose
    private Object header;

    @SerializedName("Fromdate")
    @Expose
    private String fromdate;

    /**
     * Boxed Boolean, so a missing key gives null, which is distinct from false.
     */
    @SerializedName("Active")
    @Expose
    private Boolean active;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

}
