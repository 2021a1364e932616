/*
 * Despite the name, one instance is a single element of ObjDetail's EnhetList array. It holds an
 * ID, a name, a Fromdate string, an untyped header and an active flag, each stored and returned
 * exactly as Gson parsed it.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnhetList {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Untyped, so Gson supplies a String, Double, Boolean, map or list depending on the JSON
     * value, and callers must check its type before casting.
     */
    @SerializedName("Header")
    @Expose
    private Object header;
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * Boxed Boolean: a missing key yields null, which is neither true nor false.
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
