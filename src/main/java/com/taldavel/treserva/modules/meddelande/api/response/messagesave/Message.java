/*
 * Gson model for the message object inside a save reply. Each field is filled from the JSON key
 * named in its SerializedName, not from the field name. Getters and setters only read and replace
 * fields. The object nests one MsgDetails and one MsgForReplyandAll, and is reached through
 * MessageSaveResponse.getMessage.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagesave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields use boxed types, so a key missing from the JSON leaves null rather than 0 or false. For
 * example, if (msg.getIsRead()) throws NullPointerException when IsRead was absent.
 */
public class Message {

    /**
     * Gson matches the key ID exactly, so the field name iD and the accessor names getID and setID
     * do not affect parsing.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("DateWithSec")
    @Expose
    private String dateWithSec;
    @SerializedName("From")
    @Expose
    private String from;
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    @SerializedName("To")
    @Expose
    private String to;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("ReplyRequired")
    @Expose
    private Boolean replyRequired;
    @SerializedName("RecipientsText")
    @Expose
    private String recipientsText;
    /**
     * Declared as Object, so Gson stores the generic form of the JSON value: a map for an object,
     * a list for an array, a Double for any number, a String, a Boolean, or null. Check the
     * runtime type before casting.
     */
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
     * Typed, so Gson builds a real MsgDetails here. That class keeps its own nested values as
     * plain Object, so typed nesting stops one level down.
     */
    @SerializedName("MsgDetails")
    @Expose
    private MsgDetails msgDetails;
    /**
     * Also typed; its list fields start empty when their keys are missing.
     */
    @SerializedName("MsgForReplyandAll")
    @Expose
    private MsgForReplyandAll msgForReplyandAll;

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

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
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
