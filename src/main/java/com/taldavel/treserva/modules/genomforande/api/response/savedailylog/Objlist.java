/*
 * Holds the "objlist" part of a save-daily-log reply as Gson maps it from JSON: the date, log
 * type, enhet and verkshamhet strings, a list of Rubrik entries and an untyped authorization
 * value. It only carries data, with a getter and setter for each field.
 */
package com.taldavel.treserva.modules.genomforande.api.response.savedailylog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Objlist {

	/**
	 * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
	 * string, number or boolean, and callers must check the type before use.
	 */
	@SerializedName("AuthorizationList")
	@Expose
	private Object authorizationList;
	@SerializedName("DailyLogType")
	@Expose
	private String dailyLogType;
	@SerializedName("Date")
	@Expose
	private String date;
	@SerializedName("Enhet")
	@Expose
	private String enhet;
	@SerializedName("Verkshamhet")
	@Expose
	private String verkshamhet;
	/**
	 * Stays null when the reply has no "Rubriks" key, so check it before iterating.
	 */
	@SerializedName("Rubriks")
	@Expose
	private List<Rubrik> rubriks = null;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDailyLogType() {
		return dailyLogType;
	}

	public void setDailyLogType(String dailyLogType) {
		this.dailyLogType = dailyLogType;
	}

	public String getEnhet() {
		return enhet;
	}

	public void setEnhet(String enhet) {
		this.enhet = enhet;
	}

	public String getVerkshamhet() {
		return verkshamhet;
	}

	public void setVerkshamhet(String verkshamhet) {
		this.verkshamhet = verkshamhet;
	}

	public List<Rubrik> getRubriks() {
		return rubriks;
	}

	public void setRubriks(List<Rubrik> rubriks) {
		this.rubriks = rubriks;
	}

	public Object getAuthorizationList() {
		return authorizationList;
	}

	public void setAuthorizationList(Object authorizationList) {
		this.authorizationList = authorizationList;
	}
}
