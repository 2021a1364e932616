/*
 * Holds the values for one outgoing request, keyed by person, unit and a from/to date range, and
 * extends TreservaObject, whose uuid and sync fields the constructor fills. Every other field is
 * set through the setters and written to JSON under the key given in its @SerializedName.
 */
package com.taldavel.treserva.modules.genomforande.api.request.vardplan;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class VardplanTidigareRequest extends TreservaObject {

    /**
     * Gson matches these keys case-sensitively, so "PersonID" and the other capitalised keys must
     * match the server's spelling exactly, whatever the Java field is called.
     */
    @SerializedName("PersonID")
    @Expose
    private String personId;
    @SerializedName("AtgardID")
    @Expose
    private String atgardID;
    @SerializedName("EnhetID")
    @Expose
    private String enhetID;
    @SerializedName("VerksamhetID")
    @Expose
    private String verksamhetID;
    @SerializedName("ProcessHuvudID")
    @Expose
    private String processHuvudID;
    @SerializedName("HandelseDate")
    @Expose
    private String handelseDate;
    /**
     * Java names differ from the wire keys here: handelseTime is sent as "HandelseTid" and
     * anteckText as "Text". Renaming the field leaves the JSON unchanged, while changing the
     * annotation changes it.
     */
    @SerializedName("HandelseTid")
    @Expose
    private String handelseTime;
    @SerializedName("Text")
    @Expose
    private String anteckText;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("TomDate")
    @Expose
    private String tomDate;

    private String personName;

    /**
     * Runs for every new instance, so each one gets its own UUID from UUID.randomUUID(). Gson also
     * calls a no-arg constructor when it deserializes, so a parsed instance starts with a fresh
     * UUID and these sync values before any JSON values are applied.
     */
    public VardplanTidigareRequest() {
        setUuid(UUID.randomUUID().toString());
        setSyncType(Constants.Offline.SyncType.CareplanFollowupHsl);
        setSyncStatus(Constants.Offline.SyncStatus.Send);
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getAtgardID() {
        return atgardID;
    }

    public void setAtgardID(String atgardID) {
        this.atgardID = atgardID;
    }

    public String getEnhetID() {
        return enhetID;
    }

    public void setEnhetID(String enhetID) {
        this.enhetID = enhetID;
    }

    public String getProcessHuvudID() {
        return processHuvudID;
    }

    public void setProcessHuvudID(String processHuvudID) {
        this.processHuvudID = processHuvudID;
    }

    public String getVerksamhetID() {
        return verksamhetID;
    }

    public void setVerksamhetID(String verksamhetID) {
        this.verksamhetID = verksamhetID;
    }

    public String getHandelseDate() {
        return handelseDate;
    }

    public void setHandelseDate(String handelseDate) {
        this.handelseDate = handelseDate;
    }

    public String getHandelseTime() {
        return handelseTime;
    }

    public void setHandelseTime(String handelseTime) {
        this.handelseTime = handelseTime;
    }

    public String getAnteckText() {
        return anteckText;
    }

    public void setAnteckText(String anteckText) {
        this.anteckText = anteckText;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getTomDate() {
        return tomDate;
    }

    public void setTomDate(String tomDate) {
        this.tomDate = tomDate;
    }
}
