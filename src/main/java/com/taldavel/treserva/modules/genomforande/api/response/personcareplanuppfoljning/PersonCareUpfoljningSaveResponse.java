/*
 * Gson mapping of a save result: a success flag plus a "CPSearchList" array. Gson decodes each
 * element of the array as a PersonCarePlanResponse.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning;

import com.taldavel.treserva.modules.genomforande.api.response.personcareplan.PersonCarePlanResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonCareUpfoljningSaveResponse {

    /**
     * A Boolean wrapper, so a missing key gives null. In that case a test such as if
     * (getIsSuccess()) throws NullPointerException.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("CPSearchList")
    @Expose
    private List<PersonCarePlanResponse> cPSearchList = null;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<PersonCarePlanResponse> getCPSearchList() {
        return cPSearchList;
    }

    public void setCPSearchList(List<PersonCarePlanResponse> cPSearchList) {
        this.cPSearchList = cPSearchList;
    }

}
