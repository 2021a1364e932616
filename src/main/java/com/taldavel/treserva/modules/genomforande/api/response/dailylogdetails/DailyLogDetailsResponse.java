/*
 * Top-level reply parsed by Gson: a success flag plus a list of ObjDetail entries, each of which
 * holds further nested lists.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyLogDetailsResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Stays null, not empty, when the key is missing, so callers must check for null before
     * iterating.
     */
    @SerializedName("objDetails")
    @Expose
    private List<ObjDetail> objDetails = null;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<ObjDetail> getObjDetails() {
        return objDetails;
    }

    public void setObjDetails(List<ObjDetail> objDetails) {
        this.objDetails = objDetails;
    }

}
