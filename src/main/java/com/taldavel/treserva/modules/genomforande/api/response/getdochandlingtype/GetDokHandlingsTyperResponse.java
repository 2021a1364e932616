/*
 * Gson-mapped root of a response whose JSON object carries a single "objDetails" key; the getter
 * returns null when that key is missing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.getdochandlingtype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDokHandlingsTyperResponse {

    @SerializedName("objDetails")
    @Expose
    private ObjDetails objDetails;

    public ObjDetails getObjDetails() {
        return objDetails;
    }

    public void setObjDetails(ObjDetails objDetails) {
        this.objDetails = objDetails;
    }

}
