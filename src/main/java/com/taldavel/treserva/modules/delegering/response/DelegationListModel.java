/*
 * Holds one delegation as read from JSON by Gson. Each field carries @SerializedName, which maps a
 * capitalised JSON key such as "DelegationNr" to its Java field, and @Expose, which keeps it when
 * Gson is set to include only exposed fields. Being Serializable lets DelegationSigningFragment
 * receive the whole object through its arguments bundle under "person_data". Dates and flags are
 * kept as the raw strings from the JSON, and nothing here parses or checks them.
 */
package com.taldavel.treserva.modules.delegering.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the nested DelegatedTo, DelegatedFrom, task list entries and sign
 * value, so each of these must be serializable as well.
 */
public class DelegationListModel implements Serializable {

    /**
     * DelegationSigningFragment passes the two party objects to DelegeringUtils.getName to build
     * the names in the signed message.
     */
    @SerializedName("DelegatedTo")
    @Expose
    private DelegatedTo delegatedTo;
    @SerializedName("DelegatedFrom")
    @Expose
    private DelegatedFrom delegatedFrom;
    @SerializedName("AcceptedOn")
    @Expose
    private String acceptedOn;
    @SerializedName("AcceptedBy")
    @Expose
    private String acceptedBy;
    /**
     * Sent to the server as the only field, "delegnr", when the delegation is signed.
     */
    @SerializedName("DelegationNr")
    @Expose
    private String delegationNr;
    /**
     * All date fields stay as unparsed strings; their format is whatever the JSON carries.
     */
    @SerializedName("Datum")
    @Expose
    private String datum;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("ReviewedDate")
    @Expose
    private String reviewedDate;
    @SerializedName("Action")
    @Expose
    private String action;
    /**
     * Has a setter but no getter here, so it is only reachable by Gson and setDelegator.
     */
    @SerializedName("Delegator")
    @Expose
    private String delegator;
    @SerializedName("DelegatorID")
    @Expose
    private String delegatorID;
    @SerializedName("Accepted")
    @Expose
    private String accepted;
    /**
     * Stays null when the JSON has no "DelegeringTaskList" key, so readers must handle null as
     * well as an empty list.
     */
    @SerializedName("DelegeringTaskList")
    @Expose
    private List<DelegeringTaskList> delegeringTaskList = null;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: a map for an object, a list for
     * an array, a Double for a number, or a String or Boolean.
     */
    @SerializedName("Sign")
    @Expose
    private Object sign;
    @SerializedName("DelegatorRole")
    @Expose
    private String delegatorRole;
    /**
     * The signing success message takes its role from SignedResponse.getAcceptedByRole, not from
     * this field.
     */
    @SerializedName("AcceptedByRole")
    @Expose
    private String acceptedByRole;

    public DelegatedTo getDelegatedTo() {
        return delegatedTo;
    }

    public void setDelegatedTo(DelegatedTo delegatedTo) {
        this.delegatedTo = delegatedTo;
    }

    public DelegatedFrom getDelegatedFrom() {
        return delegatedFrom;
    }

    public void setDelegatedFrom(DelegatedFrom delegatedFrom) {
        this.delegatedFrom = delegatedFrom;
    }

    public String getAcceptedOn() {
        return acceptedOn;
    }

    public void setAcceptedOn(String acceptedOn) {
        this.acceptedOn = acceptedOn;
    }

    public String getAcceptedBy() {
        return acceptedBy;
    }

    public void setAcceptedBy(String acceptedBy) {
        this.acceptedBy = acceptedBy;
    }

    public String getDelegationNr() {
        return delegationNr;
    }

    public void setDelegationNr(String delegationNr) {
        this.delegationNr = delegationNr;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public void setReviewedDate(String reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDelegator(String delegator) {
        this.delegator = delegator;
    }

    public String getDelegatorID() {
        return delegatorID;
    }

    public void setDelegatorID(String delegatorID) {
        this.delegatorID = delegatorID;
    }

    public String getAccepted() {
        return accepted;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public List<DelegeringTaskList> getDelegeringTaskList() {
        return delegeringTaskList;
    }

    public void setDelegeringTaskList(List<DelegeringTaskList> delegeringTaskList) {
        this.delegeringTaskList = delegeringTaskList;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public String getDelegatorRole() {
        return delegatorRole;
    }

    public void setDelegatorRole(String delegatorRole) {
        this.delegatorRole = delegatorRole;
    }

    public String getAcceptedByRole() {
        return acceptedByRole;
    }

    public void setAcceptedByRole(String acceptedByRole) {
        this.acceptedByRole = acceptedByRole;
    }

}
