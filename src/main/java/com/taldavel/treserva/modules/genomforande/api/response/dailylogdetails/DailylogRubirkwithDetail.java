/*
 * Pairs a templateId with its list of ObjTemplate entries, as one element of ObjDetail's
 * DailylogRubirkwithDetails list.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailylogRubirkwithDetail {

    @SerializedName("templateId")
    @Expose
    private String templateId;
    /**
     * Null when the key is missing. The list keeps the JSON array order, and the setter stores the
     * caller's list reference as given.
     */
    @SerializedName("objTemplates")
    @Expose
    private List<ObjTemplate> objTemplates = null;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public List<ObjTemplate> getObjTemplates() {
        return objTemplates;
    }

    public void setObjTemplates(List<ObjTemplate> objTemplates) {
        this.objTemplates = objTemplates;
    }

}
