/*
 * Gson model for the search reply: the list of ResponseItem hits under searchDocumentsResult, and
 * a boolean read from the IBICHSL key.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchDocumentResponseModel implements Serializable {

	@Expose
	@SerializedName("IBICHSL")
	private boolean ibichsl;

	/**
	 * Stays null, not empty, when the reply has no searchDocumentsResult key, so callers must
	 * check for null before iterating.
	 */
	@Expose
	@SerializedName("searchDocumentsResult")
	private List<ResponseItem> searchDocumentsResult = null;

	public List<ResponseItem> getSearchDocumentsResult(){
		return searchDocumentsResult;
	}

	public void setSearchDocumentsResult(List<ResponseItem> searchDocumentsResult){
		this.searchDocumentsResult = searchDocumentsResult;
	}

	public boolean getIbichsl() {
		return ibichsl;
	}

	public void setIbichsl(boolean ibichsl) {
		this.ibichsl = ibichsl;
	}
}
