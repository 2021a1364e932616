/*
 * Describes one entry with an id, a term, a description, creation dates, a date range and a
 * performer with unit. Each field is bound to a Gson JSON key and is reached only through getters
 * and setters. It implements Serializable, so instances can also be written with Java
 * serialization.
 */
package com.taldavel.treserva.model.vardplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field therefore makes previously serialized instances unreadable.
 */
public class KvoGenomforande implements Serializable
{

    @SerializedName("kvoID")
    @Expose
    private String kvoID;
    @SerializedName("Term")
    @Expose
    private String term;
    @SerializedName("atgardBeskrivning")
    @Expose
    private String atgardBeskrivning;
    /**
     * createdDate and createdDateString are separate strings filled from separate keys, and
     * neither is parsed or derived from the other here.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("CreatedDateString")
    @Expose
    private String createdDateString;
    /**
     * The Java field starts with a lowercase g while the JSON key is GFFromDatum. Gson matches on
     * the annotation, so the key, not the field name, must agree with the payload, and the same
     * holds for the next field.
     */
    @SerializedName("GFFromDatum")
    @Expose
    private String gFFromDatum;
    @SerializedName("GFTomDatum")
    @Expose
    private String gFTomDatum;
    @SerializedName("Utforare")
    @Expose
    private String utforare;
    @SerializedName("UtforareEnhet")
    @Expose
    private String utforareEnhet;

    public String getKvoID() {
        return kvoID;
    }

    public void setKvoID(String kvoID) {
        this.kvoID = kvoID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getAtgardBeskrivning() {
        return atgardBeskrivning;
    }

    public void setAtgardBeskrivning(String atgardBeskrivning) {
        this.atgardBeskrivning = atgardBeskrivning;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDateString() {
        return createdDateString;
    }

    public void setCreatedDateString(String createdDateString) {
        this.createdDateString = createdDateString;
    }

    public String getGFFromDatum() {
        return gFFromDatum;
    }

    public void setGFFromDatum(String gFFromDatum) {
        this.gFFromDatum = gFFromDatum;
    }

    public String getGFTomDatum() {
        return gFTomDatum;
    }

    public void setGFTomDatum(String gFTomDatum) {
        this.gFTomDatum = gFTomDatum;
    }

    public String getUtforare() {
        return utforare;
    }

    public void setUtforare(String utforare) {
        this.utforare = utforare;
    }

    public String getUtforareEnhet() {
        return utforareEnhet;
    }

    public void setUtforareEnhet(String utforareEnhet) {
        this.utforareEnhet = utforareEnhet;
    }
}
