/*
 * Holds the deserialized signing-list response: an authorization flag and the list of
 * SigneringsListItem rows. Gson fills the fields by their JSON keys, and callers read them through
 * the getters.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDataSigneringListaResponse {

    /**
     * Boxed, so a missing isAuthorized key leaves null rather than false.
     */
    @SerializedName("isAuthorized")
    @Expose
    private Boolean isAuthorized;

    /**
     * Stays null when the key is absent; callers must check before iterating.
     */
    @SerializedName("signeringlista")
    @Expose
    private List<SigneringsListItem> signeringlista = null;

    /**
     * @return The isAuthorized
     */
    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    /**
     * @param isAuthorized The isAuthorized
     */
    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    /**
     * @return The signeringlista
     */
    public List<SigneringsListItem> getSigneringlista() {
        return signeringlista;
    }

    /**
     * @param signeringlista The signeringlista
     */
    public void setSigneringlista(List<SigneringsListItem> signeringlista) {
        this.signeringlista = signeringlista;
    }

}
