/*
 * Holds five string fields that only Gson sets. With getters and no setters, the API offers no way
 * to change an instance, so it is sent back exactly as it was received.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The person's identity and unit. It is sent back unchanged with SavePersonDetailRequest.
 */
public class Persondetails {

	@SerializedName("PersonId")
	@Expose
	private String personId;
	@SerializedName("PersonName")
	@Expose
	private String personName;
	/**
	 * Kept as a String, so any leading zeros or separators in the JSON value survive unchanged.
	 */
	@SerializedName("PersonNumber")
	@Expose
	private String personNumber;
	@SerializedName("EnhetId")
	@Expose
	private String enhetId;
	@SerializedName("VerksamhetId")
	@Expose
	private String verksamhetId;

	public String getPersonId() {
		return personId;
	}

	public String getPersonName() {
		return personName;
	}

	public String getPersonNumber() {
		return personNumber;
	}

	public String getEnhetId() {
		return enhetId;
	}

	public String getVerksamhetId() {
		return verksamhetId;
	}

}
