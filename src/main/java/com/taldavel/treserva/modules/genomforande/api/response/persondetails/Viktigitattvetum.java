/*
 * Holds three string fields that Gson fills from the JSON keys TelId, Presentationsfalt and
 * Notering, and offers a copy constructor plus plain getters and setters. A key missing from the
 * JSON leaves its field null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Viktigitattvetum {

    @SerializedName("TelId")
    @Expose
    private String telId;
    @SerializedName("Presentationsfalt")
    @Expose
    private String presentationsfalt;
    @SerializedName("Notering")
    @Expose
    private String notering;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Viktigitattvetum() {
    }

    /**
     * Copies all three fields from the given instance, and because the fields are immutable
     * strings, later setter calls on either object do not affect the other. A null argument throws
     * NullPointerException on the first field read.
     */
    public Viktigitattvetum(final Viktigitattvetum aViktigitattvetum)
    {
        this.telId = aViktigitattvetum.telId;
        this.presentationsfalt = aViktigitattvetum.presentationsfalt;
        this.notering = aViktigitattvetum.notering;
    }

    /**
     * 
     * @return
     *     The telId
     */
    public String getTelId() {
        return telId;
    }

    /**
     * 
     * @param telId
     *     The TelId
     */
    public void setTelId(String telId) {
        this.telId = telId;
    }

    /**
     * 
     * @return
     *     The presentationsfalt
     */
    public String getPresentationsfalt() {
        return presentationsfalt;
    }

    /**
     * 
     * @param presentationsfalt
     *     The Presentationsfalt
     */
    public void setPresentationsfalt(String presentationsfalt) {
        this.presentationsfalt = presentationsfalt;
    }

    /**
     * 
     * @return
     *     The notering
     */
    public String getNotering() {
        return notering;
    }

    /**
     * 
     * @param notering
     *     The Notering
     */
    public void setNotering(String notering) {
        this.notering = notering;
    }

}
