/*
 * Holds the reply to a save call as Gson binds it: six Boolean flags and a form id string, each
 * read from the exact JSON key in its @SerializedName and exposed through a plain getter and
 * setter. The fields are boxed, so a key missing from the JSON leaves its field null rather than
 * false, and callers must null-check before unboxing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongfplansaved;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveGfPlanResponse {

	@SerializedName("isSuccess")
	@Expose
	private Boolean isSuccess;
	/**
	 * The key is all lower case, unlike canUpdate below, and Gson matches keys exactly, so only a
	 * JSON key spelled cancreate fills this field.
	 */
	@SerializedName("cancreate")
	@Expose
	private Boolean cancreate;
	@SerializedName("canUpdate")
	@Expose
	private Boolean canUpdate;
	@SerializedName("canUnlock")
	@Expose
	private Boolean canUnlock;
	@SerializedName("canBevakRead")
	@Expose
	private Boolean canBevakRead;
	@SerializedName("canBevakCreate")
	@Expose
	private Boolean canBevakCreate;
	@SerializedName("formid")
	@Expose
	private String formid;

	public Boolean getIsSuccess() {
	return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
	this.isSuccess = isSuccess;
	}

	public Boolean getCancreate() {
	return cancreate;
	}

	public void setCancreate(Boolean cancreate) {
	this.cancreate = cancreate;
	}

	public Boolean getCanUpdate() {
	return canUpdate;
	}

	public void setCanUpdate(Boolean canUpdate) {
	this.canUpdate = canUpdate;
	}

	public Boolean getCanUnlock() {
	return canUnlock;
	}

	public void setCanUnlock(Boolean canUnlock) {
	this.canUnlock = canUnlock;
	}

	public Boolean getCanBevakRead() {
	return canBevakRead;
	}

	public void setCanBevakRead(Boolean canBevakRead) {
	this.canBevakRead = canBevakRead;
	}

	public Boolean getCanBevakCreate() {
	return canBevakCreate;
	}

	public void setCanBevakCreate(Boolean canBevakCreate) {
	this.canBevakCreate = canBevakCreate;
	}

	public String getFormid() {
	return formid;
	}

	public void setFormid(String formid) {
	this.formid = formid;
	}

}
