/*
 * Gson data holder for the besokuppgifter section inside ObjData, where each field is bound to a
 * JSON key by @SerializedName and read or replaced through a plain getter and setter with no
 * checks or copying. Vagbeskdetail, Portcodedetail and Nyckelnumberdetail share one three-string
 * shape, and Nyckelnumberdetail appears both as a single entry and as a list.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Besokuppgifter {

	/**
	 * List fields start as null, not empty, so a response without the key gives null from the
	 * getter and callers must check before iterating.
	 */
	@SerializedName("viktigitattveta")
	@Expose
	private List<Viktigitattvetum> viktigitattveta = null;
	@SerializedName("vagbeskdetail")
	@Expose
	private Vagbeskdetail vagbeskdetail;
	@SerializedName("portcodedetail")
	@Expose
	private Portcodedetail portcodedetail;
	@SerializedName("nyckelnumberdetail")
	@Expose
	private Nyckelnumberdetail nyckelnumberdetail;
	@SerializedName("contacter")
	@Expose
	private List<Contacter> contacter = null;
	@SerializedName("TelephoneTypes")
	@Expose
	private List<String> telephoneTypes = null;
	@SerializedName("RefPersonTypes")
	@Expose
	private List<String> refPersonTypes = null;

	/**
	 * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a map, a list, a
	 * string, a number or a boolean, and readers must test the runtime type.
	 */
	@SerializedName("bistandshandlaggare")
	@Expose
	private Object bistandshandlaggare;
	@SerializedName("nyckelnumbers")
	@Expose
	private List<Nyckelnumberdetail> nyckelnumbers;

	public List<Viktigitattvetum> getViktigitattveta() {
		return viktigitattveta;
	}

	public void setViktigitattveta(List<Viktigitattvetum> viktigitattveta) {
		this.viktigitattveta = viktigitattveta;
	}

	public Vagbeskdetail getVagbeskdetail() {
		return vagbeskdetail;
	}

	public void setVagbeskdetail(Vagbeskdetail vagbeskdetail) {
		this.vagbeskdetail = vagbeskdetail;
	}

	public Portcodedetail getPortcodedetail() {
		return portcodedetail;
	}

	public void setPortcodedetail(Portcodedetail portcodedetail) {
		this.portcodedetail = portcodedetail;
	}

	public Nyckelnumberdetail getNyckelnumberdetail() {
		return nyckelnumberdetail;
	}

	public void setNyckelnumberdetail(Nyckelnumberdetail nyckelnumberdetail) {
		this.nyckelnumberdetail = nyckelnumberdetail;
	}

	public List<Contacter> getContacter() {
		return contacter;
	}

	public void setContacter(List<Contacter> contacter) {
		this.contacter = contacter;
	}

	public List<String> getTelephoneTypes() {
		return telephoneTypes;
	}

	public void setTelephoneTypes(List<String> telephoneTypes) {
		this.telephoneTypes = telephoneTypes;
	}

	public List<String> getRefPersonTypes() {
		return refPersonTypes;
	}

	public void setRefPersonTypes(List<String> refPersonTypes) {
		this.refPersonTypes = refPersonTypes;
	}

	public Object getBistandshandlaggare() {
		return bistandshandlaggare;
	}

	public void setBistandshandlaggare(Object bistandshandlaggare) {
		this.bistandshandlaggare = bistandshandlaggare;
	}

	public List<Nyckelnumberdetail> getNyckelnumbers() {
		return nyckelnumbers;
	}

	public void setNyckelnumbers(List<Nyckelnumberdetail> nyckelnumbers) {
		this.nyckelnumbers = nyckelnumbers;
	}

}
