/*
 * Holds the reply Gson builds from a save call's JSON, exposing four values through plain getters
 * and setters with no logic between them.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.savesignings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSigneringsListResponse {

    /**
     * Boxed, so a missing "isSuccess" key leaves null; unboxing it in a condition without a null
     * check throws NullPointerException.
     */
    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Gson matches keys case-sensitively, so only "PerformedBy" with a capital B fills this field.
     */
    @SerializedName("PerformedBy")
    @Expose
    private String performedBy;
    @SerializedName("performedTime")
    @Expose
    private String performedTime;

    @SerializedName("isAuthorized")
    @Expose
    private Boolean isAuthorized;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getPerformedBy() {
        return performedBy;
    }

    public void setPerformedBy(String performedBy) {
        this.performedBy = performedBy;
    }

    public String getPerformedTime() {
        return performedTime;
    }

    public void setPerformedTime(String performedTime) {
        this.performedTime = performedTime;
    }

    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }
}
