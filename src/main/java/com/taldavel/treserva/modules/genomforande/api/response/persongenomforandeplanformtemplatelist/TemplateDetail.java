package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keys "ID", "Name", "Header", "Fromdate" and "Active" must match the JSON case exactly. Absent
 * keys leave fields null.
 */
public class TemplateDetail {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Object type: Gson yields a map, list, String, Double, Boolean or null to fit the JSON, so
     * inspect it before casting.
     */
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Kept as the string received, with no date parsing.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * Boxed Boolean, so it is null when missing. Unboxing that null throws NullPointerException.
     */
    @SerializedName("Active")
    @Expose
    private Boolean active;

    /**
     * 
     * @return
     *     The iD
     */
    public String getID() {
        return iD;
    }

    /**
     * 
     * @param iD
     *     The ID
     */
    public void setID(String iD) {
        this.iD = iD;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The header
     */
    public Object getHeader() {
        return header;
    }

    /**
     * 
     * @param header
     *     The Header
     */
    public void setHeader(Object header) {
        this.header = header;
    }

    /**
     * 
     * @return
     *     The fromdate
     */
    public String getFromdate() {
        return fromdate;
    }

    /**
     * 
     * @param fromdate
     *     The Fromdate
     */
    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    /**
     * 
     * @return
     *     The active
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * 
     * @param active
     *     The Active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

}
