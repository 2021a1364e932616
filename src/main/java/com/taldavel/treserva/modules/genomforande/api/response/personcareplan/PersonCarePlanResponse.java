/*
 * Top-level reply for a person's care plan: plan name, insatType, unit name, a from/to date span
 * and a list of PlanDetail entries. Gson sets every field, and they are exposed through getters
 * only.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonCarePlanResponse {

    @SerializedName("PlanName")
    @Expose
    private String planName;
    @SerializedName("InsatType")
    @Expose
    private String insatType;
    @SerializedName("EnhetName")
    @Expose
    private String enhetName;
    /**
     * FromDate and ToDate are kept as the raw JSON strings. No date parsing happens here, so
     * callers must parse or format them.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    /**
     * Starts as null and stays null when PlanDetails is absent from the JSON, so callers must
     * check it before iterating.
     */
    @SerializedName("PlanDetails")
    @Expose
    private List<PlanDetail> planDetails = null;

    public String getPlanName() {
        return planName;
    }

    public String getInsatType() {
        return insatType;
    }

    public String getEnhetName() {
        return enhetName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public List<PlanDetail> getPlanDetails() {
        return planDetails;
    }

}
