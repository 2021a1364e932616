/*
 * Wraps a Boolean success flag and a list of ObjList entries parsed by Gson. Both are null when
 * their keys are missing from the JSON.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonCareplanUppfoljningResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("objList")
    @Expose
    private List<ObjList> objList = null;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public List<ObjList> getObjList() {
        return objList;
    }

}
