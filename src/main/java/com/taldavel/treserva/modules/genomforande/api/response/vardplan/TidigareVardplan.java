/*
 * Wraps the list of TidigareResult entries that Gson reads from the JSON key "result". The list
 * stays null when that key is absent, so callers should check it before iterating.
 */
package com.taldavel.treserva.modules.genomforande.api.response.vardplan;

import com.taldavel.treserva.modules.genomforande.api.request.vardplan.TidigareResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TidigareVardplan {

	@SerializedName("result")
	@Expose
	private List<TidigareResult> result = null;

	public List<TidigareResult> getResult() {
		return result;
	}

	public void setResult(List<TidigareResult> result) {
		this.result = result;
	}
}
