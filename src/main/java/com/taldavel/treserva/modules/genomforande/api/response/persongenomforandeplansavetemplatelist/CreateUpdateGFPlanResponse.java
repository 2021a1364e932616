/*
 * Top-level object that Gson parses the response into: a success flag, question groups under
 * objDetails (each ObjDetail holding Questionlist entries, each with an AltList of AlternativeList
 * alternatives), predefined phrases under objPredefinedphrase, and create, unlock and update
 * permission flags. Every field is boxed or a list, so any key the server omits arrives as null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateUpdateGFPlanResponse {

    /**
     * The JSON keys here mix casing (isSuccess, IsExistPredefinedphrases, cancreate, canUpdate);
     * Gson matches SerializedName strings exactly, so each must keep the server's spelling or its
     * field quietly stays null.
     */
    @Expose
    @SerializedName("isSuccess")

    private Boolean isSuccess;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Null when objDetails is absent from the JSON, so callers walking the groups must check for
     * null first.
     */
    @Expose
    @SerializedName("objDetails")

    private List<ObjDetail> objDetails = null;

    public List<ObjDetail> getObjDetails() {
        return objDetails;
    }

    public void setObjDetails(List<ObjDetail> objDetails) {
        this.objDetails = objDetails;
    }

    @Expose
    @SerializedName("objPredefinedphrase")

    private List<ObjPredefinedphrase> objPredefinedphrase = null;

    public List<ObjPredefinedphrase> getObjPredefinedphrase() {
        return objPredefinedphrase;
    }

    public void setObjPredefinedphrase(List<ObjPredefinedphrase> objPredefinedphrase) {
        this.objPredefinedphrase = objPredefinedphrase;
    }


    /**
     * An Integer, not a Boolean: the JSON carries a number under this key, and a true or false
     * there would make Gson fail the parse.
     */
    @Expose
    @SerializedName("IsExistPredefinedphrases")

    private Integer isExistPredefinedphrases;

    public Integer getIsExistPredefinedphrases() {
        return isExistPredefinedphrases;
    }

    public void setIsExistPredefinedphrases(Integer isExistPredefinedphrases) {
        this.isExistPredefinedphrases = isExistPredefinedphrases;
    }

    @Expose
    @SerializedName("FieldCodeNotImplemented")

    private Boolean fieldCodeNotImplemented;

    public Boolean getFieldCodeNotImplemented() {
        return fieldCodeNotImplemented;
    }

    public void setFieldCodeNotImplemented(Boolean fieldCodeNotImplemented) {
        this.fieldCodeNotImplemented = fieldCodeNotImplemented;
    }

    @Expose
    @SerializedName("cancreate")

    private Boolean cancreate;

    public Boolean getCancreate() {
        return cancreate;
    }

    public void setCancreate(Boolean cancreate) {
        this.cancreate = cancreate;
    }

    @Expose
    @SerializedName("canunlock")

    private Boolean canunlock;

    public Boolean getCanunlock() {
        return canunlock;
    }

    public void setCanunlock(Boolean canunlock) {
        this.canunlock = canunlock;
    }

    @Expose
    @SerializedName("canUpdate")

    private Boolean canUpdate;

    public Boolean getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(Boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

}
