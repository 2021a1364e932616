/*
 * Top-level Gson target for the person-info reply: a success flag plus the nested ObjData, each
 * left null when its key is absent.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonInfoResponse {

    @SerializedName("objData")
    @Expose
    private ObjData objData;

    /**
     * Boxed Boolean, so a missing key yields null, and unboxing it directly throws
     * NullPointerException.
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

    public ObjData getObjData() {
        return objData;
    }

    public void setObjData(ObjData objData) {
        this.objData = objData;
    }

}
