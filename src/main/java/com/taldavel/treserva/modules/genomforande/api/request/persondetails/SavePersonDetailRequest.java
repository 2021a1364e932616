/*
 * Groups the three person-detail parts (besokuppgifter, personuppgifter, persondetails) into one
 * save request. It extends TreservaObject, so each request also carries a uuid and a sync status
 * for offline handling. Gson writes the three fields under the names given in their annotations.
 */
package com.taldavel.treserva.modules.genomforande.api.request.persondetails;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Besokuppgifter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Persondetails;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Personuppgifter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SavePersonDetailRequest extends TreservaObject {
    @Expose
    @SerializedName(value = "besokuppgifter")
    private Besokuppgifter besokuppgifter;

    @Expose
    @SerializedName(value = "personuppgifter")
    private Personuppgifter personuppgifter;

    @Expose
    @SerializedName(value = "persondetails")
    private Persondetails persondetails;

    /**
     * Every new request gets a fresh random UUID and the Save sync status, so two requests with
     * identical content still have distinct identities.
     */
    public SavePersonDetailRequest() {
        setUuid(UUID.randomUUID().toString());
        setSyncStatus(Constants.Offline.SyncStatus.Save);
    }

    public Besokuppgifter getBesokuppgifter() {
        return besokuppgifter;
    }

    public void setBesokuppgifter(Besokuppgifter besokuppgifter) {
        this.besokuppgifter = besokuppgifter;
    }

    public Personuppgifter getPersonuppgifter() {
        return personuppgifter;
    }

    public void setPersonuppgifter(Personuppgifter personuppgifter) {
        this.personuppgifter = personuppgifter;
    }

    public Persondetails getPersondetails() {
        return persondetails;
    }

    public void setPersondetails(Persondetails persondetails) {
        this.persondetails = persondetails;
    }

}
