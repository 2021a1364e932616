package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys "ID", "Name", "Header", "Fromdate" and "Active" must match case exactly. The field
 * iD differs from its key only in case.
 */
public class BBICDetail {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Declared Object, so Gson fills it from whatever the JSON holds: a map for an object, a list
     * for an array, String, Double for any number, Boolean, or null.
     */
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Kept as raw text. No date parsing happens here.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * Null when the key is absent.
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
