/*
 * Top-level Gson target for the journal-details reply: an isSuccess flag and an objDetails array
 * of ObjDetail items, each null when its key is absent.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonJournalDetailsResponse {
    @SerializedName("objDetails")
    @Expose
    private List<ObjDetail> objDetails = null;
    /**
     * Boxed Boolean, so unboxing the null from a missing key throws NullPointerException.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;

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
