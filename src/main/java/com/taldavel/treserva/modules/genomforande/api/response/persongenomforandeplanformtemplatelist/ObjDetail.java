/*
 * Describes one entry of the objDetails array: two string keys, EnhetId and ProcessId, alongside
 * eight lists of records and one untyped value, all mapped by Gson from the JSON keys named in
 * each annotation. Every list starts null and keeps that value when its key is absent, while a
 * present but empty array yields an empty list, so readers must guard for null before iterating.
 * Getters return the stored references and setters replace them without copying, so a list taken
 * from a getter and then modified changes this object too.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplanformtemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjDetail {

    @SerializedName("EnhetId")
    @Expose
    private String enhetId;
    @SerializedName("ProcessId")
    @Expose
    private String processId;
    /**
     * The element types EnhetDetail, TemplateDetail, TemplateType, VersionType and BBICDetail
     * share the same five keys ID, Name, Header, Fromdate and Active, so their records deserialize
     * alike and only the Java type tells them apart. TemplateDesc differs in typing Name as
     * Object, so its name may arrive as any JSON value.
     */
    @SerializedName("EnhetDetails")
    @Expose
    private List<EnhetDetail> enhetDetails = null;
    @SerializedName("ProcEnhetDetails")
    @Expose
    private List<ProcEnhetDetail> procEnhetDetails = null;
    @SerializedName("TemplateDetails")
    @Expose
    private List<TemplateDetail> templateDetails = null;
    @SerializedName("TemplateDesc")
    @Expose
    private List<TemplateDesc> templateDesc = null;
    @SerializedName("TemplateType")
    @Expose
    private List<TemplateType> templateType = null;
    /**
     * Typed as Object, so Gson fills it with whatever JSON value arrives: a string, a number as
     * Double, a boolean, a map for an object or a list for an array. It is null when the key is
     * absent or null.
     */
    @SerializedName("TempDesc")
    @Expose
    private Object tempDesc;
    @SerializedName("VersionType")
    @Expose
    private List<VersionType> versionType = null;
    /**
     * The field name starts lowercase, but the key read from JSON is BBICDetails as given in the
     * annotation, so renaming the field does not change the key.
     */
    @SerializedName("BBICDetails")
    @Expose
    private List<BBICDetail> bBICDetails = null;
    @SerializedName("TemplateVerDetails")
    @Expose
    private List<TemplateVerDetail> templateVerDetails = null;

    /**
     * 
     * @return
     *     The enhetId
     */
    public String getEnhetId() {
        // Returned as a raw string, and nothing here checks its format or whether it matches any
        // EnhetDetail entry.
        return enhetId;
    }

    /**
     * 
     * @param enhetId
     *     The EnhetId
     */
    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    /**
     * 
     * @return
     *     The processId
     */
    public String getProcessId() {
        return processId;
    }

    /**
     * 
     * @param processId
     *     The ProcessId
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     * 
     * @return
     *     The enhetDetails
     */
    public List<EnhetDetail> getEnhetDetails() {
        return enhetDetails;
    }

    /**
     * 
     * @param enhetDetails
     *     The EnhetDetails
     */
    public void setEnhetDetails(List<EnhetDetail> enhetDetails) {
        this.enhetDetails = enhetDetails;
    }

    /**
     * 
     * @return
     *     The procEnhetDetails
     */
    public List<ProcEnhetDetail> getProcEnhetDetails() {
        return procEnhetDetails;
    }

    /**
     * 
     * @param procEnhetDetails
     *     The ProcEnhetDetails
     */
    public void setProcEnhetDetails(List<ProcEnhetDetail> procEnhetDetails) {
        this.procEnhetDetails = procEnhetDetails;
    }

    /**
     * 
     * @return
     *     The templateDetails
     */
    public List<TemplateDetail> getTemplateDetails() {
        return templateDetails;
    }

    /**
     * 
     * @param templateDetails
     *     The TemplateDetails
     */
    public void setTemplateDetails(List<TemplateDetail> templateDetails) {
        this.templateDetails = templateDetails;
    }

    /**
     * 
     * @return
     *     The templateDesc
     */
    public List<TemplateDesc> getTemplateDesc() {
        return templateDesc;
    }

    /**
     * 
     * @param templateDesc
     *     The TemplateDesc
     */
    public void setTemplateDesc(List<TemplateDesc> templateDesc) {
        this.templateDesc = templateDesc;
    }

    /**
     * 
     * @return
     *     The templateType
     */
    public List<TemplateType> getTemplateType() {
        return templateType;
    }

    /**
     * 
     * @param templateType
     *     The TemplateType
     */
    public void setTemplateType(List<TemplateType> templateType) {
        this.templateType = templateType;
    }

    /**
     * 
     * @return
     *     The tempDesc
     */
    public Object getTempDesc() {
        return tempDesc;
    }

    /**
     * 
     * @param tempDesc
     *     The TempDesc
     */
    public void setTempDesc(Object tempDesc) {
        this.tempDesc = tempDesc;
    }

    /**
     * 
     * @return
     *     The versionType
     */
    public List<VersionType> getVersionType() {
        return versionType;
    }

    /**
     * 
     * @param versionType
     *     The VersionType
     */
    public void setVersionType(List<VersionType> versionType) {
        this.versionType = versionType;
    }

    /**
     * 
     * @return
     *     The bBICDetails
     */
    public List<BBICDetail> getBBICDetails() {
        return bBICDetails;
    }

    /**
     * 
     * @param bBICDetails
     *     The BBICDetails
     */
    public void setBBICDetails(List<BBICDetail> bBICDetails) {
        this.bBICDetails = bBICDetails;
    }

    /**
     * 
     * @return
     *     The templateVerDetails
     */
    public List<TemplateVerDetail> getTemplateVerDetails() {
        return templateVerDetails;
    }

    /**
     * 
     * @param templateVerDetails
     *     The TemplateVerDetails
     */
    public void setTemplateVerDetails(List<TemplateVerDetail> templateVerDetails) {
        this.templateVerDetails = templateVerDetails;
    }

}
