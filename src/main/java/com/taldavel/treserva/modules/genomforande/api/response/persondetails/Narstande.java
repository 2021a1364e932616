/*
 * Gson data holder for one entry of the Narstande list in Personuppgifter, made of contact-style
 * string fields, a flag and a nested list of TelephoneList phone entries. It mirrors Contacter
 * field for field, except that anknytning is a String and there is no additionalProperties map.
 * The copy constructor gives a copy whose phone list can be edited without touching the source,
 * and equals matches entries on id alone.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Narstande {

	@SerializedName("Id")
	@Expose
	private String id;
	@SerializedName("Name")
	@Expose
	private String name;
	@SerializedName("Adress")
	@Expose
	private String adress;
	@SerializedName("PostNumber")
	@Expose
	private String postNumber;
	@SerializedName("PostAdress")
	@Expose
	private String postAdress;
	@SerializedName("Anknytning")
	@Expose
	private String anknytning;
	@SerializedName("RelationNotering")
	@Expose
	private String relationNotering;
	/**
	 * Boolean wrapper, so it may be null when the JSON gives null or when copied from a null
	 * value, and unboxing null throws NullPointerException.
	 */
	@SerializedName("ForstaHandsKontakt")
	@Expose
	private Boolean forstaHandsKontakt;
	@SerializedName("TypeofContact")
	@Expose
	private String typeofContact;
	/**
	 * Starts null, so a JSON body without TelephoneList gives null here. The getter returns the
	 * stored list, so edits through it change this entry.
	 */
	@SerializedName("TelephoneList")
	@Expose
	private List<TelephoneList> telephoneList = null;
	@SerializedName("BevakaRatt")
	@Expose
	private String bevakaRatt;
	@SerializedName("ForvaltaEgendom")
	@Expose
	private String forvaltaEgendom;
	@SerializedName("SorjaForPerson")
	@Expose
	private String sorjaForPerson;

	/**
	 * Gson calls this constructor, so a JSON body that omits ForstaHandsKontakt yields false
	 * rather than null.
	 */
	public Narstande() {
		this.forstaHandsKontakt = false;
	}

	/**
	 * Scalar fields are shared by reference, which is enough since they are Strings and a Boolean.
	 * A null other returns at once with every field left unset, so forstaHandsKontakt is null
	 * here, not false.
	 */
	public Narstande(Narstande other) {
		if (other == null) {
			return;
		}
		this.id = other.id;
		this.name = other.name;
		this.adress = other.adress;
		this.postNumber = other.postNumber;
		this.postAdress = other.postAdress;
		this.anknytning = other.anknytning;
		this.relationNotering = other.relationNotering;
		this.forstaHandsKontakt = other.forstaHandsKontakt;
		this.typeofContact = other.typeofContact;
		this.bevakaRatt = other.bevakaRatt;
		this.forvaltaEgendom = other.forvaltaEgendom;
		this.sorjaForPerson = other.sorjaForPerson;

		// Each phone entry is copied, so the copy and other share no TelephoneList instances.
		// A null list in other stays null in the copy.
		if (other.telephoneList != null) {
			this.telephoneList = new ArrayList<>();
			for (TelephoneList tele : other.telephoneList) {
				this.telephoneList.add(new TelephoneList(tele));
			}
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getPostNumber() {
		return postNumber;
	}

	public void setPostNumber(String postNumber) {
		this.postNumber = postNumber;
	}

	public String getPostAdress() {
		return postAdress;
	}

	public void setPostAdress(String postAdress) {
		this.postAdress = postAdress;
	}

	public String getAnknytning() {
		return anknytning;
	}

	public void setAnknytning(String anknytning) {
		this.anknytning = anknytning;
	}

	public String getRelationNotering() {
		return relationNotering;
	}

	public void setRelationNotering(String relationNotering) {
		this.relationNotering = relationNotering;
	}

	public Boolean getForstaHandsKontakt() {
		return forstaHandsKontakt;
	}

	public void setForstaHandsKontakt(Boolean forstaHandsKontakt) {
		this.forstaHandsKontakt = forstaHandsKontakt;
	}

	/**
	 * Returns the String field typed as Object, so a caller that needs a String must cast or call
	 * toString.
	 */
	public Object getTypeofContact() {
		return typeofContact;
	}

	public void setTypeofContact(String typeofContact) {
		this.typeofContact = typeofContact;
	}

	public List<TelephoneList> getTelephoneList() {
		return telephoneList;
	}

	public void setTelephoneList(List<TelephoneList> telephoneList) {
		this.telephoneList = telephoneList;
	}

	public String getBevakaRatt() {
		return bevakaRatt;
	}

	public void setBevakaRatt(String bevakaRatt) {
		this.bevakaRatt = bevakaRatt;
	}

	public String getForvaltaEgendom() {
		return forvaltaEgendom;
	}

	public void setForvaltaEgendom(String forvaltaEgendom) {
		this.forvaltaEgendom = forvaltaEgendom;
	}

	public String getSorjaForPerson() {
		return sorjaForPerson;
	}

	public void setSorjaForPerson(String sorjaForPerson) {
		this.sorjaForPerson = sorjaForPerson;
	}

	/**
	 * Equality compares the id only, ignoring case, so two entries with ids "a1" and "A1" are
	 * equal. Two entries with null ids are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Narstande)) {
			return false;
		} else {
			Narstande oNarstande = (Narstande) other;
			// Passing null returns false through the instanceof test. A non-null id against a null
			// id is false too, since equalsIgnoreCase returns false for null.
			return this.id == null ? oNarstande.getId() == null : this.id.equalsIgnoreCase(oNarstande.getId());
		}
	}
}
