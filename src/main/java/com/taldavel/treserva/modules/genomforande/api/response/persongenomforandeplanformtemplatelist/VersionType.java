package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keys "ID", "Name", "Header", "Fromdate" and "Active" are matched case-sensitively. Fields stay
 * null when their key is absent.
 */
public class VersionType {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Untyped: Gson builds a map, list, String, Double, Boolean or null depending on the JSON
     * value, so check the type before casting.
     */
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Held as the received string, not a parsed date.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * Null when the key is missing. Unboxing that null throws NullPointerException.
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
