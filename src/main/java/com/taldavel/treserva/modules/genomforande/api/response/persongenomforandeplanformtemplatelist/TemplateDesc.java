package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike TemplateDetail, Name here is typed Object, so Gson accepts any JSON value for it. A
 * string arrives as String, a number as Double, an object as a map.
 */
public class TemplateDesc {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private Object name;
    @SerializedName("Header")
    @Expose
    private Object header;
    /**
     * Raw text, not parsed as a date.
     */
    @SerializedName("Fromdate")
    @Expose
    private String fromdate;
    /**
     * Null when the key is absent. Unboxing that null throws NullPointerException.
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
    public Object getName() {
        // Check the runtime type before casting this to String.
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(Object name) {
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
