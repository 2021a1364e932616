/*
 * Maps one element of the objDetails array and bundles the lists a journal-details view reads:
 * JornalList rows, AktorsBefattningList entries, Nyckelord items, predefined phrases and journal
 * lock details. It also carries a rubrik map and an integer flag. Every list starts null and stays
 * null when its key is absent, so consumers must tell a missing list from an empty one.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class ObjDetail {
    /**
     * Gson matches the key "JornalList" exactly as spelled, so it must stay in step with the
     * payload's key or the list stays null.
     */
    @SerializedName("JornalList")
    @Expose
    private List<JornalList> jornalList = null;
    @SerializedName("AktorsBefattningList")
    @Expose
    private List<AktorsBefattningList> aktorsBefattningList = null;
    @SerializedName("Nyckelord")
    @Expose
    private List<Nyckelord> nyckelord = null;
    /**
     * Held as a raw LinkedTreeMap rather than a typed class, so any set of keys is accepted. Gson
     * reads each key as a String and each value in generic form: an array of strings becomes an
     * ArrayList of String, and numbers become Double. Key order follows the JSON.
     */
    @SerializedName("RubrikList")
    @Expose
    private LinkedTreeMap rubrikList;
    @SerializedName("Predefinedphrases")
    @Expose
    private List<Predefinedphrase> predefinedphrases = null;
    @SerializedName("JournalLockDetails")
    @Expose
    private List<JournalLockDetail> journalLockDetails = null;
    /**
     * Typed Integer, so a JSON true or false here makes parsing fail with JsonSyntaxException. A
     * missing key gives null.
     */
    @SerializedName("IsExistPredefinedphrases")
    @Expose
    private Integer IsExistPredefinedphrases;

    public List<JornalList> getJornalList() {
        return jornalList;
    }

    public void setJornalList(List<JornalList> jornalList) {
        this.jornalList = jornalList;
    }

    public List<AktorsBefattningList> getAktorsBefattningList() {
        return aktorsBefattningList;
    }

    public void setAktorsBefattningList(List<AktorsBefattningList> aktorsBefattningList) {
        this.aktorsBefattningList = aktorsBefattningList;
    }

    public List<Nyckelord> getNyckelord() {
        return nyckelord;
    }

    public void setNyckelord(List<Nyckelord> nyckelord) {
        this.nyckelord = nyckelord;
    }

    public LinkedTreeMap getRubrikList() {
        return rubrikList;
    }

    public void setRubrikList(LinkedTreeMap rubrikList) {
        this.rubrikList = rubrikList;
    }

    public List<Predefinedphrase> getPredefinedphrases() {
        return predefinedphrases;
    }

    public void setPredefinedphrases(List<Predefinedphrase> predefinedphrases) {
        this.predefinedphrases = predefinedphrases;
    }

    public List<JournalLockDetail> getJournalLockDetails() {
        return journalLockDetails;
    }

    public void setJournalLockDetails(List<JournalLockDetail> journalLockDetails) {
        this.journalLockDetails = journalLockDetails;
    }


    public Integer getIsExistPredefinedphrases() {
        return IsExistPredefinedphrases;
    }

    public void setIsExistPredefinedphrases(Integer isExistPredefinedphrases) {
        IsExistPredefinedphrases = isExistPredefinedphrases;
    }
}
