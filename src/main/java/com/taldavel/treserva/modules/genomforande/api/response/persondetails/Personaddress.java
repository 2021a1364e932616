/*
 * Gson data holder for a person's single address with five string fields. Only a copy constructor
 * is declared, so code cannot call new Personaddress() and must pass an existing address or null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Personaddress {

	@SerializedName("Id")
	@Expose
	private String id;
	@SerializedName("Adress")
	@Expose
	private String adress;
	@SerializedName("COAdress")
	@Expose
	private String cOAdress;
	@SerializedName("Postnumber")
	@Expose
	private String postnumber;
	@SerializedName("Postadress")
	@Expose
	private String postadress;

	/**
	 * A null other returns at once and leaves all five fields null, which is how code gets an
	 * empty address. Otherwise the strings are shared by reference, which is enough since strings
	 * cannot change.
	 */
	public Personaddress(Personaddress other) {
		if (other == null) {
			return;
		}

		this.id = other.id;
		this.adress = other.adress;
		this.cOAdress = other.cOAdress;
		this.postnumber = other.postnumber;
		this.postadress = other.postadress;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAdress() {
		return adress;
	}

	public void setAdress(String adress) {
		this.adress = adress;
	}

	public String getCOAdress() {
		return cOAdress;
	}

	public void setCOAdress(String cOAdress) {
		this.cOAdress = cOAdress;
	}

	public String getPostnumber() {
		return postnumber;
	}

	public void setPostnumber(String postnumber) {
		this.postnumber = postnumber;
	}

	public String getPostadress() {
		return postadress;
	}

	public void setPostadress(String postadress) {
		this.postadress = postadress;
	}

}
