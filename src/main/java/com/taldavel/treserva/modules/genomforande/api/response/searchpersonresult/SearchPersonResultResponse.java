/*
 * Reply to a person search. Gson fills the matching persons, an authorization flag, a Key object,
 * an additional-info indicator and an info text from the JSON. Every field but the info text has a
 * setter, so that one is set only by deserialization.
 */
package com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchPersonResultResponse {

	@SerializedName("key")
	@Expose
	private Key key;

	@SerializedName("personList")
	@Expose
	private List<PersonList> personList = null;

	@SerializedName("isAuthorized")
	@Expose
	private Boolean isAuthorized;

	/**
	 * Holds this value as a string rather than a boolean, so callers must compare its text.
	 */
	@SerializedName("IsAdditionalInfoAvailableForPerson")
	@Expose
	private String IsAdditionalInfoAvailableForPerson;

	@SerializedName("infoText")
	@Expose
	private String optionalInfoText;

	public Key getKey() {
		return key;
	}

	public void setKey(Key key) {
		this.key = key;
	}

	public List<PersonList> getPersonList() {
		return personList;
	}

	public void setPersonList(List<PersonList> personList) {
		this.personList = personList;
	}

	public Boolean getIsAuthorized() {
		return isAuthorized;
	}

	public void setIsAuthorized(Boolean isAuthorized) {
		this.isAuthorized = isAuthorized;
	}

	public String getIsAdditionalInfoAvailableForPerson() {
		return IsAdditionalInfoAvailableForPerson;
	}

	/**
	 * The field name starts with a capital letter, so the lowercase parameter does not shadow it
	 * and no "this." is needed.
	 */
	public void setIsAdditionalInfoAvailableForPerson(String isAdditionalInfoAvailableForPerson) {
		IsAdditionalInfoAvailableForPerson = isAdditionalInfoAvailableForPerson;
	}

	public String getOptionalInfoText() {
		return optionalInfoText;
	}
}
