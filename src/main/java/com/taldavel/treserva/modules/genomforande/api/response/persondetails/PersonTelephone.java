package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone number or e-mail of the person. An absent key keeps its default of "" or false, as
 * in TelephoneList, so the ids can be compared without a null check.
 */
public class PersonTelephone {

	@SerializedName("TelId")
	@Expose
	private String telId = "";
	@SerializedName("PersonId")
	@Expose
	private String personId = "";
	@SerializedName("RefPersonId")
	@Expose
	private String refPersonId = "";
	@SerializedName("TelephoneNumber")
	@Expose
	private String telephoneNumber = "";
	@SerializedName("Type")
	@Expose
	private String type = "";
	@SerializedName("IsNew")
	@Expose
	private Boolean isNew = false;

	public PersonTelephone() {
	}

	/**
	 * Copies every field of other, for keeping the list as it was before an edit.
	 */
	public PersonTelephone(PersonTelephone other) {
		this.telId = other.telId;
		this.personId = other.personId;
		this.refPersonId = other.refPersonId;
		this.telephoneNumber = other.telephoneNumber;
		this.type = other.type;
		this.isNew = other.isNew;
	}

	public String getTelId() {
		return telId;
	}

	public void setTelId(String telId) {
		this.telId = telId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public void setRefPersonId(String refPersonId) {
		this.refPersonId = refPersonId;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

}
