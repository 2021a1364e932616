/*
 * Top-level Gson model for the RegisteredMatVarden reply, holding only the list found under the
 * "registeredMatVardens" key.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisteredMatvardenModels {

    @SerializedName("registeredMatVardens")
    @Expose
    private List<RegisteredMatVarden> registeredMatVardens = null;

    public List<RegisteredMatVarden> getRegisteredMatVardens() {
        return registeredMatVardens;
    }

    public void setRegisteredMatVardens(List<RegisteredMatVarden> registeredMatVardens) {
        this.registeredMatVardens = registeredMatVardens;
    }
}
