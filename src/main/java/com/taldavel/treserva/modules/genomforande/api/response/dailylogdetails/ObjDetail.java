/*
 * One element of DailyLogDetailsResponse.objDetails, bundling four independent lists parsed from
 * JSON: TemplateTypes, DailylogRubirkwithDetails, EnhetList and Predefinedphrases. Nothing here
 * links entries across the lists. Matching, for example, a Predefinedphrase's enhetId to an
 * EnhetList ID is left to callers.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjDetail {


    /**
     * Each list is null when its key is missing and empty when the JSON array is empty, so callers
     * have to handle both cases.
     */
    @SerializedName("TemplateTypes")
    @Expose
    private List<TemplateType> templateTypes = null;
    @SerializedName("DailylogRubirkwithDetails")
    @Expose
    private List<DailylogRubirkwithDetail> dailylogRubirkwithDetails = null;
    /**
     * The JSON key and the element type share the name EnhetList, so each list item is one
     * EnhetList object, not a nested list.
     */
    @SerializedName("EnhetList")
    @Expose
    private List<EnhetList> enhetList = null;
    @SerializedName("Predefinedphrases")
    @Expose
    private List<Predefinedphrase> predefinedphrases = null;

    public List<TemplateType> getTemplateTypes() {
        return templateTypes;
    }

    public void setTemplateTypes(List<TemplateType> templateTypes) {
        this.templateTypes = templateTypes;
    }

    public List<DailylogRubirkwithDetail> getDailylogRubirkwithDetails() {
        return dailylogRubirkwithDetails;
    }

    public void setDailylogRubirkwithDetails(List<DailylogRubirkwithDetail> dailylogRubirkwithDetails) {
        this.dailylogRubirkwithDetails = dailylogRubirkwithDetails;
    }

    public List<EnhetList> getEnhetList() {
        return enhetList;
    }

    public void setEnhetList(List<EnhetList> enhetList) {
        this.enhetList = enhetList;
    }

    public List<Predefinedphrase> getPredefinedphrases() {
        return predefinedphrases;
    }

    public void setPredefinedphrases(List<Predefinedphrase> predefinedphrases) {
        this.predefinedphrases = predefinedphrases;
    }
}
