package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields bind to the case-sensitive keys "ID", "Name", "Header", "Fromdate" and "Active". A
 * missing key leaves its field null.
 */
public class TemplateType {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Declared Object: a JSON object becomes a map, an array a list, a number a Double. Check the
     * type before casting.
     */
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Stored as raw text. Nothing here parses it as a date.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * Boxed, so it may be null. Unboxing it then throws NullPointerException.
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
