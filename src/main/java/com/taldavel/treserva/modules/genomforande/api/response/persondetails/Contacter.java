/*
 * Gson data holder for one contact entry, made of scalar fields and a nested list of TelephoneList
 * phone entries, each bound to a JSON key. The copy constructor builds a fresh phone list, so
 * edits to one side's list do not show on the other. equals treats entries as the same contact by
 * id alone, ignoring case, so List.contains, indexOf and remove match on id. Extra name/value
 * pairs can be kept in additionalProperties, which is itself read from a JSON key.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contacter {

	@SerializedName("TelephoneList")
	@Expose
	private List<TelephoneList> telephoneList = null;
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
	private Object anknytning;
	@SerializedName("RelationNotering")
	@Expose
	private String relationNotering;
	/**
	 * Boolean wrapper, so it can be null when the JSON holds null or when it is copied from a null
	 * value, and unboxing it then throws NullPointerException.
	 */
	@SerializedName("ForstaHandsKontakt")
	@Expose
	private Boolean forstaHandsKontakt;
	@SerializedName("TypeofContact")
	@Expose
	private String typeofContact;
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
	 * Starts as an empty HashMap. The getter returns this same map, so edits through it change the
	 * contact. setAdditionalProperty adds or overwrites one key, so putting the same name twice
	 * keeps only the second value.
	 */
	@SerializedName("AdditionalProperties")
	@Expose
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Gson calls this constructor, so a JSON body that omits ForstaHandsKontakt gives false rather
	 * than null, and a contact built in code starts as false too.
	 */
	public Contacter() {
		this.forstaHandsKontakt = false;
	}

	/**
	 * Strings and anknytning are shared by reference, and the copy keeps its own fresh, empty
	 * additionalProperties map. A null other returns at once with every field at its initial
	 * value, so forstaHandsKontakt is null here rather than false.
	 */
	public Contacter(Contacter other) {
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

		// Phone entries are copied one by one, so changes to the copy's list or its entries do not
		// reach other. A null list in other stays null in the copy.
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

	public Object getAnknytning() {
		return anknytning;
	}

	public void setAnknytning(Object anknytning) {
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

	public String getTypeofContact() {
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

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * Two contacts are equal when their ids match ignoring case, and no other field is compared.
	 * Two contacts with null ids are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Contacter)) {
			return false;
		} else {
			Contacter oContacter = (Contacter) other;
			// Passing null returns false through the instanceof test. A non-null id compared with
			// a null id is also false, since equalsIgnoreCase returns false for a null argument.
			return this.id == null ? oContacter.getId() == null : this.id.equalsIgnoreCase(oContacter.getId());
		}
	}
}
