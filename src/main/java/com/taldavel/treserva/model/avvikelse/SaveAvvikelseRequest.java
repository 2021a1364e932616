/*
 * Gson body for saving an avvikelse report. Each field carries @Expose and a @SerializedName equal
 * to its own name, so a Gson instance that honors @Expose writes every field under that key.
 * Nearly every value is a string, dates and times included, so formatting is left to the caller;
 * PersonenEnsam alone is an Integer. Fields are package-private, each with one getter and setter,
 * and unset fields stay null, which Gson leaves out of the output by default.
 */
package com.taldavel.treserva.model.avvikelse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveAvvikelseRequest {

    /**
     * The capitalized field names do not shape the JSON, because each SerializedName sets the key.
     * ProposalsForAction and ForslagTillAtgard are separate keys, so setting one does not fill the
     * other.
     */
    @Expose
    @SerializedName("ProposalsForAction")
    String ProposalsForAction;

    @Expose
    @SerializedName("Handelseforlopp")
    String Handelseforlopp;

    @Expose
    @SerializedName("Activity")
    String Activity;

    @Expose
    @SerializedName("Handelse")
    String Handelse;

    /**
     * The only non-string field; it is boxed, so it stays null and, by default, is left out of the
     * JSON unless set.
     */
    @Expose
    @SerializedName("PersonenEnsam")
    Integer PersonenEnsam;

    @Expose
    @SerializedName("PersonID")
    String PersonID;

    /**
     * Yrkeskategori1 to 3 are three independent keys, each set and read on its own.
     */
    @Expose
    @SerializedName("Yrkeskategori1")
    String Yrkeskategori1;

    @Expose
    @SerializedName("Yrkeskategori2")
    String Yrkeskategori2;

    @Expose
    @SerializedName("Yrkeskategori3")
    String Yrkeskategori3;

    @Expose
    @SerializedName("Boende")
    String Boende;

    @Expose
    @SerializedName("Resources")
    String Resources;

    @Expose
    @SerializedName("Plats")
    String Plats;

    @Expose
    @SerializedName("AvvikelseType")
    String AvvikelseType;

    /**
     * EventDate and EventTime go out as separate strings in whatever format the caller chose;
     * nothing here parses or checks them.
     */
    @Expose
    @SerializedName("EventDate")
    String EventDate;

    @Expose
    @SerializedName("EventTime")
    String EventTime;

    @Expose
    @SerializedName("Atgarder")
    String Atgarder;

    @Expose
    @SerializedName("RapporteradAv")
    String RapporteradAv;

    /**
     * ReportedDate is likewise plain text with no format check.
     */
    @Expose
    @SerializedName("ReportedDate")
    String ReportedDate;

    /**
     * VerksamhetID and EnhetID are both strings set separately; nothing here checks that they
     * match each other.
     */
    @Expose
    @SerializedName("VerksamhetID")
    String VerksamhetID;

    @Expose
    @SerializedName("ForslagTillAtgard")
    String ForslagTillAtgard;



    @Expose
    @SerializedName("EnhetID")
    String EnhetID;

    /**
     * LexSara and LexMaria are strings, not booleans, so the caller decides how their values are
     * written.
     */
    @Expose
    @SerializedName("LexSara")
    String LexSara;

    @Expose
    @SerializedName("LexMaria")
    String LexMaria;

    @Expose
    @SerializedName("Konsekvens")
    String Konsekvens;

    /**
     * The accessors appear in a different order from the fields, but each one pairs with the field
     * of the same name apart from the leading capital.
     */
    public String getLexMaria() {
        return LexMaria;
    }

    public void setLexMaria(String lexMaria) {
        LexMaria = lexMaria;
    }

    public String getLexSara() {
        return LexSara;
    }

    public void setLexSara(String lexSara) {
        LexSara = lexSara;
    }

    public String getEnhetID() {
        return EnhetID;
    }

    public void setEnhetID(String enhetID) {
        EnhetID = enhetID;
    }

    public Integer getPersonenEnsam() {
        return PersonenEnsam;
    }

    /**
     * Accepts null, which by default removes the key from Gson output again.
     */
    public void setPersonenEnsam(Integer personenEnsam) {
        PersonenEnsam = personenEnsam;
    }

    public String getAvvikelseType() {
        return AvvikelseType;
    }

    public void setAvvikelseType(String avvikelseType) {
        AvvikelseType = avvikelseType;
    }

    public String getEventTime() {
        return EventTime;
    }

    public void setEventTime(String eventTime) {
        EventTime = eventTime;
    }

    public String getYrkeskategori3() {
        return Yrkeskategori3;
    }

    public void setYrkeskategori3(String yrkeskategori3) {
        Yrkeskategori3 = yrkeskategori3;
    }

    public String getForslagTillAtgard() {
        return ForslagTillAtgard;
    }

    public void setForslagTillAtgard(String forslagTillAtgard) {
        ForslagTillAtgard = forslagTillAtgard;
    }

    public String getAtgarder() {
        return Atgarder;
    }

    public void setAtgarder(String atgarder) {
        Atgarder = atgarder;
    }

    public String getYrkeskategori1() {
        return Yrkeskategori1;
    }

    public void setYrkeskategori1(String yrkeskategori1) {
        Yrkeskategori1 = yrkeskategori1;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String activity) {
        Activity = activity;
    }

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getYrkeskategori2() {
        return Yrkeskategori2;
    }

    public void setYrkeskategori2(String yrkeskategori2) {
        Yrkeskategori2 = yrkeskategori2;
    }

    public String getRapporteradAv() {
        return RapporteradAv;
    }

    public void setRapporteradAv(String rapporteradAv) {
        RapporteradAv = rapporteradAv;
    }

    public String getHandelseforlopp() {
        return Handelseforlopp;
    }

    public void setHandelseforlopp(String handelseforlopp) {
        Handelseforlopp = handelseforlopp;
    }

    public String getReportedDate() {
        return ReportedDate;
    }

    public void setReportedDate(String reportedDate) {
        ReportedDate = reportedDate;
    }

    public String getVerksamhetID() {
        return VerksamhetID;
    }

    public void setVerksamhetID(String verksamhetID) {
        VerksamhetID = verksamhetID;
    }

    public String getHandelse() {
        return Handelse;
    }

    public void setHandelse(String handelse) {
        Handelse = handelse;
    }

    public String getPlats() {
        return Plats;
    }

    public void setPlats(String plats) {
        Plats = plats;
    }

    public String getProposalsForAction() {
        return ProposalsForAction;
    }

    public void setProposalsForAction(String proposalsForAction) {
        ProposalsForAction = proposalsForAction;
    }

    public String getBoende() {
        return Boende;
    }

    public void setBoende(String boende) {
        Boende = boende;
    }

    public String getResources() {
        return Resources;
    }

    public void setResources(String resources) {
        Resources = resources;
    }

    public String getKonsekvens() {
        return Konsekvens;
    }

    public void setKonsekvens(String konsekvens) {
        Konsekvens = konsekvens;
    }

    public String getEventDate() {
        return EventDate;
    }

    /**
     * Stores the text as given; an empty string is still written as an empty value, unlike null.
     */
    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }


}
