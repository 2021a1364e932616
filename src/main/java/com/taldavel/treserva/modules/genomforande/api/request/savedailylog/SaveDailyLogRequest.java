/*
 * Models the request for saving a daily log, and through TreservaObject it also carries a UUID and
 * a sync status. The constructor gives each new instance a random UUID and the Save status, and
 * callers then fill the remaining fields through setters. The annotated fields, including a list
 * of DailyLogTemplateDetail entries, form the JSON body. personNumber and personName carry no Gson
 * annotations, so they travel with the object but are not part of the annotated payload.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savedailylog;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class SaveDailyLogRequest extends TreservaObject {

    @SerializedName("verksamhetid")
    @Expose
    private String verksamhetid;

    private String personNumber;

    private String personName;

    @SerializedName("enhetid")
    @Expose
    private String enhetid;

    @SerializedName("personid")
    @Expose
    private String personid;

    @SerializedName("processhuvudid")
    @Expose
    private String processhuvudid;

    @SerializedName("dailylogtypid")
    @Expose
    private String dailylogtypid;

    /**
     * Kept as a plain String, so no date format is parsed or checked here.
     */
    @SerializedName("dailylogdate")
    @Expose
    private String dailylogdate;

    /**
     * Starts as null, and default Gson omits null fields, so a request with no details set has no
     * dailyLogTemplateDetails key at all rather than an empty array.
     */
    @SerializedName("dailyLogTemplateDetails")
    @Expose
    private List<DailyLogTemplateDetail> dailyLogTemplateDetails = null;

    /**
     * Gson also uses this no-argument constructor when it builds an instance from JSON, so such an
     * instance gets a fresh UUID and the Save status before any JSON values are applied.
     */
    public SaveDailyLogRequest(){
        setUuid(UUID.randomUUID().toString());
        setSyncStatus(Constants.Offline.SyncStatus.Save);
    }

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

    public String getVerksamhetid() {
        return verksamhetid;
    }

    public void setVerksamhetid(String verksamhetid) {
        this.verksamhetid = verksamhetid;
    }

    public String getEnhetid() {
        return enhetid;
    }

    public void setEnhetid(String enhetid) {
        this.enhetid = enhetid;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getProcesshuvudid() {
        return processhuvudid;
    }

    public void setProcesshuvudid(String processhuvudid) {
        this.processhuvudid = processhuvudid;
    }

    public String getDailylogtypid() {
        return dailylogtypid;
    }

    public void setDailylogtypid(String dailylogtypid) {
        this.dailylogtypid = dailylogtypid;
    }

    public String getDailylogdate() {
        return dailylogdate;
    }

    public void setDailylogdate(String dailylogdate) {
        this.dailylogdate = dailylogdate;
    }

    public List<DailyLogTemplateDetail> getDailyLogTemplateDetails() {
        return dailyLogTemplateDetails;
    }

    public void setDailyLogTemplateDetails(List<DailyLogTemplateDetail> dailyLogTemplateDetails) {
        this.dailyLogTemplateDetails = dailyLogTemplateDetails;
    }

}
