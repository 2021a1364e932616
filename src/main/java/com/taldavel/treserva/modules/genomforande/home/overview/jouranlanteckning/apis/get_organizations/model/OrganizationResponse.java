package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.get_organizations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A unit (enhet) or verksamhet to write the note for. The screen adds its own placeholder
 * entry through the constructor.
 */
public class OrganizationResponse {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;

    public OrganizationResponse(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
