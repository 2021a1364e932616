/*
 * Models the request for saving a journal note, and as a TreservaObject it also carries a UUID and
 * a sync status that the constructor sets to a random value and Save. Setters fill the
 * verksamhetid, enhetid, personid and processhuvudid keys, the journal fields, the ForNote unit
 * and verksamhet fields and two detail lists. Every field carries @SerializedName and @Expose, so
 * all of them belong to the JSON body under the keys given.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savejournalnote;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class SaveJournalNoteRequest extends TreservaObject {

    @SerializedName("verksamhetid")
    @Expose
    private String verksamhetid;

    @SerializedName("enhetid")
    @Expose
    private String enhetid;

    @SerializedName("personid")
    @Expose
    private String personid;

    @SerializedName("processhuvudid")
    @Expose
    private String processhuvudid;

    @SerializedName("journalid")
    @Expose
    private String journalid;

    @SerializedName("journalname")
    @Expose
    private String journalname;

    @SerializedName("journaldate")
    @Expose
    private String journaldate;

    @SerializedName("rubrik")
    @Expose
    private String rubrik;

    @SerializedName("journaltext")
    @Expose
    private String journaltext;

    /**
     * This key is separate from verksamhetid above and is written only from its own field. Setting
     * one leaves the other null and, under default Gson, absent from the body.
     */
    @SerializedName("verkshamhetid")
    @Expose
    private String verkshamhetid;

    @SerializedName("personnr")
    @Expose
    private String personnr;

    @SerializedName("personname")
    @Expose
    private String personname;

    @SerializedName("UnitIdForNote")
    @Expose
    private String UnitIdForNote;

    @SerializedName("VerksamhetIdForNote")
    @Expose
    private String VerksamhetIdForNote;

    @SerializedName("UnitNameForNote")
    @Expose
    private String UnitNameForNote;

    @SerializedName("VerksamhetNameForNote")
    @Expose
    private String VerksamhetNameForNote;

    /**
     * Both lists start as null, and default Gson omits null fields, so a note with no entries
     * sends neither key rather than empty arrays.
     */
    @SerializedName("NyckelordDetails")
    @Expose
    private List<NyckelordDetail> nyckelordDetails = null;

    @SerializedName("BefatningDetails")
    @Expose
    private List<BefatningDetail> befatningDetails = null;

    /**
     * Each new instance, including one Gson builds from JSON through this constructor, starts with
     * a random UUID and the Save status.
     */
    public SaveJournalNoteRequest(){
        setUuid(UUID.randomUUID().toString());
        setSyncStatus(Constants.Offline.SyncStatus.Save);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change what this
     * request serializes.
     */
    public List<NyckelordDetail> getNyckelordDetails() {
        return nyckelordDetails;
    }

    public void setNyckelordDetails(List<NyckelordDetail> nyckelordDetails) {
        this.nyckelordDetails = nyckelordDetails;
    }

    public List<BefatningDetail> getBefatningDetails() {
        return befatningDetails;
    }

    /**
     * Stores the given list reference, so later edits the caller makes to that list show up in
     * this request.
     */
    public void setBefatningDetails(List<BefatningDetail> befatningDetails) {
        this.befatningDetails = befatningDetails;
    }

    public String getVerksamhetid() {
        return verksamhetid;
    }

    public void setVerksamhetid(String verksamhetid) {
        this.verksamhetid = verksamhetid;
    }

    public String getEnhetid() {
        return enhetid;
    }

    public void setEnhetid(String enhetid) {
        this.enhetid = enhetid;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getProcesshuvudid() {
        return processhuvudid;
    }

    public void setProcesshuvudid(String processhuvudid) {
        this.processhuvudid = processhuvudid;
    }

    public String getJournalid() {
        return journalid;
    }

    public void setJournalid(String journalid) {
        this.journalid = journalid;
    }

    public String getJournalname() {
        return journalname;
    }

    public void setJournalname(String journalname) {
        this.journalname = journalname;
    }

    public String getJournaldate() {
        return journaldate;
    }

    public void setJournaldate(String journaldate) {
        this.journaldate = journaldate;
    }

    public String getRubrik() {
        return rubrik;
    }

    public void setRubrik(String rubrik) {
        this.rubrik = rubrik;
    }

    public String getJournaltext() {
        return journaltext;
    }

    public void setJournaltext(String journaltext) {
        this.journaltext = journaltext;
    }

    public String getVerkshamhetid() {
        return verkshamhetid;
    }

    public void setVerkshamhetid(String verkshamhetid) {
        this.verkshamhetid = verkshamhetid;
    }

    public String getPersonnr() {
        return personnr;
    }

    public void setPersonnr(String personnr) {
        this.personnr = personnr;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getUnitIdForNote() {
        return UnitIdForNote;
    }

    /**
     * The parameter differs from the field UnitIdForNote only in the case of its first letter, so
     * the bare name refers to the field. A parameter spelled the same as the field would shadow
     * it, and this line would then assign the parameter to itself.
     */
    public void setUnitIdForNote(String unitIdForNote) {
        UnitIdForNote = unitIdForNote;
    }

    public String getVerksamhetIdForNote() {
        return VerksamhetIdForNote;
    }

    public void setVerksamhetIdForNote(String verksamhetIdForNote) {
        VerksamhetIdForNote = verksamhetIdForNote;
    }

    public String getUnitNameForNote() {
        return UnitNameForNote;
    }

    public void setUnitNameForNote(String unitNameForNote) {
        UnitNameForNote = unitNameForNote;
    }

    public String getVerksamhetNameForNote() {
        return VerksamhetNameForNote;
    }

    public void setVerksamhetNameForNote(String verksamhetNameForNote) {
        VerksamhetNameForNote = verksamhetNameForNote;
    }

}
