/*
 * Holds the Gson-mapped reply to a journal save: a success flag read from "isSuccess" and one
 * nested Objlist read from "objlist", each left null when its key is missing from the JSON.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journalsaved;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JournalSavedResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Typed as a single object, so Gson maps one JSON object here and fails to parse the reply if
     * the server sends a JSON array under this key.
     */
    @SerializedName("objlist")
    @Expose
    private Objlist objlist;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Objlist getObjlist() {
        return objlist;
    }

    public void setObjlist(Objlist objlist) {
        this.objlist = objlist;
    }

}
