/*
 * Gson model for one entry of the avvikelseList array, mapping each exact, case-sensitive JSON key
 * from its @SerializedName onto a field with a plain getter and setter. Seven fields are String,
 * count is Integer and three flags are Boolean; the rest are raw Object, so their runtime type
 * depends on what the JSON held. No method reads another field or checks a value, so the class
 * only carries data from the response to its callers.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvvikelseList {

    /**
     * Declared as Object, so Gson fills it with a String for a JSON string, a Double for any JSON
     * number, a Boolean, a map or list for nested JSON, or null; a value sent as a bare number
     * like 1234 therefore reads back as 1234.0.
     */
    @SerializedName("Personnumber")
    @Expose
    private Object personnumber;
    @SerializedName("Personname")
    @Expose
    private Object personname;
    @SerializedName("UtforareEnhetName")
    @Expose
    private Object utforareEnhetName;
    /**
     * The String fields take JSON strings as they are, and Gson also turns a JSON number into its
     * text here, so 5 reads as "5".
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
    /**
     * Remarks is an Object here, unlike the String remarks in the offline save request, so it
     * needs a type check before use as text; converting with String.valueOf turns a null into the
     * text "null".
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("AvvikelseNamn")
    @Expose
    private String avvikelseNamn;
    @SerializedName("AvvikelseID")
    @Expose
    private String avvikelseID;
    @SerializedName("Performedby")
    @Expose
    private Object performedby;
    @SerializedName("PerformedTime")
    @Expose
    private Object performedTime;
    @SerializedName("RegisteredTime")
    @Expose
    private Object registeredTime;
    @SerializedName("RegisteredDate")
    @Expose
    private Object registeredDate;
    /**
     * Gson reads count as Integer, so a fractional JSON value such as 2.5 makes parsing fail, and
     * an absent key leaves null, which throws if unboxed to int.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * The Boolean flags are boxed: a missing or null key leaves them null, so a test like if
     * (getIsTempSuspension()) throws, while Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("IsTempSuspension")
    @Expose
    private Boolean isTempSuspension;
    /**
     * The two suspension fields are read independently from different keys; nothing here links one
     * to the other.
     */
    @SerializedName("TemporarySuspension")
    @Expose
    private Object temporarySuspension;
    @SerializedName("FrequencyTyp")
    @Expose
    private Object frequencyTyp;
    @SerializedName("FrequencyTypNativeApp")
    @Expose
    private Object frequencyTypNativeApp;
    @SerializedName("SkapadAv")
    @Expose
    private Object skapadAv;
    @SerializedName("UnsignedBy")
    @Expose
    private Object unsignedBy;
    @SerializedName("UnsignedTime")
    @Expose
    private Object unsignedTime;
    @SerializedName("VariationAllowed")
    @Expose
    private Object variationAllowed;
    @SerializedName("ActionStatus")
    @Expose
    private Object actionStatus;
    @SerializedName("Fromvedbehov")
    @Expose
    private Object fromvedbehov;
    @SerializedName("Tomvedbehov")
    @Expose
    private Object tomvedbehov;
    /**
     * Key names differ in case from one another, for example canbesigned versus IsNarcotics, and
     * Gson matches them exactly, so a server key in another case leaves the field null.
     */
    @SerializedName("canbesigned")
    @Expose
    private Boolean canbesigned;
    @SerializedName("IsNarcotics")
    @Expose
    private Boolean isNarcotics;
    /**
     * Amount values arrive as Object: a JSON 10 comes back as Double 10.0 and a quoted "10" as
     * String, so arithmetic needs an instanceof check or a parse first; nothing here relates the
     * balances to each other.
     */
    @SerializedName("IncomingBalance")
    @Expose
    private Object incomingBalance;
    @SerializedName("AddedAmount")
    @Expose
    private Object addedAmount;
    @SerializedName("Withdrawel")
    @Expose
    private Object withdrawel;
    @SerializedName("OutgoingBalance")
    @Expose
    private Object outgoingBalance;
    @SerializedName("Difference")
    @Expose
    private Object difference;
    @SerializedName("Note")
    @Expose
    private Object note;
    @SerializedName("SignedBy")
    @Expose
    private Object signedBy;
    @SerializedName("CreatedBy")
    @Expose
    private Object createdBy;
    /**
     * Dates and times are untyped Object and are not parsed, so they hold whatever string or
     * number the JSON had.
     */
    @SerializedName("CreatedDate")
    @Expose
    private Object createdDate;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    @SerializedName("AdminAvvikelseID")
    @Expose
    private Object adminAvvikelseID;
    @SerializedName("AdminAvvikelseNamn")
    @Expose
    private Object adminAvvikelseNamn;
    @SerializedName("Arbetsuppgifter")
    @Expose
    private Object arbetsuppgifter;
    @SerializedName("Benamning")
    @Expose
    private Object benamning;

    /**
     * Returns the raw value as Gson stored it; casting straight to String throws
     * ClassCastException if the JSON held a number.
     */
    public Object getPersonnumber() {
        return personnumber;
    }

    public void setPersonnumber(Object personnumber) {
        this.personnumber = personnumber;
    }

    public Object getPersonname() {
        return personname;
    }

    public void setPersonname(Object personname) {
        this.personname = personname;
    }

    public Object getUtforareEnhetName() {
        return utforareEnhetName;
    }

    public void setUtforareEnhetName(Object utforareEnhetName) {
        this.utforareEnhetName = utforareEnhetName;
    }

    public Object getArbetsuppgifter() {
        return arbetsuppgifter;
    }

    public void setArbetsuppgifter(Object arbetsuppgifter) {
        this.arbetsuppgifter = arbetsuppgifter;
    }

    public Object getBenamning() {
        return benamning;
    }

    public void setBenamning(Object benamning) {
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

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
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

    public Object getPerformedby() {
        return performedby;
    }

    public void setPerformedby(Object performedby) {
        this.performedby = performedby;
    }

    public Object getPerformedTime() {
        return performedTime;
    }

    public void setPerformedTime(Object performedTime) {
        this.performedTime = performedTime;
    }

    public Object getRegisteredTime() {
        return registeredTime;
    }

    public void setRegisteredTime(Object registeredTime) {
        this.registeredTime = registeredTime;
    }

    public Object getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(Object registeredDate) {
        this.registeredDate = registeredDate;
    }

    /**
     * Returns null, not zero, when the key was missing from the JSON.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Object getFrequencyTyp() {
        return frequencyTyp;
    }

    public void setFrequencyTyp(Object frequencyTyp) {
        this.frequencyTyp = frequencyTyp;
    }

    public Object getFrequencyTypNativeApp() {
        return frequencyTypNativeApp;
    }

    public void setFrequencyTypNativeApp(Object frequencyTypNativeApp) {
        this.frequencyTypNativeApp = frequencyTypNativeApp;
    }

    public Object getSkapadAv() {
        return skapadAv;
    }

    public void setSkapadAv(Object skapadAv) {
        this.skapadAv = skapadAv;
    }

    public Object getUnsignedBy() {
        return unsignedBy;
    }

    public void setUnsignedBy(Object unsignedBy) {
        this.unsignedBy = unsignedBy;
    }

    public Object getUnsignedTime() {
        return unsignedTime;
    }

    public void setUnsignedTime(Object unsignedTime) {
        this.unsignedTime = unsignedTime;
    }

    public Object getVariationAllowed() {
        return variationAllowed;
    }

    public void setVariationAllowed(Object variationAllowed) {
        this.variationAllowed = variationAllowed;
    }

    public Object getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(Object actionStatus) {
        this.actionStatus = actionStatus;
    }

    /**
     * Fromvedbehov and Tomvedbehov come back as raw Object and are neither compared nor validated
     * here.
     */
    public Object getFromvedbehov() {
        return fromvedbehov;
    }

    public void setFromvedbehov(Object fromvedbehov) {
        this.fromvedbehov = fromvedbehov;
    }

    public Object getTomvedbehov() {
        return tomvedbehov;
    }

    public void setTomvedbehov(Object tomvedbehov) {
        this.tomvedbehov = tomvedbehov;
    }

    /**
     * May return null as well as true or false, as described for the Boolean fields.
     */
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

    /**
     * Returns a Double for numeric JSON, so 3 comes back as 3.0 and equals(3) is false, because a
     * Double never equals an Integer.
     */
    public Object getIncomingBalance() {
        return incomingBalance;
    }

    public void setIncomingBalance(Object incomingBalance) {
        this.incomingBalance = incomingBalance;
    }

    public Object getAddedAmount() {
        return addedAmount;
    }

    public void setAddedAmount(Object addedAmount) {
        this.addedAmount = addedAmount;
    }

    public Object getWithdrawel() {
        return withdrawel;
    }

    public void setWithdrawel(Object withdrawel) {
        this.withdrawel = withdrawel;
    }

    public Object getOutgoingBalance() {
        return outgoingBalance;
    }

    public void setOutgoingBalance(Object outgoingBalance) {
        this.outgoingBalance = outgoingBalance;
    }

    public Object getDifference() {
        return difference;
    }

    public void setDifference(Object difference) {
        this.difference = difference;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public Object getSignedBy() {
        return signedBy;
    }

    public void setSignedBy(Object signedBy) {
        this.signedBy = signedBy;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getAdminAvvikelseID() {
        return adminAvvikelseID;
    }

    public void setAdminAvvikelseID(Object adminAvvikelseID) {
        this.adminAvvikelseID = adminAvvikelseID;
    }

    public Object getAdminAvvikelseNamn() {
        return adminAvvikelseNamn;
    }

    public void setAdminAvvikelseNamn(Object adminAvvikelseNamn) {
        this.adminAvvikelseNamn = adminAvvikelseNamn;
    }

    public Boolean getIsTempSuspension() {
        return isTempSuspension;
    }

    public void setIsTempSuspension(Boolean isTempSuspension) {
        this.isTempSuspension = isTempSuspension;
    }

    public Object getTemporarySuspension() {
        return temporarySuspension;
    }

    /**
     * Accepts any object; serializing this model with Gson writes a map set here as a nested JSON
     * object.
     */
    public void setTemporarySuspension(Object temporarySuspension) {
        this.temporarySuspension = temporarySuspension;
    }
}
