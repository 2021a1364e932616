/*
 * Gson data holder for the objData part of PersonDetailsResponse, grouping three sections read
 * from the JSON keys persondetails, personuppgifter and besokuppgifter. Each field stays null when
 * its key is absent, so callers must check each section before reading into it.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjData {

	@SerializedName("persondetails")
	@Expose
	private Persondetails persondetails;
	@SerializedName("personuppgifter")
	@Expose
	private Personuppgifter personuppgifter;
	@SerializedName("besokuppgifter")
	@Expose
	private Besokuppgifter besokuppgifter;

	public Persondetails getPersondetails() {
		return persondetails;
	}

	public void setPersondetails(Persondetails persondetails) {
		this.persondetails = persondetails;
	}

	public Personuppgifter getPersonuppgifter() {
		return personuppgifter;
	}

	public void setPersonuppgifter(Personuppgifter personuppgifter) {
		this.personuppgifter = personuppgifter;
	}

	public Besokuppgifter getBesokuppgifter() {
		return besokuppgifter;
	}

	public void setBesokuppgifter(Besokuppgifter besokuppgifter) {
		this.besokuppgifter = besokuppgifter;
	}

}
