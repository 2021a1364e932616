package com.taldavel.treserva.modules.genomforande.api.response.copygfplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the copy, lock (MakeFormReadOnly) and unlock calls of a genomförande plan.
 */
public class CopyPlanResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

}
