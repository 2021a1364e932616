/*
 * Carries one record's values in fields bound to fixed JSON keys by Gson annotations. The getters
 * and setters only read and write those fields, with no checks, so any arithmetic or validation
 * happens in the code that fills the object.
 */
package com.taldavel.treserva.model.signerinslista;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are package-private and boxed, so they start as null. With Gson's default settings, null
 * fields are left out of the JSON entirely rather than written as null.
 */
public class SaveNarcoticsEntities {
    @Expose
    @SerializedName("ActionId")
    String ActionId;

    @Expose
    @SerializedName("SigningslistrowId")
    String SigningslistrowId;

    /**
     * The five amounts are independent fields: nothing in this class derives Difference or
     * Behallning from Saldo, Uttag or Tillford, so the caller must set each one.
     */
    @Expose
    @SerializedName("Saldo")
    Float Saldo;

    @Expose
    @SerializedName("Uttag")
    Float Uttag;

    @Expose
    @SerializedName("Tillford")
    Float Tillford;

    @Expose
    @SerializedName("Behallning")
    Float Behallning;

    @Expose
    @SerializedName("Difference")
    Float Difference;

    /**
     * Gson reads and writes the fields directly, so bean-style accessor names such as
     * getTillFordSign have no effect on the JSON key.
     */
    @Expose
    @SerializedName("IsTillFordSign")
    Boolean IsTillFordSign;

    @Expose
    @SerializedName("IsNarcoticsSign")
    Boolean IsNarcoticsSign;

    @Expose
    @SerializedName("Note")
    String Note;

    @Expose
    @SerializedName("Anmarkningid")
    String Anmarkningid;

    @Expose
    @SerializedName("IsVidbehov")
    Boolean isVidbehov;

    /**
     * The JSON key is OrgEnhtID exactly as written, which differs from the field name, and editing
     * the string changes the wire format.
     */
    @Expose
    @SerializedName("OrgEnhtID")
    String OrgEnhetId;

    public String getActionId() {
        return ActionId;
    }

    public void setActionId(String actionId) {
        ActionId = actionId;
    }

    public String getSigningslistrowId() {
        return SigningslistrowId;
    }

    public void setSigningslistrowId(String signingslistrowId) {
        SigningslistrowId = signingslistrowId;
    }

    public Float getSaldo() {
        return Saldo;
    }

    public void setSaldo(Float saldo) {
        Saldo = saldo;
    }

    public  Float getUttag() {
        return Uttag;
    }

    public void setUttag(Float uttag) {
        Uttag = uttag;
    }

    public Float getTillford() {
        return Tillford;
    }

    public void setTillford(Float tillford) {
        Tillford = tillford;
    }

    public Float getBehallning() {
        return Behallning;
    }

    public void setBehallning(Float behallning) {
        Behallning = behallning;
    }

    public Float getDifference() {
        return Difference;
    }

    public void setDifference(Float difference) {
        Difference = difference;
    }

    public Boolean getTillFordSign() {
        return IsTillFordSign;
    }

    public void setTillFordSign(Boolean tillFordSign) {
        IsTillFordSign = tillFordSign;
    }

    public Boolean getNarcoticsSign() {
        return IsNarcoticsSign;
    }

    public void setNarcoticsSign(Boolean narcoticsSign) {
        IsNarcoticsSign = narcoticsSign;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getAnmarkningid() {
        return Anmarkningid;
    }

    public void setAnmarkningid(String anmarkningid) {
        Anmarkningid = anmarkningid;
    }

    /**
     * Unboxes the Boolean, so it throws NullPointerException if the flag was never set.
     * getVidbehov returns the same field without unboxing and may return null.
     */
    public boolean isVidbehov() {
        return isVidbehov;
    }

    public void setVidbehov(Boolean vidbehov) {
        isVidbehov = vidbehov;
    }

    public Boolean getVidbehov() {
        return isVidbehov;
    }

    public String getOrgEnhetId() {
        return OrgEnhetId;
    }

    public void setOrgEnhetId(String orgEnhetId) {
        OrgEnhetId = orgEnhetId;
    }
}
