/*
 * Gson reads the save reply into three fields that have getters only.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.savenarcoticadmindetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of SavesignNarcoticsJson: who saved the row, and when.
 */
public class SaveNarcoticsDetailsAdminResponse {

    /**
     * A boxed Boolean: null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    /**
     * Kept as the server's string; no parsing happens here.
     */
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

}
