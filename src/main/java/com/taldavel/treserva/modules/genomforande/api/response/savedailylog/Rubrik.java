/*
 * One Rubrik entry of a daily log reply, mapped by Gson from the JSON keys "RubrikText",
 * "Rubrikheader" and "SkapadDetails". Each value is plain text, and a missing key leaves its field
 * null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.savedailylog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rubrik {

	@SerializedName("RubrikText")
	@Expose
	private String rubrikText;
	@SerializedName("Rubrikheader")
	@Expose
	private String rubrikheader;
	@SerializedName("SkapadDetails")
	@Expose
	private String skapadDetails;

	public String getRubrikheader() {
		return rubrikheader;
	}

	public void setRubrikheader(String rubrikheader) {
		this.rubrikheader = rubrikheader;
	}

	public String getRubrikText() {
		return rubrikText;
	}

	public void setRubrikText(String rubrikText) {
		this.rubrikText = rubrikText;
	}

	public String getSkapadDetails() {
		return skapadDetails;
	}

	public void setSkapadDetails(String skapadDetails) {
		this.skapadDetails = skapadDetails;
	}
}
