/*
 * Gson data holder for one entry with TelId, Presentationsfalt and Notering strings, used by
 * Besokuppgifter both alone and in a list. Portcodedetail and Vagbeskdetail repeat this shape but
 * are distinct, non-interchangeable types.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nyckelnumberdetail {

	@SerializedName("TelId")
	@Expose
	private String telId;
	@SerializedName("Presentationsfalt")
	@Expose
	private String presentationsfalt;
	@SerializedName("Notering")
	@Expose
	private String notering;

	public Nyckelnumberdetail() {

	}

	/**
	 * Copies all three strings. other must not be null, since reading its fields would throw
	 * NullPointerException.
	 */
	public Nyckelnumberdetail(Nyckelnumberdetail other) {
		this.telId = other.telId;
		this.presentationsfalt = other.presentationsfalt;
		this.notering = other.notering;
	}

	public String getTelId() {
		return telId;
	}

	public void setTelId(String telId) {
		this.telId = telId;
	}

	public String getPresentationsfalt() {
		return presentationsfalt;
	}

	public void setPresentationsfalt(String presentationsfalt) {
		this.presentationsfalt = presentationsfalt;
	}

	public String getNotering() {
		return notering;
	}

	public void setNotering(String notering) {
		this.notering = notering;
	}

}
