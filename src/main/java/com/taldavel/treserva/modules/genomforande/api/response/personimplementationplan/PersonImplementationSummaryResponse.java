/*
 * Wraps a list of ListDetail rows, read from the JSON key list_detail, together with four boxed
 * Boolean flags, all bound by Gson and exposed through plain accessors.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonImplementationSummaryResponse {

	/**
	 * Starts null, and Gson leaves it null when list_detail is absent, so callers must check for
	 * null before iterating; an empty JSON array yields an empty list instead.
	 */
	@SerializedName("list_detail")
	@Expose
	private List<ListDetail> listDetail = null;

	@SerializedName("canBevakCreate")
	@Expose
	private Boolean canBevakCreate;
	@SerializedName("canBevakRead")
	@Expose
	private Boolean canBevakRead;
	@SerializedName("canUnlock")
	@Expose
	private Boolean canUnlock;
	@SerializedName("canUpdate")
	@Expose
	private Boolean canUpdate;

	/**
	 * Returns the stored list reference, not a copy, so edits made through it change this
	 * response.
	 */
	public List<ListDetail> getListDetail() {
	return listDetail;
	}

	public void setListDetail(List<ListDetail> listDetail) {
	this.listDetail = listDetail;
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

}
