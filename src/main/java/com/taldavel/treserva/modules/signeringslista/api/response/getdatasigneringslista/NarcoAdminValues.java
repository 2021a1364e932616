/*
 * Carries one block of narcotics figures with its Avvikelse data, filled by Gson from an object
 * keyed Note, CreatedDate, AvvikelseName and so on. Every field is a String, including the
 * balances and amounts. Any arithmetic therefore needs parsing by the caller, and a null means the
 * key was absent or null. NarcoValues holds one of these under NarcoAdminValues, beside a
 * NarcoTillFordValues of identical shape.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because SigneringsListItem reaches it through NarcoValues; a non-serializable type
 * anywhere on that path would make Java serialization of the item throw NotSerializableException.
 */
public class NarcoAdminValues implements Serializable{

    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("AvvikelseName")
    @Expose
    private String avvikelseName;
    /**
     * Key and field keep the spelling Withdrawel; the JSON key must match it letter for letter or
     * the value stays null.
     */
    @SerializedName("Withdrawel")
    @Expose
    private String withdrawel;
    @SerializedName("AddedAmount")
    @Expose
    private String addedAmount;
    /**
     * AvvikelseID and AvvikelseName come as separate keys, and nothing here ties one to the other.
     */
    @SerializedName("AvvikelseID")
    @Expose
    private String avvikelseID;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * IncomingBalance, AddedAmount, Withdrawel, OutgoingBalance and Difference arrive as text, not
     * numbers; no method here checks that they agree with each other.
     */
    @SerializedName("IncomingBalance")
    @Expose
    private String incomingBalance;
    @SerializedName("Difference")
    @Expose
    private String difference;
    @SerializedName("OutgoingBalance")
    @Expose
    private String outgoingBalance;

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
     * The avvikelseID
     */
    public String getAvvikelseID() {
        // Returns the id string as received; no conversion to a number is done.
        return avvikelseID;
    }

    /**
     *
     * @param avvikelseID
     * The AvvikelseID
     */
    public void setAvvikelseID(String avvikelseID) {
        this.avvikelseID = avvikelseID;
    }

    /**
     *
     * @return
     * The avvikelseName
     */
    public String getAvvikelseName() {
        return avvikelseName;
    }

    /**
     *
     * @param avvikelseName
     * The AvvikelseName
     */
    public void setAvvikelseName(String avvikelseName) {
        this.avvikelseName = avvikelseName;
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
     * The incomingBalance
     */
    public String getIncomingBalance() {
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

}
