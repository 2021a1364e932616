/*
 * Carries the saved journal entry returned inside JournalSavedResponse, with one field per JSON
 * key and a plain getter and setter for each. Gson fills the fields by matching the exact,
 * case-sensitive names in @SerializedName, so a key with different casing is silently skipped and
 * its field stays null. No value is parsed or checked here: ids stay boxed Integers and every date
 * or text field stays the raw server string.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journalsaved;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Objlist {

    /**
     * Boxed Integer rather than int, so a missing or JSON-null id shows up as null instead of 0;
     * callers must check before unboxing.
     */
    @SerializedName("AnteckningId")
    @Expose
    private Integer anteckningId;
    @SerializedName("JournalId")
    @Expose
    private Integer journalId;
    /**
     * Kept as the raw server string with no date parsing here; JournalDateTime further down is a
     * separate key and is not derived from this one.
     */
    @SerializedName("JournalDate")
    @Expose
    private String journalDate;
    @SerializedName("JournalTemplate")
    @Expose
    private String journalTemplate;
    @SerializedName("Rubrik")
    @Expose
    private String rubrik;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Nyckelord")
    @Expose
    private String nyckelord;
    /**
     * Read as plain text, so any structure the server puts into this value has to be split by
     * whoever reads it.
     */
    @SerializedName("SignedDetails")
    @Expose
    private String signedDetails;
    /**
     * The key "TextforPDF" has a lower-case "f"; the annotation must match the server exactly or
     * this field is never filled.
     */
    @SerializedName("TextforPDF")
    @Expose
    private String textforPDF;
    @SerializedName("JournalDateTime")
    @Expose
    private String journalDateTime;

    public Integer getAnteckningId() {
        return anteckningId;
    }

    public void setAnteckningId(Integer anteckningId) {
        this.anteckningId = anteckningId;
    }

    public Integer getJournalId() {
        return journalId;
    }

    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

    public String getJournalDate() {
        return journalDate;
    }

    public void setJournalDate(String journalDate) {
        this.journalDate = journalDate;
    }

    public String getJournalTemplate() {
        return journalTemplate;
    }

    public void setJournalTemplate(String journalTemplate) {
        this.journalTemplate = journalTemplate;
    }

    public String getRubrik() {
        return rubrik;
    }

    public void setRubrik(String rubrik) {
        this.rubrik = rubrik;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNyckelord() {
        return nyckelord;
    }

    public void setNyckelord(String nyckelord) {
        this.nyckelord = nyckelord;
    }

    public String getSignedDetails() {
        return signedDetails;
    }

    public void setSignedDetails(String signedDetails) {
        this.signedDetails = signedDetails;
    }

    public String getTextforPDF() {
        return textforPDF;
    }

    public void setTextforPDF(String textforPDF) {
        this.textforPDF = textforPDF;
    }

    public String getJournalDateTime() {
        return journalDateTime;
    }

    public void setJournalDateTime(String journalDateTime) {
        this.journalDateTime = journalDateTime;
    }

}
