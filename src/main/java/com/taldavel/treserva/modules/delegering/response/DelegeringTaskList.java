/*
 * Holds one task row of a delegation, read from the "DelegeringTaskList" JSON array by Gson. It is
 * Serializable, so it can travel inside a serialized DelegationListModel. Unit and patient names
 * arrive as single strings, while task details come as a list of TaskDetail.
 */
package com.taldavel.treserva.modules.delegering.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DelegeringTaskList implements Serializable {

    /**
     * Repeats the parent delegation's number for each row; delegRadNr appears to be the row's own
     * number within it.
     */
    @SerializedName("DelegationNr")
    @Expose
    private String delegationNr;
    @SerializedName("delegRadNr")
    @Expose
    private String delegRadNr;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape "TaskNames" has (map, list, number,
     * string or boolean).
     */
    @SerializedName("TaskNames")
    @Expose
    private Object taskNames;
    /**
     * Null when the JSON omits "TaskDetail".
     */
    @SerializedName("TaskDetail")
    @Expose
    private List<TaskDetail> taskDetail = null;
    @SerializedName("EnhetNames")
    @Expose
    private String enhetNames;
    @SerializedName("PatientNames")
    @Expose
    private String patientNames;
    private String viewType;

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getDelegationNr() {
        return delegationNr;
    }

    public void setDelegationNr(String delegationNr) {
        this.delegationNr = delegationNr;
    }

    public String getDelegRadNr() {
        return delegRadNr;
    }

    public void setDelegRadNr(String delegRadNr) {
        this.delegRadNr = delegRadNr;
    }

    public Object getTaskNames() {
        return taskNames;
    }

    public void setTaskNames(Object taskNames) {
        this.taskNames = taskNames;
    }

    public List<TaskDetail> getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(List<TaskDetail> taskDetail) {
        this.taskDetail = taskDetail;
    }

    public String getEnhetNames() {
        return enhetNames;
    }

    public void setEnhetNames(String enhetNames) {
        this.enhetNames = enhetNames;
    }

    public String getPatientNames() {
        return patientNames;
    }

    public void setPatientNames(String patientNames) {
        this.patientNames = patientNames;
    }

}
