/*
 * Represents one row of the signing list as Gson reads it from the server JSON: ids, names,
 * timestamps and user fields, Avvikelse data, frequency types, and flags that say whether the row
 * can be signed or unsigned. Every method except getTomvedbehov is a plain accessor; that one
 * trims its value and stores the result on read. Narcotics figures appear both as flat balance
 * fields here and in a nested NarcoValues object. The class is Serializable, so each nested field
 * type must be too.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista;

import com.taldavel.treserva.utils.CheckUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a whole row, including NarcoValues and its two value blocks, go through Java
 * serialization. Once a field holds an object that is not Serializable, writeObject throws.
 */
public class SigneringsListItem implements Serializable{

    /**
     * Every key below is matched case-sensitively by Gson. A field whose key is absent keeps its
     * default: null for objects and false for the primitive flags.
     */
    @SerializedName("ActionStatus")
    @Expose
    private String actionStatus;
    @SerializedName("SigningRowID")
    @Expose
    private String signingRowID;
    @SerializedName("SigningID")
    @Expose
    private String signingID;
    @SerializedName("PersonID")
    @Expose
    private String personID;
    /**
     * Difference, Withdrawel, AddedAmount, IncomingBalance and OutgoingBalance are stored as
     * strings, as in the nested value blocks, and are never converted here.
     */
    @SerializedName("Difference")
    @Expose
    private String difference;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("SignedBy")
    @Expose
    private String signedBy;
    @SerializedName("Withdrawel")
    @Expose
    private String withdrawel;
    /**
     * AvvikelseID pairs with AvvikelseNamn, and AdminAvvikelseID with AdminAvvikelseNamn. The key
     * here is spelled Namn, while the nested blocks use AvvikelseName, so the keys differ between
     * the two levels.
     */
    @SerializedName("AvvikelseID")
    @Expose
    private String avvikelseID;
    @SerializedName("AvvikelseNamn")
    @Expose
    private String avvikelseNamn;
    /**
     * The key Performedby has a lower-case b and the getter keeps that spelling, while PerformedID
     * is a separate key.
     */
    @SerializedName("Performedby")
    @Expose
    private String performedby;

    @SerializedName("PerformedID")
    @Expose
    private String performedID;
    @SerializedName("AddedAmount")
    @Expose
    private String addedAmount;
    @SerializedName("AdminAvvikelseNamn")
    @Expose
    private String adminAvvikelseNamn;
    /**
     * Raw Tomvedbehov value; getTomvedbehov cuts it at the first space and writes the shortened
     * value back into this field.
     */
    @SerializedName("Tomvedbehov")
    @Expose
    private String tomvedbehov;
    /**
     * PerformedTime, RegisteredTime, RegisteredDate, UnsignedTime, CreatedDate and UpdatedDate are
     * all plain strings; no parsing or time-zone handling is done in this class.
     */
    @SerializedName("PerformedTime")
    @Expose
    private String performedTime;
    /**
     * Primitive boolean, so a missing canbesigned key reads as false and cannot be told apart from
     * an explicit false.
     */
    @SerializedName("canbesigned")
    @Expose
    private boolean canbesigned;

    /**
     * The JSON key is canbeUnsigned with a capital U, while the field is all lower case; only the
     * annotation value decides the mapping.
     */
    @SerializedName("canbeUnsigned")
    @Expose
    private boolean canbeunsigned;



    @SerializedName("AdminAvvikelseID")
    @Expose
    private String adminAvvikelseID;
    /**
     * FrequencyTypNativeApp and FrequencyTyp are read from separate keys, and neither getter
     * derives one from the other.
     */
    @SerializedName("FrequencyTypNativeApp")
    @Expose
    private String frequencyTypNativeApp;
    @SerializedName("SkapadAv")
    @Expose
    private String skapadAv;
    @SerializedName("ActionID")
    @Expose
    private String actionID;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * count and VariationAllowed are boxed Integers, so they stay null when absent; unboxing them
     * without a check throws.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UnsignedBy")
    @Expose
    private String unsignedBy;
    @SerializedName("RegisteredTime")
    @Expose
    private String registeredTime;
    @SerializedName("VariationAllowed")
    @Expose
    private Integer variationAllowed;
    @SerializedName("UnsignedTime")
    @Expose
    private String unsignedTime;
    @SerializedName("FrequencyTyp")
    @Expose
    private String frequencyTyp;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("RegisteredDate")
    @Expose
    private String registeredDate;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;
    /**
     * IsTempSuspension defaults to false when absent and is read independently of
     * TemporarySuspension below.
     */
    @SerializedName("IsTempSuspension")
    @Expose
    private boolean isTempSuspension;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value itself: an object
     * becomes a map, an array a list, a number a Double and text a String, while null stays null.
     * Callers must check the runtime type before casting.
     */
    @SerializedName("TemporarySuspension")
    @Expose
    private Object temporarySuspension = null;
    @SerializedName("EnhetID")
    @Expose
    private String enhetID;
    @SerializedName("Benamning")
    @Expose
    private String benamning;
    @SerializedName("Arbetsuppgifter")
    @Expose
    private String arbetsuppgifter;
    @SerializedName("UtforareEnhetName")
    @Expose
    private String utforareEnhetName;
    @SerializedName("Personname")
    @Expose
    private String personname;

    /**
     * A String, so leading zeros or separators in the value are kept as sent.
     */
    @SerializedName("Personnumber")
    @Expose
    private String personnumber;

    /**
     * Nested block with its own NarcoTillFordValues and NarcoAdminValues; null whenever the row's
     * JSON has no NarcoValues key.
     */
    @SerializedName("NarcoValues")
    @Expose
    private NarcoValues narcoValues;
    @SerializedName("IncomingBalance")
    @Expose
    private String incomingBalance;
    @SerializedName("OutgoingBalance")
    @Expose
    private String outgoingBalance;

    /**
     * IsNarcotics is a primitive flag set only from JSON; nothing in this class links it to
     * whether narcoValues is filled.
     */
    @SerializedName("IsNarcotics")
    @Expose
    private boolean isNarcotics;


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

    /**
     * Returns fromvedbehov unchanged; unlike getTomvedbehov, it does not cut at the first space.
     */
    public String getFromvedbehov() {
        return fromvedbehov;
    }

    public void setFromvedbehov(String fromvedbehov) {
        this.fromvedbehov = fromvedbehov;
    }

    /**
     * When CheckUtils.isNull does not flag the value, keeps the part before the first space and
     * overwrites the field with it, so later calls and any later serialization see the shortened
     * form. Example: "abc def" splits into ["abc", "def"] and becomes "abc". A value without
     * spaces is returned whole. A value starting with a space becomes an empty string, because
     * split puts an empty token first.
     */
    public String getTomvedbehov() {
        if(!CheckUtils.isNull(tomvedbehov)) {
            // split takes a regular expression in which a single space matches literally, so tabs
            // or other whitespace do not cut the value.
            String[] split = tomvedbehov.split(" ");
            // Writes back into the field. Repeated calls are harmless because the first token has
            // no space left to cut.
            tomvedbehov = split[0];
        }
        return tomvedbehov;
    }

    /**
     * Stores the value untouched; trimming happens only when getTomvedbehov is called.
     */
    public void setTomvedbehov(String tomvedbehov) {
        this.tomvedbehov = tomvedbehov;
    }

    public boolean getCanbesigned() {
        return canbesigned;
    }

    public void setCanbesigned(boolean canbesigned) {
        this.canbesigned = canbesigned;
    }


    /**
     * Declared after the methods that use it, which is fine because Java field order does not
     * affect access; Gson maps it by the Fromvedbehov key like the rest.
     */
    @SerializedName("Fromvedbehov")
    @Expose
    private String fromvedbehov;

    /**
     *
     * @return
     * The isNarcotics
     */
    public boolean getIsNarcotics() {
        return isNarcotics;
    }

    /**
     *
     * @param isNarcotics
     * The IsNarcotics
     */
    public void setIsNarcotics(boolean isNarcotics) {
        this.isNarcotics = isNarcotics;
    }


    /**
     *
     * @return
     * The incomingBalance
     */
    public String getIncomingBalance() {
        // The flat balance fields on the row are separate from those in narcoValues; nothing here
        // copies or compares them.
        return incomingBalance;
    }

    /**
     *
     * @param incomingBalance
     * The IncomingBalance
     */
    public void setIncomingBalance(String incomingBalance) {
        this.incomingBalance = incomingBalance;
    }


    /**
     *
     * @return
     * The addedAmount
     */
    public String getAddedAmount() {
        return addedAmount;
    }

    /**
     *
     * @param addedAmount
     * The AddedAmount
     */
    public void setAddedAmount(String addedAmount) {
        this.addedAmount = addedAmount;
    }


    /**
     *
     * @return
     * The withdrawel
     */
    public String getWithdrawel() {
        return withdrawel;
    }

    /**
     *
     * @param withdrawel
     * The Withdrawel
     */
    public void setWithdrawel(String withdrawel) {
        this.withdrawel = withdrawel;
    }


    /**
     *
     * @return
     * The outgoingBalance
     */
    public String getOutgoingBalance() {
        return outgoingBalance;
    }

    /**
     *
     * @param outgoingBalance
     * The OutgoingBalance
     */
    public void setOutgoingBalance(String outgoingBalance) {
        this.outgoingBalance = outgoingBalance;
    }


    /**
     *
     * @return
     * The difference
     */
    public String getDifference() {
        return difference;
    }

    /**
     *
     * @param difference
     * The Difference
     */
    public void setDifference(String difference) {
        this.difference = difference;
    }

    /**
     *
     * @return
     * The note
     */
    public String getNote() {
        return note;
    }

    /**
     *
     * @param note
     * The Note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     *
     * @return
     * The signedBy
     */
    public String getSignedBy() {
        return signedBy;
    }

    /**
     *
     * @param signedBy
     * The SignedBy
     */
    public void setSignedBy(String signedBy) {
        this.signedBy = signedBy;
    }

    /**
     *
     * @return
     * The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     *
     * @param createdBy
     * The CreatedBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     *
     * @return
     * The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     *
     * @param createdDate
     * The CreatedDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     *
     * @return
     * The updatedBy
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     *
     * @param updatedBy
     * The UpdatedBy
     */
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     *
     * @return
     * The updatedDate
     */
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     *
     * @param updatedDate
     * The UpdatedDate
     */
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     *
     * @return
     * The adminAvvikelseID
     */
    public String getAdminAvvikelseID() {
        return adminAvvikelseID;
    }

    /**
     *
     * @param adminAvvikelseID
     * The AdminAvvikelseID
     */
    public void setAdminAvvikelseID(String adminAvvikelseID) {
        this.adminAvvikelseID = adminAvvikelseID;
    }

    public String getAdminAvvikelseNamn() {

        return adminAvvikelseNamn;
    }

    public void setAdminAvvikelseNamn(String adminAvvikelseNamn) {
        this.adminAvvikelseNamn = adminAvvikelseNamn;
    }

    /**
     *
     * @return
     * The isTempSuspension
     */
    public boolean getIsTempSuspension() {
        return isTempSuspension;
    }

    /**
     *
     * @param isTempSuspension
     * The IsTempSuspension
     */
    public void setIsTempSuspension(boolean isTempSuspension) {
        this.isTempSuspension = isTempSuspension;
    }

    /**
     *
     * @return
     * The temporarySuspension
     */
    public Object getTemporarySuspension() {
        // Returns whatever Gson built for TemporarySuspension, a map for a JSON object. A cast to
        // a specific class fails unless an object of that type was stored through the setter.
        return temporarySuspension;
    }

    /**
     *
     * @param temporarySuspension
     * The TemporarySuspension
     */
    public void setTemporarySuspension(Object temporarySuspension) {
        this.temporarySuspension = temporarySuspension;
    }

    /**
     *
     * @return
     * The narcoValues
     */
    public NarcoValues getNarcoValues() {
        // May be null; check it before calling getNarcoTillFordValues or getNarcoAdminValues on
        // the result.
        return narcoValues;
    }

    /**
     *
     * @param narcoValues
     * The NarcoValues
     */
    public void setNarcoValues(NarcoValues narcoValues) {
        this.narcoValues = narcoValues;
    }


    /**
     * Named with is, unlike getCanbesigned, so code that looks up the accessor by name must use
     * isCanbeunsigned.
     */
    public boolean isCanbeunsigned() {
        return canbeunsigned;
    }

    public void setCanbeunsigned(boolean canbeunsigned) {
        this.canbeunsigned = canbeunsigned;
    }

    public String getPerformedID() {
        return performedID;
    }

    public void setPerformedID(String performedID) {
        this.performedID = performedID;
    }
}
