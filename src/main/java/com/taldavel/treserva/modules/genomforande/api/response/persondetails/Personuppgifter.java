/*
 * Gson data holder for the personuppgifter section, holding PersonTelephone entries, the Narstande
 * list, one Personaddress, the Vardnadshavare list and a list of phone type strings. Getters
 * return the stored lists themselves, so adding to a returned list changes this object.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Personuppgifter {

	@SerializedName("personTelephone")
	@Expose
	private List<PersonTelephone> personTelephone = null;
	/**
	 * Starts null, so a missing key gives null, not an empty list. Narstande.equals compares ids
	 * only, so contains or remove on this list matches any entry with the same id, ignoring case.
	 */
	@SerializedName("Narstande")
	@Expose
	private List<Narstande> narstande = null;
	@SerializedName("personaddress")
	@Expose
	private Personaddress personaddress;
	@SerializedName("Vardnadshavare")
	@Expose
	private List<Vardnadshavare> vardnadshavare = null;
	/**
	 * Reads the same TelephoneTypes key name as the field in Besokuppgifter, but the two lists are
	 * separate objects filled from separate JSON sections.
	 */
	@SerializedName("TelephoneTypes")
	@Expose
	private List<String> telephoneTypes = null;

	public List<PersonTelephone> getPersonTelephone() {
		return personTelephone;
	}

	public void setPersonTelephone(List<PersonTelephone> personTelephone) {
		this.personTelephone = personTelephone;
	}

	public List<Narstande> getNarstande() {
		return narstande;
	}

	public void setNarstande(List<Narstande> narstande) {
		this.narstande = narstande;
	}

	public Personaddress getPersonaddress() {
		return personaddress;
	}

	public void setPersonaddress(Personaddress personaddress) {
		this.personaddress = personaddress;
	}

	public List<Vardnadshavare> getVardnadshavare() {
		return vardnadshavare;
	}

	public void setVardnadshavare(List<Vardnadshavare> vardnadshavare) {
		this.vardnadshavare = vardnadshavare;
	}

	public List<String> getTelephoneTypes() {
		return telephoneTypes;
	}

	public void setTelephoneTypes(List<String> telephoneTypes) {
		this.telephoneTypes = telephoneTypes;
	}

}
