/*
 * Reply to saving follow-up details, carrying a success flag from "isSuccess" and an identifier
 * string from "objid".
 */
package com.taldavel.treserva.modules.genomforande.api.response.savefollowup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveFollowUpDetailsResponse {

	/**
	 * Boxed, so it is null rather than false when the reply lacks the key.
	 */
	@SerializedName("isSuccess")
	@Expose
	private Boolean isSuccess;

	@SerializedName("objid")
	@Expose
	private String objid;



	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getObjid() {
		return objid;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}
}
