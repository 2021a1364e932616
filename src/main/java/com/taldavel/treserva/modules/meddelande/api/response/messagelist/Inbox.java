/*
 * One received message as Gson reads it from the "Inbox" list of MessageList, with nested
 * MsgDetails and MsgForReplyandAll objects. Getters and setters only read and write the fields,
 * and no value is checked or converted.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Inbox implements Serializable {

    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("DateWithSec")
    @Expose
    private String dateWithSec;
    @SerializedName("From")
    @Expose
    private String from;
    /**
     * Boxed Integer and Boolean fields stay null when the JSON key is absent or null. Unboxing
     * getID(), getIsRead() or similar into a primitive then throws NullPointerException.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    /**
     * Declared as Object, this field takes whatever JSON shape arrives: Gson gives a String, a
     * Double for a number, a Boolean, a list or a map. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("Mottagare")
    @Expose
    private Object mottagare;
    /**
     * Gson builds this nested MsgDetails from the "MsgDetails" object. It stays null when the key
     * is missing, so callers of getMsgDetails() need a null check.
     */
    @SerializedName("MsgDetails")
    @Expose
    private MsgDetails msgDetails;
    @SerializedName("MsgForReplyandAll")
    @Expose
    private MsgForReplyandAll msgForReplyandAll;
    @SerializedName("OperationType")
    @Expose
    private Integer operationType;
    @SerializedName("Recipients")
    @Expose
    private String recipients;
    /**
     * Object here as in mottagare, while the plain "Recipients" key is read as a String. A JSON
     * object or array under "Recipients" would make Gson fail the whole parse.
     */
    @SerializedName("RecipientsText")
    @Expose
    private Object recipientsText;
    @SerializedName("ReplyRequired")
    @Expose
    private Boolean replyRequired;
    @SerializedName("SavedSendList")
    @Expose
    private Integer savedSendList;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("Text")
    @Expose
    private String text;
    /**
     * Typed Object here while Sent reads the same key as a String, so a value from one class
     * cannot be assigned to the other without a cast.
     */
    @SerializedName("To")
    @Expose
    private Object to;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateWithSec() {
        return dateWithSec;
    }

    public void setDateWithSec(String dateWithSec) {
        this.dateWithSec = dateWithSec;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Object getTo() {
        return to;
    }

    public void setTo(Object to) {
        this.to = to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Boolean getReplyRequired() {
        return replyRequired;
    }

    public void setReplyRequired(Boolean replyRequired) {
        this.replyRequired = replyRequired;
    }

    public Object getRecipientsText() {
        return recipientsText;
    }

    public void setRecipientsText(Object recipientsText) {
        this.recipientsText = recipientsText;
    }

    public Object getMottagare() {
        return mottagare;
    }

    public void setMottagare(Object mottagare) {
        this.mottagare = mottagare;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getSavedSendList() {
        return savedSendList;
    }

    public void setSavedSendList(Integer savedSendList) {
        this.savedSendList = savedSendList;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public MsgDetails getMsgDetails() {
        return msgDetails;
    }

    public void setMsgDetails(MsgDetails msgDetails) {
        this.msgDetails = msgDetails;
    }

    public MsgForReplyandAll getMsgForReplyandAll() {
        return msgForReplyandAll;
    }

    public void setMsgForReplyandAll(MsgForReplyandAll msgForReplyandAll) {
        this.msgForReplyandAll = msgForReplyandAll;
    }

}
