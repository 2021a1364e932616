/*
 * Gson model for the document-list reply. Its one field takes the JSON array under documentTypes
 * and is null when that key is missing. The getter returns the stored list itself, so any change
 * to it is seen by every holder.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.permission.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDocumentListResponse implements Serializable{

    @SerializedName("documentTypes")
    private ArrayList<DocumentTypesItem> documentTypes;

    public void setDocumentTypes(ArrayList<DocumentTypesItem> documentTypes) {
        this.documentTypes = documentTypes;
    }

    public ArrayList<DocumentTypesItem> getDocumentTypes() {
        return documentTypes;
    }
}
