/*
 * Holds one signing-list action recorded offline, serialized by Gson under the names given in each
 * @SerializedName. The constructor tags every new instance with a random UUID and the Save sync
 * status through setters inherited from TreservaObject, and the caller then fills the remaining
 * fields through setters before the object is stored or sent. Every payload value, including the
 * amounts and the narcotics flag, is kept as a String, so no parsing or validation happens here.
 */
package com.taldavel.treserva.modules.signeringslista.api.request;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SaveSigneringsListOfflineRequest extends TreservaObject {

    @SerializedName("actionId")
    @Expose
    private String actionId;
    @SerializedName("signingsListRowId")
    @Expose
    private String signingsListRowId;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("personNumber")
    @Expose
    private String personNumber;
    @SerializedName("personName")
    @Expose
    private String personName;
    @SerializedName("signeradData")
    @Expose
    private String signeradData;
    @SerializedName("orgEnhetId")
    @Expose
    private String orgEnhetId;
    /**
     * Kept as a String rather than a boolean, so it serializes as whatever text the caller set,
     * for example "true" in quotes.
     */
    @SerializedName("isnarcotics")
    @Expose
    private String isnarcotics;
    @SerializedName("avvikelseId")
    @Expose
    private String avvikelseId;
    /**
     * Saldo, behallning, difference, uttag and tillford are stored as text exactly as set, so a
     * value like "5.0" reaches the JSON as a quoted string, and no relation between them is
     * computed here.
     */
    @SerializedName("saldo")
    @Expose
    private String saldo;
    @SerializedName("behallning")
    @Expose
    private String behallning;
    @SerializedName("difference")
    @Expose
    private String difference;
    @SerializedName("uttag")
    @Expose
    private String uttag;
    @SerializedName("tillford")
    @Expose
    private String tillford;
    @SerializedName("actionTime")
    @Expose
    private String actionTime;
    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }

    /**
     * A fresh UUID is drawn on every construction, so two requests with identical field values
     * still get distinct identifiers; Gson also runs this constructor when deserializing and then
     * overwrites any fields present in the JSON.
     */
    public SaveSigneringsListOfflineRequest() {

        setUuid(UUID.randomUUID().toString());
        setSyncStatus(Constants.Offline.SyncStatus.Save);
    }


    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getSigningsListRowId() {
        return signingsListRowId;
    }

    public void setSigningsListRowId(String signingsListRowId) {
        this.signingsListRowId = signingsListRowId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSigneradData() {
        return signeradData;
    }

    public void setSigneradData(String signeradData) {
        this.signeradData = signeradData;
    }

    public String getOrgEnhetId() {
        return orgEnhetId;
    }

    public void setOrgEnhetId(String orgEnhetId) {
        this.orgEnhetId = orgEnhetId;
    }

    public String getIsnarcotics() {
        return isnarcotics;
    }

    public void setIsnarcotics(String isnarcotics) {
        this.isnarcotics = isnarcotics;
    }

    public String getAvvikelseId() {
        return avvikelseId;
    }

    public void setAvvikelseId(String avvikelseId) {
        this.avvikelseId = avvikelseId;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public String getBehallning() {
        return behallning;
    }

    public void setBehallning(String behallning) {
        this.behallning = behallning;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getUttag() {
        return uttag;
    }

    public void setUttag(String uttag) {
        this.uttag = uttag;
    }

    public String getTillford() {
        return tillford;
    }

    public void setTillford(String tillford) {
        this.tillford = tillford;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
