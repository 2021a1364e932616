/*
 * Holds the values for one area of a plan as Gson-mapped strings plus a nested list of
 * KvoGenomforande entries, so deserializing a payload builds the whole tree in one pass. Result
 * holds a list of these and each instance holds its own list, giving three levels. For Java
 * serialization, the list implementation and its elements must also be serializable.
 */
package com.taldavel.treserva.model.vardplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LivInsatsMap implements Serializable
{

    @SerializedName("LivsomradeID")
    @Expose
    private String livsomradeID;
    @SerializedName("AktualaHolstill")
    @Expose
    private String aktualaHolstill;
    @SerializedName("BedomBehov")
    @Expose
    private String bedomBehov;
    @SerializedName("MalHolstill")
    @Expose
    private String malHolstill;
    /**
     * The JSON key OvergripandemalKomment differs from the field name overgripandeMalComment.
     * Payload handling must use the key, while Java code uses the field and its accessors.
     */
    @SerializedName("OvergripandemalKomment")
    @Expose
    private String overgripandeMalComment;
    @SerializedName("LivsomradeValID")
    @Expose
    private String livsomradeValID;
    @SerializedName("SelfRating")
    @Expose
    private String selfRating;
    /**
     * Stays null when the key is absent from the JSON, so callers must null-check before
     * iterating. When the key is present, Gson fills it with an ArrayList of KvoGenomforande.
     */
    @SerializedName("KvoGenomforandes")
    @Expose
    private List<KvoGenomforande> kvoGenomforandes = null;
    @SerializedName("ICF")
    @Expose
    private String iCF;
    /**
     * Bound to the key Vardplananteckning even though the field and its accessors are named
     * vardplanAnteckningProcess.
     */
    @SerializedName("Vardplananteckning")
    @Expose
    private String vardplanAnteckningProcess;
    @SerializedName("VardplanBenamning")
    @Expose
    private String vardplanBenamning;
    @SerializedName("EnhetId")
    @Expose
    private String enhetId;

    public String getOvergripandeMalComment() {
        return overgripandeMalComment;
    }

    public void setOvergripandeMalComment(String overgripandeMalComment) {
        this.overgripandeMalComment = overgripandeMalComment;
    }

    public String getLivsomradeID() {
        return livsomradeID;
    }

    public void setLivsomradeID(String livsomradeID) {
        this.livsomradeID = livsomradeID;
    }

    public String getAktualaHolstill() {
        return aktualaHolstill;
    }

    public void setAktualaHolstill(String aktualaHolstill) {
        this.aktualaHolstill = aktualaHolstill;
    }

    public String getBedomBehov() {
        return bedomBehov;
    }

    public void setBedomBehov(String bedomBehov) {
        this.bedomBehov = bedomBehov;
    }

    public String getMalHolstill() {
        return malHolstill;
    }

    public void setMalHolstill(String malHolstill) {
        this.malHolstill = malHolstill;
    }

    public String getLivsomradeValID() {
        return livsomradeValID;
    }

    public void setLivsomradeValID(String livsomradeValID) {
        this.livsomradeValID = livsomradeValID;
    }

    public String getSelfRating() {
        return selfRating;
    }

    public void setSelfRating(String selfRating) {
        this.selfRating = selfRating;
    }

    public String getICF() {
        return iCF;
    }

    public void setICF(String iCF) {
        this.iCF = iCF;
    }

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by this
     * object.
     */
    public List<KvoGenomforande> getKvoGenomforandes() {
        return kvoGenomforandes;
    }

    public void setKvoGenomforandes(List<KvoGenomforande> kvoGenomforandes) {
        this.kvoGenomforandes = kvoGenomforandes;
    }

    public String getVardplanAnteckningProcess() {
        return vardplanAnteckningProcess;
    }

    public void setVardplanAnteckningProcess(String vardplanAnteckningProcess) {
        this.vardplanAnteckningProcess = vardplanAnteckningProcess;
    }

    public String getVardplanBenamning() {
        return vardplanBenamning;
    }

    public void setVardplanBenamning(String vardplanBenamning) {
        this.vardplanBenamning = vardplanBenamning;
    }
}
