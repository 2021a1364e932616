/*
 * Top-level Gson data holder for a person details reply, holding two status flags, the objData
 * payload and a Key from the searchpersonresult package. The flags are Boolean wrappers and stay
 * null when their keys are absent, so a test such as if (getIsSuccess()) throws
 * NullPointerException on unboxing, while Boolean.TRUE.equals(getIsSuccess()) does not.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondetails;

import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.Key;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonDetailsResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("objData")
    @Expose
    private ObjData objData;
    @SerializedName("isAuthorized")
    @Expose
    private Boolean isAuthorized;
    @SerializedName("key")
    @Expose
    private Key key;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ObjData getObjData() {
        return objData;
    }

    public void setObjData(ObjData objData) {
        this.objData = objData;
    }

    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

}
