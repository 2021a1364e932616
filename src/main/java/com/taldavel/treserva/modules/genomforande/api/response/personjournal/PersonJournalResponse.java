/*
 * Maps one journal entry from the person-journal reply: two integer ids and eight text fields,
 * filled by Gson from the exact key names given. Dates and times arrive as raw strings and nothing
 * here parses them, so all format handling falls to callers. Any key absent from the JSON leaves
 * its field null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonJournalResponse {

    /**
     * Boxed Integer, so an absent or null key maps to null. A non-integer value such as 1.5, or a
     * non-numeric string, makes Gson throw JsonSyntaxException for the whole response.
     */
    @SerializedName("AnteckningId")
    @Expose
    private Integer anteckningId;

    @SerializedName("JournalId")
    @Expose
    private Integer journalId;

    /**
     * Kept as a String with no parsing during deserialization, so a malformed date passes through
     * unchanged and only fails where a caller parses it.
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

    @SerializedName("SignedDetails")
    @Expose
    private String signedDetails;

    /**
     * The key is written "TextforPDF" with a lowercase "for". Gson matches keys case-sensitively,
     * so a differently cased key in the payload would leave this field null.
     */
    @SerializedName("TextforPDF")
    @Expose
    private String textforPDF;

    /**
     * Filled independently of JournalDate; both are copied verbatim, and nothing in this class
     * keeps the two consistent with each other.
     */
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
