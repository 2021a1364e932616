/*
 * Gson mapping of a response that holds an "authlist" array of Authlist entries. The list is null
 * rather than empty when the key is missing, so callers must check it before iterating.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personauthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonAuthorizationResponse {

    @SerializedName("authlist")
    @Expose
    private List<Authlist> authlist = null;

    public List<Authlist> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<Authlist> authlist) {
        this.authlist = authlist;
    }

}
