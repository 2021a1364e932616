/*
 * Maps one JSON object with ID, Name, Header, Fromdate and Active keys onto fields that Gson fills
 * by reflection, with getters and setters that only return or replace each value.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnhetList implements Serializable {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Kept as the raw JSON text; nothing here parses it as a date, so callers must do that
     * themselves.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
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
