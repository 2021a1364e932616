/*
 * Holds one person's task entry as Gson maps it from server JSON, plus local fields for
 * notification bookkeeping. FutureNotificationReceiver reads an instance back from an intent
 * bundle as a Serializable and sends its EnhetID, ActionID and PersonID to the server to check the
 * task status. Getters return the stored field itself, and setters overwrite it without any
 * checks.
 */
package com.taldavel.treserva.features.notifications.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Being Serializable lets a whole instance travel as an intent extra; serialization fails if a
 * non-serializable object is ever stored in one of the Object fields.
 */
public class Response implements Serializable {

    /**
     * Each SerializedName string must match the server's JSON key exactly, case included, so a
     * Java field can be renamed freely but changing the string breaks the mapping.
     */
    @SerializedName("Personnumber")
    @Expose
    private String personnumber;
    @SerializedName("Personname")
    @Expose
    private String personname;
    @SerializedName("Benamning")
    @Expose
    private String benamning;
    @SerializedName("EnhetID")
    @Expose
    private String enhetID;
    @SerializedName("RegisteredDate")
    @Expose
    private String registeredDate;
    @SerializedName("RegisteredTime")
    @Expose
    private String registeredTime;
    @SerializedName("ActionID")
    @Expose
    private String actionID;
    /**
     * Boxed Integer, so it is null when the key is absent, and unboxing getVariationAllowed() into
     * an int would then throw a NullPointerException.
     */
    @SerializedName("VariationAllowed")
    @Expose
    private Integer variationAllowed;
    @SerializedName("Arbetsuppgifter")
    @Expose
    private String arbetsuppgifter;
    @SerializedName("SigningID")
    @Expose
    private String signingID;
    @SerializedName("SigningRowID")
    @Expose
    private String signingRowID;
    @SerializedName("PersonID")
    @Expose
    private String personID;

    @SerializedName("ActionStatus")
    @Expose
    private String actionStatus;

    /**
     * Like isSecret and isTempSuspension, this is a boxed Boolean that stays null, not false, when
     * the key is absent, so callers must null-check it before using it in a condition.
     */
    @SerializedName("CanBeSigned")
    @Expose
    private Boolean canBeSigned;

    @SerializedName("IsSecret")
    @Expose
    private Boolean isSecret;

    /**
     * Typed Object, so Gson stores whatever JSON shape arrives: a String, a Double for numbers, a
     * map for objects, a list for arrays, or null. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;

    @SerializedName("IsTempSuspension")
    @Expose
    private Boolean isTempSuspension;

    /**
     * Same open typing as updatedBy, so consumers must inspect the runtime type before use.
     */
    @SerializedName("TemporarySuspension")
    @Expose
    private Object temporarySuspension;

    @SerializedName("PersonFirstName")
    @Expose
    private String personFirstName;

    @SerializedName("PersonLastName")
    @Expose
    private String personLastName;

    @SerializedName("UtforareEnhetName")
    @Expose
    private String utforareEnhetName;

    @SerializedName("Tilltalsnamn")
    @Expose
    private String tilltalsnamn;

    private String alarmRegisteredDate;
    private String alarmRegisteredTime;
    /**
     * Package-private, and 0 until setNotificationID is called, so any two instances that were
     * never given an id both report 0.
     */
    int notificationID;
    /**
     * Starts false for every new instance, including ones Gson builds through the implicit no-arg
     * constructor, and the value is kept when the object is serialized into a bundle.
     */
    boolean isRead = false;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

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

    public String getPersonFirstName() {
        return personFirstName;
    }

    public void setPersonFirstName(String personFirstName) {
        this.personFirstName = personFirstName;
    }

    public String getPersonLastName() {
        return personLastName;
    }

    public void setPersonLastName(String personLastName) {
        this.personLastName = personLastName;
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

    public Boolean getCanBeSigned() {
        return canBeSigned;
    }

    public void setCanBeSigned(Boolean canBeSigned) {
        this.canBeSigned = canBeSigned;
    }

    public Boolean getIsSecret() {
        return isSecret;
    }

    public void setIsSecret(Boolean isSecret) {
        this.isSecret = isSecret;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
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

    public void setTemporarySuspension(Object temporarySuspension) {
        this.temporarySuspension = temporarySuspension;
    }

    /**
     * Plain strings with no format enforced here, so whoever sets and parses them must agree on
     * the layout.
     */
    public String getAlarmRegisteredDate() {
        return alarmRegisteredDate;
    }

    public void setAlarmRegisteredDate(String alarmRegisteredDate) {
        this.alarmRegisteredDate = alarmRegisteredDate;
    }

    public String getAlarmRegisteredTime() {
        return alarmRegisteredTime;
    }

    public void setAlarmRegisteredTime(String alarmRegisteredTime) {
        this.alarmRegisteredTime = alarmRegisteredTime;
    }

    public String getTilltalsnamn() {
        return tilltalsnamn;
    }

    public void setTilltalsnamn(String tilltalsnamn) {
        this.tilltalsnamn = tilltalsnamn;
    }
}
