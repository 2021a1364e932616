/*
 * Gson data holder for one entry of the Vardnadshavare list in Personuppgifter, with three strings
 * read from the keys Personr, Namn and Relation. It has no copy constructor and does not override
 * equals, so list lookups compare entries by object identity.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vardnadshavare {

	@SerializedName("Personr")
	@Expose
	private String personr;
	@SerializedName("Namn")
	@Expose
	private String namn;
	@SerializedName("Relation")
	@Expose
	private String relation;

	public String getPersonr() {
		return personr;
	}

	public void setPersonr(String personr) {
		this.personr = personr;
	}

	public String getNamn() {
		return namn;
	}

	public void setNamn(String namn) {
		this.namn = namn;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

}
