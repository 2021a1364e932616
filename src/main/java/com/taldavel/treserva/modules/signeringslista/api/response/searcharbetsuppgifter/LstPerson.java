/*
 * Carries one row of a search result as Gson reads it from JSON, with each field bound by
 * @SerializedName to one exact, case-sensitive key and each getter and setter only reading or
 * writing its field. Result groups these rows in its lstPerson list. Apart from isSkyddadPerson,
 * every field is a String, boxed type or list, so an absent or null key leaves it null and callers
 * must null-check or parse before use.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter;

import com.taldavel.treserva.modules.signeringslista.api.response.searchperson.TemporarySuspension;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LstPerson implements Serializable {
    /**
     * Gson's String adapter also accepts a JSON number under a String key and stores its text, so
     * this and the other String fields do not fail on numeric JSON values.
     */
    @SerializedName("Personnumber")
    @Expose
    private String personnumber;
    @SerializedName("Personname")
    @Expose
    private String personname;
    @SerializedName("UtforareEnhetName")
    @Expose
    private String utforareEnhetName;
    @SerializedName("Arbetsuppgifter")
    @Expose
    private String arbetsuppgifter;
    @SerializedName("Benamning")
    @Expose
    private String benamning;
    /**
     * This and the other ID values are Strings, so they must be compared with equals, and a caller
     * needing a number has to parse them and handle null or non-numeric text.
     */
    @SerializedName("EnhetID")
    @Expose
    private String enhetID;
    @SerializedName("ActionID")
    @Expose
    private String actionID;
    @SerializedName("SigningID")
    @Expose
    private String signingID;
    @SerializedName("SigningRowID")
    @Expose
    private String signingRowID;
    @SerializedName("PersonID")
    @Expose
    private String personID;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("AvvikelseNamn")
    @Expose
    private String avvikelseNamn;
    @SerializedName("AvvikelseID")
    @Expose
    private String avvikelseID;
    /**
     * Spelled "Performedby" with a lower-case b, unlike "PerformedBy" in
     * SaveSigneringsListResponse; Gson matches keys exactly, so each class fills only from its own
     * spelling.
     */
    @SerializedName("Performedby")
    @Expose
    private String performedby;
    /**
     * Times and dates here are plain strings with no format checked, so a caller parsing them must
     * cope with whatever text arrives, including null.
     */
    @SerializedName("PerformedTime")
    @Expose
    private String performedTime;
    @SerializedName("RegisteredTime")
    @Expose
    private String registeredTime;
    @SerializedName("RegisteredDate")
    @Expose
    private String registeredDate;
    /**
     * Boxed and null when "count" is absent, so unboxing it, as in count > 0, throws
     * NullPointerException; a fractional JSON value such as 2.5 makes Gson reject the whole
     * response, while 2.0 is read as 2.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("FrequencyTyp")
    @Expose
    private String frequencyTyp;
    /**
     * Kept separately from "FrequencyTyp"; nothing here derives one from the other, so each must
     * be set on its own.
     */
    @SerializedName("FrequencyTypNativeApp")
    @Expose
    private String frequencyTypNativeApp;
    @SerializedName("SkapadAv")
    @Expose
    private String skapadAv;
    @SerializedName("UnsignedBy")
    @Expose
    private String unsignedBy;
    @SerializedName("UnsignedTime")
    @Expose
    private String unsignedTime;
    /**
     * The same null rule as count applies to this Integer.
     */
    @SerializedName("VariationAllowed")
    @Expose
    private Integer variationAllowed;
    @SerializedName("ActionStatus")
    @Expose
    private String actionStatus;
    /**
     * Read independently of "Tomvedbehov"; this class does not relate or validate the two values.
     */
    @SerializedName("Fromvedbehov")
    @Expose
    private String fromvedbehov;
    @SerializedName("Tomvedbehov")
    @Expose
    private String tomvedbehov;
    /**
     * Boxed, so null, true and false are three states; Boolean.TRUE.equals(getCanbesigned())
     * treats a missing value as false without risking a NullPointerException, and the same holds
     * for isNarcotics and isTempSuspension.
     */
    @SerializedName("canbesigned")
    @Expose
    private Boolean canbesigned;
    @SerializedName("IsNarcotics")
    @Expose
    private Boolean isNarcotics;
    /**
     * This and the four values that follow are Strings; nothing here computes or checks one from
     * the others, so arithmetic needs each parsed first, with null or non-numeric text handled.
     */
    @SerializedName("IncomingBalance")
    @Expose
    private String incomingBalance;
    @SerializedName("AddedAmount")
    @Expose
    private String addedAmount;
    @SerializedName("Withdrawel")
    @Expose
    private String withdrawel;
    @SerializedName("OutgoingBalance")
    @Expose
    private String outgoingBalance;
    @SerializedName("Difference")
    @Expose
    private String difference;
    @SerializedName("Note")
    @Expose
    private String note;
    /**
     * From here to UpdatedDate the who-and-when values are raw strings, with nothing here tying a
     * name to its date.
     */
    @SerializedName("SignedBy")
    @Expose
    private String signedBy;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;

    /**
     * Stored apart from the AvvikelseID and AvvikelseNamn pair; setting one pair never changes the
     * other.
     */
    @SerializedName("AdminAvvikelseID")
    @Expose
    private String adminAvvikelseID;

    @SerializedName("AdminAvvikelseNamn")
    @Expose
    private String adminAvvikelseNamn;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList here and the setter takes only that type;
     * Java serialization of a row writes every element and succeeds only if each
     * TemporarySuspension is Serializable.
     */
    @SerializedName("TemporarySuspension")
    @Expose
    private ArrayList<TemporarySuspension> temporarySuspension;

    /**
     * Separate from the list above: nothing here keeps this flag and the list's contents in step.
     */
    @SerializedName("IsTempSuspension")
    @Expose
    private Boolean isTempSuspension;

    /**
     * Primitive with an initializer: Gson creates rows through the implicit no-argument
     * constructor, so when "IsSecret" is absent or null the field stays false instead of null.
     */
    @SerializedName("IsSecret")
    @Expose
    private boolean isSkyddadPerson = false;

    public String getPersonnumber() {
        return personnumber;
    }
    public void setPersonnumber(String personnumber) {
        this.personnumber = personnumber;
    }
    public String getPersonname() {
        return personname;
    }
    public void setPersonname(String personname) {
        this.personname = personname;
    }
    public String getUtforareEnhetName() {
        return utforareEnhetName;
    }
    public void setUtforareEnhetName(String utforareEnhetName) {
        this.utforareEnhetName = utforareEnhetName;
    }
    public String getArbetsuppgifter() {
        return arbetsuppgifter;
    }
    public void setArbetsuppgifter(String arbetsuppgifter) {
        this.arbetsuppgifter = arbetsuppgifter;
    }

    public String getBenamning() {
        return benamning;
    }
    public void setBenamning(String benamning) {
        this.benamning = benamning;
    }
    public String getEnhetID() {
        return enhetID;
    }
    public void setEnhetID(String enhetID) {
        this.enhetID = enhetID;
    }
    public String getActionID() {
        return actionID;
    }
    public void setActionID(String actionID) {
        this.actionID = actionID;
    }
    public String getSigningID() {
        return signingID;
    }
    public void setSigningID(String signingID) {
        this.signingID = signingID;
    }
    public String getSigningRowID() {
        return signingRowID;
    }
    public void setSigningRowID(String signingRowID) {
        this.signingRowID = signingRowID;
    }
    public String getPersonID() {
        return personID;
    }
    public void setPersonID(String personID) {
        this.personID = personID;
    }
    public String getRemarks() {
        return remarks;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getAvvikelseNamn() {
        return avvikelseNamn;
    }
    public void setAvvikelseNamn(String avvikelseNamn) {
        this.avvikelseNamn = avvikelseNamn;
    }
    public String getAvvikelseID() {
        return avvikelseID;
    }
    public void setAvvikelseID(String avvikelseID) {
        this.avvikelseID = avvikelseID;
    }
    public String getPerformedby() {
        return performedby;
    }
    public void setPerformedby(String performedby) {
        this.performedby = performedby;
    }
    public String getPerformedTime() {
        return performedTime;
    }
    public void setPerformedTime(String performedTime) {
        this.performedTime = performedTime;
    }
    public String getRegisteredTime() {
        return registeredTime;
    }
    public void setRegisteredTime(String registeredTime) {
        this.registeredTime = registeredTime;
    }
    public String getRegisteredDate() {
        return registeredDate;
    }
    public void setRegisteredDate(String registeredDate) {
        this.registeredDate = registeredDate;
    }
    public Integer getCount() {
        return count;
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    public String getFrequencyTyp() {
        return frequencyTyp;
    }
    public void setFrequencyTyp(String frequencyTyp) {
        this.frequencyTyp = frequencyTyp;
    }

    public String getFrequencyTypNativeApp() {
        return frequencyTypNativeApp;
    }

    public void setFrequencyTypNativeApp(String frequencyTypNativeApp) {
        this.frequencyTypNativeApp = frequencyTypNativeApp;
    }

    public String getSkapadAv() {
        return skapadAv;
    }
    public void setSkapadAv(String skapadAv) {
        this.skapadAv = skapadAv;
    }
    public String getUnsignedBy() {
        return unsignedBy;
    }
    public void setUnsignedBy(String unsignedBy) {
        this.unsignedBy = unsignedBy;
    }
    public String getUnsignedTime() {
        return unsignedTime;
    }
    public void setUnsignedTime(String unsignedTime) {
        this.unsignedTime = unsignedTime;
    }
    public Integer getVariationAllowed() {
        return variationAllowed;
    }
    public void setVariationAllowed(Integer variationAllowed) {
        this.variationAllowed = variationAllowed;
    }
    public String getActionStatus() {
        return actionStatus;
    }
    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }
    public String getFromvedbehov() {
        return fromvedbehov;
    }
    public void setFromvedbehov(String fromvedbehov) {
        this.fromvedbehov = fromvedbehov;
    }
    public String getTomvedbehov() {
        return tomvedbehov;
    }
    public void setTomvedbehov(String tomvedbehov) {
        this.tomvedbehov = tomvedbehov;
    }
    public Boolean getCanbesigned() {
        return canbesigned;
    }
    public void setCanbesigned(Boolean canbesigned) {
        this.canbesigned = canbesigned;
    }
    public Boolean getIsNarcotics() {
        return isNarcotics;
    }
    public void setIsNarcotics(Boolean isNarcotics) {
        this.isNarcotics = isNarcotics;
    }
    public String getIncomingBalance() {
        return incomingBalance;
    }
    public void setIncomingBalance(String incomingBalance) {
        this.incomingBalance = incomingBalance;
    }
    public String getAddedAmount() {
        return addedAmount;
    }
    public void setAddedAmount(String addedAmount) {
        this.addedAmount = addedAmount;
    }
    public String getWithdrawel() {
        return withdrawel;
    }
    public void setWithdrawel(String withdrawel) {
        this.withdrawel = withdrawel;
    }
    public String getOutgoingBalance() {
        return outgoingBalance;
    }
    public void setOutgoingBalance(String outgoingBalance) {
        this.outgoingBalance = outgoingBalance;
    }
    public String getDifference() {
        return difference;
    }
    public void setDifference(String difference) {
        this.difference = difference;
    }
    public String getNote() {
        return note;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getSignedBy() {
        return signedBy;
    }
    public void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }
    public String getCreatedBy() {
        return createdBy;
    }
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    public String getCreatedDate() {
        return createdDate;
    }
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
    public String getUpdatedBy() {
        return updatedBy;
    }
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
    public String getUpdatedDate() {
        return updatedDate;
    }
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getAdminAvvikelseID() {
        return adminAvvikelseID;
    }

    public void setAdminAvvikelseID(String adminAvvikelseID) {
        this.adminAvvikelseID = adminAvvikelseID;
    }

    public String getAdminAvvikelseNamn() {
        return adminAvvikelseNamn;
    }

    public void setAdminAvvikelseNamn(String adminAvvikelseNamn) {
        this.adminAvvikelseNamn = adminAvvikelseNamn;
    }

    public Boolean getIsTempSuspension() {
        return isTempSuspension;
    }

    public void setIsTempSuspension(Boolean isTempSuspension) {
        this.isTempSuspension = isTempSuspension;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this row; null when
     * the key was absent.
     */
    public ArrayList<TemporarySuspension> getTemporarySuspension() {
        return temporarySuspension;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show in this row.
     */
    public void setTemporarySuspension(ArrayList<TemporarySuspension> temporarySuspension) {
        this.temporarySuspension = temporarySuspension;
    }

    /**
     * Bean-style is-getter: bean tools see the property as skyddadPerson, while JSON uses the
     * "IsSecret" key.
     */
    public boolean isSkyddadPerson() {
        return isSkyddadPerson;
    }

    /**
     * No this. is needed because the parameter name lacks the is prefix and so does not shadow the
     * field.
     */
    public void setSkyddadPerson(boolean skyddadPerson) {
        isSkyddadPerson = skyddadPerson;
    }
}
