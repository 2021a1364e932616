/*
 * Gson data holder for one VardPlanList element: an id, a name, a header, a from-date and an
 * active flag.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VardPlanList {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Typed as Object, so Gson decodes whatever JSON shape arrives into a String, a Double, a map,
     * a list or null. Casting it without a type check may throw ClassCastException.
     */
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Left as the server's string, with no parsing or validation of the date here.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * A Boolean wrapper, so a missing "Active" key gives null rather than false.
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
