/*
 * Offline record for an avvikelse. It extends TreservaObject, so it carries that type's uuid, sync
 * type and sync status. It adds a request already serialized to JSON plus a person's number and
 * name, each mapped by Gson to its annotated key.
 */
package com.taldavel.treserva.model.avvikelse;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class AvvikelseOfflineRequest extends TreservaObject {
    /**
     * Each new instance gets a fresh random UUID, sync type Avvikelse and sync status Send, with
     * no further setup needed.
     */
    public AvvikelseOfflineRequest() {
        setUuid(UUID.randomUUID().toString());
        setSyncType(Constants.Offline.SyncType.Avvikelse);
        setSyncStatus(Constants.Offline.SyncStatus.Send);
    }

    // ////////PROPERTIES/////////////////////////////////
    @Expose
    @SerializedName("OfflineJsonRequest")
    private String offlineJsonRequest;
    @Expose
    @SerializedName("PersonNumber")
    private String personNumber;
    @Expose
    @SerializedName("PersonName")
    private String personName;

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * The request is kept as one JSON string, so it is serialized as a nested string value, not as
     * an object.
     */
    public String getOfflineJsonRequest() {
        return offlineJsonRequest;
    }

    public void setOfflineJsonRequest(String offlineJsonRequest) {
        this.offlineJsonRequest = offlineJsonRequest;
    }


}
