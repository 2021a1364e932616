/*
 * Reply targets nested in Inbox and Sent: two strings and two recipient lists, read by Gson from
 * the annotated keys. Both lists start empty, so a missing key yields an empty list while an
 * explicit JSON null yields null.
 */
package com.taldavel.treserva.modules.meddelande.api.response.messagelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgForReplyandAll implements Serializable {

	@SerializedName("ReplyAllTo")
	@Expose
	private String replyAllTo;
	@SerializedName("ReplyForwardTo")
	@Expose
	private String replyForwardTo;
	/**
	 * Elements are read as strings, and an object element makes Gson fail the parse.
	 */
	@SerializedName("ReplyForwardMottagare")
	@Expose
	private List<String> replyForwardMottagare = new ArrayList<String>();
	/**
	 * Typed List<Object>, so each element arrives in Gson's generic form (a String, Double,
	 * Boolean, list or map) and needs a type check before a cast.
	 */
	@SerializedName("ReplyAllMottagare")
	@Expose
	private List<Object> replyAllMottagare = new ArrayList<Object>();

	/**
	 * 
	 * @return
	 *     The ReplyForwardTo
	 */
	public String getReplyForwardTo() {
		return replyForwardTo;
	}

	/**
	 * 
	 * @param replyForwardTo
	 *     The ReplyForwardTo
	 */
	public void setReplyForwardTo(String replyForwardTo) {
		this.replyForwardTo = replyForwardTo;
	}

	/**
	 * 
	 * @return
	 *     The ReplyAllTo
	 */
	public String getReplyAllTo() {
		return replyAllTo;
	}

	/**
	 * 
	 * @param replyAllTo
	 *     The ReplyAllTo
	 */
	public void setReplyAllTo(String replyAllTo) {
		this.replyAllTo = replyAllTo;
	}

	/**
	 * 
	 * @return
	 *     The ReplyForwardMottagare
	 */
	public List<String> getReplyForwardMottagare() {
		return replyForwardMottagare;
	}

	/**
	 * 
	 * @param replyForwardMottagare
	 *     The ReplyForwardMottagare
	 */
	public void setReplyForwardMottagare(List<String> replyForwardMottagare) {
		this.replyForwardMottagare = replyForwardMottagare;
	}

	/**
	 * 
	 * @return
	 *     The ReplyAllMottagare
	 */
	public List<Object> getReplyAllMottagare() {
		return replyAllMottagare;
	}

	/**
	 * 
	 * @param replyAllMottagare
	 *     The ReplyAllMottagare
	 */
	public void setReplyAllMottagare(List<Object> replyAllMottagare) {
		this.replyAllMottagare = replyAllMottagare;
	}

}
