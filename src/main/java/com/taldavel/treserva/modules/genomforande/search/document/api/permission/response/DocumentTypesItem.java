/*
 * Gson model for one document type in the document-list reply, holding its number, its name and a
 * selection flag; it is Serializable, so lists of it can be put in a Bundle or Intent.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.permission.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentTypesItem implements Serializable {

    @SerializedName("DocTypeNumber")
    private int docTypeNumber;

    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    public void setDocTypeNumber(int docTypeNumber) {
        this.docTypeNumber = docTypeNumber;
    }

    public int getDocTypeNumber() {
        return docTypeNumber;
    }

    @SerializedName("DocTypeName")
    private String docTypeName;

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
