/*
 * Models the second block of narcotics figures inside NarcoValues, read by Gson from the
 * NarcoTillFordValues object. Its JSON keys and String fields match NarcoAdminValues one for one,
 * but the two classes share no code or supertype. A key change made in one must therefore be
 * repeated in the other for the two to stay alike. Gson writes the fields directly, so the setters
 * serve only code that builds or edits the object after parsing.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a SigneringsListItem, whose NarcoValues refers to this class, can be
 * written with Java serialization.
 */
public class NarcoTillFordValues implements Serializable{

    /**
     * Note is free text; when the key is missing or JSON null the field is null, since a String
     * field has no other default.
     */
    @SerializedName("Note")
    @Expose
    private String note;
    /**
     * CreatedDate and CreatedBy are kept as the strings the server sent; no date parsing or format
     * check happens here.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("AvvikelseName")
    @Expose
    private String avvikelseName;
    /**
     * The field name follows the JSON key's spelling Withdrawel, and the getter and setter follow
     * the field.
     */
    @SerializedName("Withdrawel")
    @Expose
    private String withdrawel;
    @SerializedName("AddedAmount")
    @Expose
    private String addedAmount;
    /**
     * A String field, so if the server sends AvvikelseID as a JSON number, Gson stores its text
     * form.
     */
    @SerializedName("AvvikelseID")
    @Expose
    private String avvikelseID;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * The five amount-like fields are strings. To compare IncomingBalance with OutgoingBalance, a
     * caller must parse both and handle null or non-numeric text itself.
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
