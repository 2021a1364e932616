package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Full details of one message, nested inside Inbox and Sent. Its own MsgDetails and
 * MsgForReplyandAll keys are typed Object, so Gson fills them with plain maps or lists rather than
 * these typed classes.
 */
public class MsgDetails implements Serializable {

	@SerializedName("Date")
	@Expose
	private String date;
	/**
	 * DateWithSec is an Object here but a String in Inbox. Code shared between the two cannot
	 * assume a string.
	 */
	@SerializedName("DateWithSec")
	@Expose
	private Object dateWithSec;
	@SerializedName("From")
	@Expose
	private String from;
	/**
	 * Boxed fields are null when absent. Check ID, IsRead and ReplyRequired before unboxing them.
	 */
	@SerializedName("ID")
	@Expose
	private Integer iD;
	@SerializedName("IsRead")
	@Expose
	private Boolean isRead;
	/**
	 * Mottagare and To take any JSON shape. A JSON number arrives as Double, so 7 reads back as
	 * 7.0.
	 */
	@SerializedName("Mottagare")
	@Expose
	private Object mottagare;
	@SerializedName("MsgDetails")
	@Expose
	private Object msgDetails;
	@SerializedName("MsgForReplyandAll")
	@Expose
	private Object msgForReplyandAll;
	@SerializedName("OperationType")
	@Expose
	private Integer operationType;
	/**
	 * Recipients is a single string, not a list, as in Inbox and Sent.
	 */
	@SerializedName("Recipients")
	@Expose
	private String recipients;
	/**
	 * RecipientsText is a String here, while Inbox and Sent hold it as Object. A non-string JSON
	 * value such as an array makes Gson fail the whole parse.
	 */
	@SerializedName("RecipientsText")
	@Expose
	private String recipientsText;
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
	@SerializedName("To")
	@Expose
	private Object to;

	/**
	 *
	 * @return
	 *     The iD
	 */
	public Integer getID() {
		return iD;
	}

	/**
	 *
	 * @param iD
	 *     The ID
	 */
	public void setID(Integer iD) {
		this.iD = iD;
	}

	/**
	 *
	 * @return
	 *     The date
	 */
	public String getDate() {
		return date;
	}

	/**
	 *
	 * @param date
	 *     The Date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 *
	 * @return
	 *     The dateWithSec
	 */
	public Object getDateWithSec() {
		return dateWithSec;
	}

	/**
	 *
	 * @param dateWithSec
	 *     The DateWithSec
	 */
	public void setDateWithSec(Object dateWithSec) {
		this.dateWithSec = dateWithSec;
	}

	/**
	 *
	 * @return
	 *     The from
	 */
	public String getFrom() {
		return from;
	}

	/**
	 *
	 * @param from
	 *     The From
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 *
	 * @return
	 *     The isRead
	 */
	public Boolean getIsRead() {
		return isRead;
	}

	/**
	 *
	 * @param isRead
	 *     The IsRead
	 */
	public void setIsRead(Boolean isRead) {
		this.isRead = isRead;
	}

	/**
	 *
	 * @return
	 *     The to
	 */
	public Object getTo() {
		return to;
	}

	/**
	 *
	 * @param to
	 *     The To
	 */
	public void setTo(Object to) {
		this.to = to;
	}

	/**
	 *
	 * @return
	 *     The subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 *
	 * @param subject
	 *     The Subject
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 *
	 * @return
	 *     The replyRequired
	 */
	public Boolean getReplyRequired() {
		return replyRequired;
	}

	/**
	 *
	 * @param replyRequired
	 *     The ReplyRequired
	 */
	public void setReplyRequired(Boolean replyRequired) {
		this.replyRequired = replyRequired;
	}

	/**
	 *
	 * @return
	 *     The recipientsText
	 */
	public String getRecipientsText() {
		return recipientsText;
	}

	/**
	 *
	 * @param recipientsText
	 *     The RecipientsText
	 */
	public void setRecipientsText(String recipientsText) {
		this.recipientsText = recipientsText;
	}

	/**
	 *
	 * @return
	 *     The mottagare
	 */
	public Object getMottagare() {
		return mottagare;
	}

	/**
	 *
	 * @param mottagare
	 *     The Mottagare
	 */
	public void setMottagare(Object mottagare) {
		this.mottagare = mottagare;
	}

	/**
	 *
	 * @return
	 *     The text
	 */
	public String getText() {
		return text;
	}

	/**
	 *
	 * @param text
	 *     The Text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 *
	 * @return
	 *     The savedSendList
	 */
	public Integer getSavedSendList() {
		return savedSendList;
	}

	/**
	 *
	 * @param savedSendList
	 *     The SavedSendList
	 */
	public void setSavedSendList(Integer savedSendList) {
		this.savedSendList = savedSendList;
	}

	/**
	 *
	 * @return
	 *     The recipients
	 */
	public String getRecipients() {
		return recipients;
	}

	/**
	 *
	 * @param recipients
	 *     The Recipients
	 */
	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}

	/**
	 *
	 * @return
	 *     The operationType
	 */
	public Integer getOperationType() {
		return operationType;
	}

	/**
	 *
	 * @param operationType
	 *     The OperationType
	 */
	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

	/**
	 *
	 * @return
	 *     The msgDetails
	 */
	public Object getMsgDetails() {
		return msgDetails;
	}

	/**
	 *
	 * @param msgDetails
	 *     The MsgDetails
	 */
	public void setMsgDetails(Object msgDetails) {
		this.msgDetails = msgDetails;
	}

	/**
	 *
	 * @return
	 *     The msgForReplyandAll
	 */
	public Object getMsgForReplyandAll() {
		return msgForReplyandAll;
	}

	/**
	 *
	 * @param msgForReplyandAll
	 *     The MsgForReplyandAll
	 */
	public void setMsgForReplyandAll(Object msgForReplyandAll) {
		this.msgForReplyandAll = msgForReplyandAll;
	}

}
