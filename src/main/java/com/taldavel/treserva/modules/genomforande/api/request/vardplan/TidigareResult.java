/*
 * Holds one record parsed from JSON by Gson. Each field is bound to a fixed JSON key through
 * @SerializedName, and the getter/setter pairs only store and return the field, with no checks or
 * conversion. Dates and times stay as raw strings or untyped values and are never parsed here, so
 * any formatting or comparing is left to callers. A field whose key is missing from the JSON stays
 * null, and that includes the boxed Integer and Boolean ones.
 */
package com.taldavel.treserva.modules.genomforande.api.request.vardplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TidigareResult {

    /**
     * The JSON key is upper-case "ID", while the field and its accessors are spelled iD and getID.
     * Gson matches keys case-sensitively, so the annotation value, not the Java name, must match
     * the payload.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Kod")
    @Expose
    private String kod;
    @SerializedName("LivsomradeId")
    @Expose
    private String livsomradeId;
    /**
     * Kept as the exact string sent in the JSON. No date type or format is enforced, so a value in
     * an unexpected format passes through unchanged.
     */
    @SerializedName("SignedDate")
    @Expose
    private String signedDate;
    @SerializedName("SignedAv")
    @Expose
    private String signedAv;
    @SerializedName("SignedRoll")
    @Expose
    private String signedRoll;
    /**
     * Boxed Integer, so a missing or null value stays null instead of becoming 0. A JSON number
     * with a fraction, such as 2.5, makes Gson fail the whole parse rather than truncate it.
     */
    @SerializedName("SignedDay")
    @Expose
    private Integer signedDay;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives. A string stays a String, a
     * number becomes a Double (5 reads as 5.0), true or false becomes a Boolean, an object becomes
     * a map and an array becomes a list. Code that reads it must check the runtime type before
     * casting.
     */
    @SerializedName("AvsolutaDate")
    @Expose
    private Object avsolutaDate;
    @SerializedName("AvsolutaRoll")
    @Expose
    private Object avsolutaRoll;
    @SerializedName("HandlesDatum")
    @Expose
    private String handlesDatum;
    @SerializedName("HandlesTime")
    @Expose
    private Object handlesTime;
    @SerializedName("SkapadDate")
    @Expose
    private String skapadDate;
    @SerializedName("SkapadAv")
    @Expose
    private Object skapadAv;
    @SerializedName("RegRoll")
    @Expose
    private Object regRoll;
    /**
     * The key is lower-case "isNew", unlike its neighbours, and the value is untyped like
     * avsolutaDate. A JSON true arrives as a Boolean, but 1 arrives as a Double and "1" as a
     * String.
     */
    @SerializedName("isNew")
    @Expose
    private Object isNew;
    /**
     * Boxed Boolean: a missing key leaves null, and unboxing that null in a plain if test throws
     * NullPointerException.
     */
    @SerializedName("IsSigned")
    @Expose
    private Boolean isSigned;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("EnhetId")
    @Expose
    private String enhetId;
    @SerializedName("EnhetName")
    @Expose
    private String enhetName;
    @SerializedName("CaregiverName")
    @Expose
    private String caregiverName;
    @SerializedName("ConnectedId")
    @Expose
    private String connectedId;
    @SerializedName("Term")
    @Expose
    private String term;
    /**
     * Lower-case key "pMgr", with accessors getPMgr and setPMgr. Like signedDay, a missing value
     * stays null rather than 0.
     */
    @SerializedName("pMgr")
    @Expose
    private Integer pMgr;
    @SerializedName("connectedMatvarden")
    @Expose
    private String connectedMatvarden;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getLivsomradeId() {
        return livsomradeId;
    }

    public void setLivsomradeId(String livsomradeId) {
        this.livsomradeId = livsomradeId;
    }

    public String getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getSignedAv() {
        return signedAv;
    }

    public void setSignedAv(String signedAv) {
        this.signedAv = signedAv;
    }

    public String getSignedRoll() {
        return signedRoll;
    }

    public void setSignedRoll(String signedRoll) {
        this.signedRoll = signedRoll;
    }

    public Integer getSignedDay() {
        return signedDay;
    }

    public void setSignedDay(Integer signedDay) {
        this.signedDay = signedDay;
    }

    public Object getAvsolutaDate() {
        return avsolutaDate;
    }

    public void setAvsolutaDate(Object avsolutaDate) {
        this.avsolutaDate = avsolutaDate;
    }

    public Object getAvsolutaRoll() {
        return avsolutaRoll;
    }

    public void setAvsolutaRoll(Object avsolutaRoll) {
        this.avsolutaRoll = avsolutaRoll;
    }

    public String getHandlesDatum() {
        return handlesDatum;
    }

    public void setHandlesDatum(String handlesDatum) {
        this.handlesDatum = handlesDatum;
    }

    public Object getHandlesTime() {
        return handlesTime;
    }

    public void setHandlesTime(Object handlesTime) {
        this.handlesTime = handlesTime;
    }

    public String getSkapadDate() {
        return skapadDate;
    }

    public void setSkapadDate(String skapadDate) {
        this.skapadDate = skapadDate;
    }

    public Object getSkapadAv() {
        return skapadAv;
    }

    public void setSkapadAv(Object skapadAv) {
        this.skapadAv = skapadAv;
    }

    public Object getRegRoll() {
        return regRoll;
    }

    public void setRegRoll(Object regRoll) {
        this.regRoll = regRoll;
    }

    public Object getIsNew() {
        return isNew;
    }

    public void setIsNew(Object isNew) {
        this.isNew = isNew;
    }

    public Boolean getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(Boolean isSigned) {
        this.isSigned = isSigned;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    public String getEnhetName() {
        return enhetName;
    }

    public void setEnhetName(String enhetName) {
        this.enhetName = enhetName;
    }

    public String getCaregiverName() {
        return caregiverName;
    }

    public void setCaregiverName(String caregiverName) {
        this.caregiverName = caregiverName;
    }

    public String getConnectedId() {
        return connectedId;
    }

    public void setConnectedId(String connectedId) {
        this.connectedId = connectedId;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public Integer getPMgr() {
        return pMgr;
    }

    public void setPMgr(Integer pMgr) {
        this.pMgr = pMgr;
    }

    public String getConnectedMatvarden() {
        return connectedMatvarden;
    }

    public void setConnectedMatvarden(String connectedMatvarden) {
        this.connectedMatvarden = connectedMatvarden;
    }

}
