/*
 * Models a save request that carries a form's identifiers and name, its start, end and follow-up
 * dates, participation and follow-up flags, three plan flags and a text field of data. Through
 * TreservaObject it also has a UUID and a sync status. The constructor gives each instance a
 * random UUID and the Save status, and setters fill the rest. Fields with @SerializedName and
 * @Expose make up the JSON body, while personName and documentUpdatedDate have neither, so a Gson
 * instance that requires @Expose drops them.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savegenomforandeplan;

import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SaveGenomforandeRequest extends TreservaObject {

    private String personName;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    @SerializedName("formName")
    @Expose
    private String formName;

    @SerializedName("formTemplateId")
    @Expose
    private String formTemplateId;

    /**
     * All three dates are plain Strings, and no format or ordering between startDate, endDate and
     * followUpDate is checked here.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("followUpDate")
    @Expose
    private String followUpDate;

    @SerializedName("formid")
    @Expose
    private String formid;

    @SerializedName("handlingid")
    @Expose
    private String handlingid;

    @SerializedName("gfprocessid")
    @Expose
    private String gfprocessid;

    /**
     * The key is spelled exactly personumber, unlike personnr in the journal-note request; the
     * annotation value, not the field name, decides what Gson reads and writes.
     */
    @SerializedName("personumber")
    @Expose
    private String personumber;

    /**
     * Boxed Boolean, so the value is null until set, and default Gson then leaves the key out of
     * the body.
     */
    @SerializedName("hasParticipated")
    @Expose
    private Boolean hasParticipated;

    @SerializedName("hasParticipatedText")
    @Expose
    private String hasParticipatedText;

    @SerializedName("followUpHasBeenDone")
    @Expose
    private Boolean followUpHasBeenDone;

    /**
     * These keys end in a capital ID, unlike the lowercase personid, enhetid and verksamhetid keys
     * of the daily-log and journal-note requests, so the same kind of value is written under a
     * different key in each request.
     */
    @SerializedName("personID")
    @Expose
    private String personID;

    @SerializedName("enhetID")
    @Expose
    private String enhetID;

    @SerializedName("verksamhetID")
    @Expose
    private String verksamhetID;

    /**
     * A single String, not a list, so any list content must already be encoded as text before
     * setDataList is called; Gson writes it as one JSON string value.
     */
    @SerializedName("dataList")
    @Expose
    private String dataList;

    /**
     * As with the other Boolean flags, null, true and false are three distinct states here, and
     * with default Gson a null flag is left out of the body.
     */
    @SerializedName("endPlan")
    @Expose
    private Boolean endPlan;

    @SerializedName("copyPlan")
    @Expose
    private Boolean copyPlan;

    @SerializedName("createWithoutClosing")
    @Expose
    private Boolean createWithoutClosing;

    private String documentUpdatedDate;

    public String getDocumentUpdatedDate() {
        return documentUpdatedDate;
    }

    public void setDocumentUpdatedDate(String documentUpdatedDate) {
        this.documentUpdatedDate = documentUpdatedDate;
    }

    /**
     * Runs for each new instance, including those Gson creates from JSON; the UUID and Save status
     * set here hold until a setter or JSON values replace them.
     */
    public SaveGenomforandeRequest(){
        setUuid(UUID.randomUUID().toString());
        setSyncStatus(Constants.Offline.SyncStatus.Save);
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFormTemplateId() {
        return formTemplateId;
    }

    public void setFormTemplateId(String formTemplateId) {
        this.formTemplateId = formTemplateId;
    }

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public String getHandlingid() {
        return handlingid;
    }

    public void setHandlingid(String handlingid) {
        this.handlingid = handlingid;
    }

    public String getGfprocessid() {
        return gfprocessid;
    }

    public void setGfprocessid(String gfprocessid) {
        this.gfprocessid = gfprocessid;
    }

    public String getPersonumber() {
        return personumber;
    }

    public void setPersonumber(String personumber) {
        this.personumber = personumber;
    }

    /**
     * Returns the boxed value unchanged, so a check such as if (getHasParticipated()) throws
     * NullPointerException when the field was never set.
     */
    public Boolean getHasParticipated() {
        return hasParticipated;
    }

    public void setHasParticipated(Boolean hasParticipated) {
        this.hasParticipated = hasParticipated;
    }

    public Boolean getFollowUpHasBeenDone() {
        return followUpHasBeenDone;
    }

    public void setFollowUpHasBeenDone(Boolean followUpHasBeenDone) {
        this.followUpHasBeenDone = followUpHasBeenDone;
    }

    public String getHasParticipatedText() {
        return hasParticipatedText;
    }

    public void setHasParticipatedText(String hasParticipatedText) {
        this.hasParticipatedText = hasParticipatedText;
    }

    public String getFollowUpDate() {
        return followUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getEnhetID() {
        return enhetID;
    }

    public void setEnhetID(String enhetID) {
        this.enhetID = enhetID;
    }

    public String getVerksamhetID() {
        return verksamhetID;
    }

    public void setVerksamhetID(String verksamhetID) {
        this.verksamhetID = verksamhetID;
    }

    /**
     * Returns the text exactly as stored; any parsing back into structured data is left to the
     * caller.
     */
    public String getDataList() {
        return dataList;
    }

    public void setDataList(String dataList) {
        this.dataList = dataList;
    }

    public Boolean getEndPlan() {
        return endPlan;
    }

    public void setEndPlan(Boolean endPlan) {
        this.endPlan = endPlan;
    }

    public Boolean getCopyPlan() {
        return copyPlan;
    }

    public void setCopyPlan(Boolean copyPlan) {
        this.copyPlan = copyPlan;
    }

    public Boolean getCreateWithoutClosing() {
        return createWithoutClosing;
    }

    public void setCreateWithoutClosing(Boolean createWithoutClosing) {
        this.createWithoutClosing = createWithoutClosing;
    }

}
