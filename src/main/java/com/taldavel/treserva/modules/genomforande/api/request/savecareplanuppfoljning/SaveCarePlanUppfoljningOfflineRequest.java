/*
 * Carries the data for saving an uppfoljning text against a care plan, with identifiers for the
 * enhet, verksamhet, person and process, all kept as strings. It extends TreservaObject, so each
 * instance also has a uuid and a sync status that mark it as a pending save. Gson writes the
 * annotated fields under the exact keys in their @SerializedName values.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savecareplanuppfoljning;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SaveCarePlanUppfoljningOfflineRequest extends TreservaObject {
    @Expose
    @SerializedName(value = "rutaid")
    private String rutaid;

    /**
     * The JSON key is exactly this string; renaming the Java field leaves the payload unchanged,
     * but editing the annotation value changes the key sent.
     */
    @Expose
    @SerializedName(value = "uppfoljinngtext")
    private String uppfoljinngtext;

    @Expose
    @SerializedName(value = "enhetid")
    private String enhetid;

    @Expose
    @SerializedName(value = "verksamhetid")
    private String verksamhetid;

    @Expose
    @SerializedName(value = "personnumber")
    private String personnumber;

    @Expose
    @SerializedName(value = "personid")
    private String personid;

    /**
     * Held as a String rather than a boolean, so it is serialized as a JSON string such as "true",
     * not as a bare boolean.
     */
    @Expose
    @SerializedName(value = "isrefresh")
    private String isrefresh;

    @Expose
    @SerializedName(value = "processhudid")
    private String processhudid;
    private String personName;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * As with the other offline requests, construction assigns a random UUID and the Save sync
     * status, so the request is ready to queue without further setup.
     */
    public SaveCarePlanUppfoljningOfflineRequest() {
        setUuid(UUID.randomUUID().toString());
        setSyncStatus(Constants.Offline.SyncStatus.Save);
    }

    public String getRutaid() {
        return rutaid;
    }

    public void setRutaid(String rutaid) {
        this.rutaid = rutaid;
    }

    public String getUppfoljinngtext() {
        return uppfoljinngtext;
    }

    public void setUppfoljinngtext(String uppfoljinngtext) {
        this.uppfoljinngtext = uppfoljinngtext;
    }

    public String getPersonnumber() {
        return personnumber;
    }

    public void setPersonnumber(String personnumber) {
        this.personnumber = personnumber;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getEnhetid() {
        return enhetid;
    }

    public void setEnhetid(String enhetid) {
        this.enhetid = enhetid;
    }

    public String getIsrefresh() {
        return isrefresh;
    }

    public void setIsrefresh(String isrefresh) {
        this.isrefresh = isrefresh;
    }

    public String getVerksamhetid() {
        return verksamhetid;
    }

    public void setVerksamhetid(String verksamhetid) {
        this.verksamhetid = verksamhetid;
    }

    public String getProcesshudid() {
        return processhudid;
    }

    public void setProcesshudid(String processhudid) {
        this.processhudid = processhudid;
    }
}
