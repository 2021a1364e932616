/*
 * Gson data holder for one phone entry, copied one by one by the Contacter and Narstande copy
 * constructors. Every field starts non-null: the strings start as empty strings and isNew starts
 * as false.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TelephoneList {

	/**
	 * Gson builds instances through the no-argument constructor, so these starting values remain
	 * when a key is missing from the JSON, while an explicit JSON null still sets the field to
	 * null.
	 */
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

	public TelephoneList() {
	}

	/**
	 * A null other returns at once and keeps the starting values, so the result matches a fresh
	 * entry field for field. Strings and Boolean are immutable, so copying references leaves the
	 * copy independent of other.
	 */
	public TelephoneList(TelephoneList other) {
		if (other == null) {
			return;
		}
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

	public String getRefPersonId() {
		return refPersonId;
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

	public Boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}
}
