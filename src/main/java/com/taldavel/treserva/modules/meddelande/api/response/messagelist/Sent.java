/*
 * One sent message as Gson reads it from the "Sent" list of MessageList, with the same keys as
 * Inbox and nested MsgDetails and MsgForReplyandAll objects. Accessors only read and write fields
 * without checks or conversion.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sent implements Serializable {

    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * Object here while Inbox reads "DateWithSec" as a String. A JSON number under this key
     * therefore arrives as a Double, so 5 becomes 5.0.
     */
    @SerializedName("DateWithSec")
    @Expose
    private Object dateWithSec;
    /**
     * "From" is Object here but String in Inbox. getFrom() therefore returns Object in this class,
     * and handling shared with Inbox has to cast or convert.
     */
    @SerializedName("From")
    @Expose
    private Object from;
    /**
     * Boxed Integer and Boolean fields are null when the key is absent or null, and unboxing them
     * into primitives then throws NullPointerException.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("IsRead")
    @Expose
    private Boolean isRead;
    @SerializedName("Mottagare")
    @Expose
    private Object mottagare;
    /**
     * Nested object built by Gson from "MsgDetails". It is null when the key is missing, so check
     * it before reading its fields.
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
     * Declared String, the reverse of Inbox where "To" is Object. A JSON object or array under
     * this key makes the whole parse of the response fail.
     */
    @SerializedName("To")
    @Expose
    private String to;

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

    public Object getFrom() {
        return from;
    }

    public void setFrom(Object from) {
        this.from = from;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Returns the stored string as is, or null when the reply had no "To".
     */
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

    /**
     * Stores the reference given without copying, so later changes to that MsgDetails show up
     * here.
     */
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
