/*
 * Wraps the top-level JSON reply: a boxed isSuccess flag and an objDetails array that Gson turns
 * into ObjDetail entries. Both stay null when their key is absent, so check the flag for null
 * before unboxing and the list before iterating.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonGenomforandePlanFormTemplateResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("objDetails")
    @Expose
    private List<ObjDetail> objDetails = null;

    /**
     * 
     * @return
     *     The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     *
     * @param isSuccess
     * The isSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     *
     * @return
     * The objDetails
     */
    public List<ObjDetail> getObjDetails() {
        // Returns the stored list, not a copy.
        return objDetails;
    }

    /**
     *
     * @param objDetails
     * The objDetails
     */
    public void setObjDetails(List<ObjDetail> objDetails) {
        this.objDetails = objDetails;
    }

}
