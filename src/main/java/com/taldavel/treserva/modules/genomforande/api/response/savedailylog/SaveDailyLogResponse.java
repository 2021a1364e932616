/*
 * Top-level reply to saving a daily log: Gson reads the success flag from "isSuccess" and the
 * saved log details from "objlist", which become an Objlist.
 */
package com.taldavel.treserva.modules.genomforande.api.response.savedailylog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveDailyLogResponse {

	/**
	 * Boxed, so it is null when the key is absent.
	 */
	@SerializedName("isSuccess")
	@Expose
	private Boolean isSuccess;
	@SerializedName("objlist")
	@Expose
	private Objlist objlist;

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public Objlist getObjlist() {
		return objlist;
	}

	public void setObjlist(Objlist objlist) {
		this.objlist = objlist;
	}
}
