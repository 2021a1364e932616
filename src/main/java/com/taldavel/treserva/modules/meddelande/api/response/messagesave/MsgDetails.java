/*
 * Gson model for the nested MsgDetails object of a Message, using the same JSON keys. It differs
 * in its types: DateWithSec, To, MsgDetails and MsgForReplyandAll are plain Object here, where
 * Message has String or typed classes. Getters and setters only read and replace fields.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagesave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills Object fields with generic values. A nested MsgDetails key here therefore yields a
 * map of its keys, not another MsgDetails, and deeper levels must be read by map lookups.
 */
public class MsgDetails {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * Object rather than String as in Message. A string arrives as String, but a number or object
     * arrives in its generic Gson form, so test with instanceof before casting.
     */
    @SerializedName("DateWithSec")
    @Expose
    private Object dateWithSec;
    @SerializedName("From")
    @Expose
    private String from;
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    /**
     * Also Object here, unlike the String To of Message. For example, a JSON array of names would
     * become a List, while a single name would become a String.
     */
    @SerializedName("To")
    @Expose
    private Object to;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("ReplyRequired")
    @Expose
    private Boolean replyRequired;
    @SerializedName("RecipientsText")
    @Expose
    private String recipientsText;
    @SerializedName("Mottagare")
    @Expose
    private Object mottagare;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("SavedSendList")
    @Expose
    private Integer savedSendList;
    @SerializedName("Recipients")
    @Expose
    private String recipients;
    @SerializedName("OperationType")
    @Expose
    private Integer operationType;
    /**
     * Untyped, so any number inside becomes a Double. An ID of 5 within this value reads as 5.0.
     */
    @SerializedName("MsgDetails")
    @Expose
    private Object msgDetails;
    @SerializedName("MsgForReplyandAll")
    @Expose
    private Object msgForReplyandAll;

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

    public Object getDateWithSec() {
        return dateWithSec;
    }

    public void setDateWithSec(Object dateWithSec) {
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

    public String getRecipientsText() {
        return recipientsText;
    }

    public void setRecipientsText(String recipientsText) {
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

    public Object getMsgDetails() {
        return msgDetails;
    }

    public void setMsgDetails(Object msgDetails) {
        this.msgDetails = msgDetails;
    }

    public Object getMsgForReplyandAll() {
        return msgForReplyandAll;
    }

    public void setMsgForReplyandAll(Object msgForReplyandAll) {
        this.msgForReplyandAll = msgForReplyandAll;
    }

}
