/*
 * Maps the permission check reply, holding only the "canCreate" flag.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PermissionResponseModel {
    @SerializedName("canCreate")
    @Expose
    private Boolean canCreate;

    public Boolean getCanCreate() {
        return canCreate;
    }

    public void setCanCreate(Boolean canCreate) {
        this.canCreate = canCreate;
    }
}
