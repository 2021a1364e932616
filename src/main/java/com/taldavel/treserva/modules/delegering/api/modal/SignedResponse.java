/*
 * Holds the reply to a sign request as Gson fills it. Each field is mapped by @SerializedName to
 * the server's capitalised JSON key, and @Expose keeps it included when Gson is set to serialize
 * only exposed fields. The fields are read and written only through plain getters and setters,
 * with no conversion.
 */
package com.taldavel.treserva.modules.delegering.api.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignedResponse {
    /**
     * If the JSON lacks this key, the field keeps Java's default of false, so a missing flag reads
     * the same as a failed acceptance.
     */
    @SerializedName("IsAcceptSuccess")
    @Expose
    private boolean isAcceptSuccess;
    @SerializedName("AcceptedByFirstName")
    @Expose
    private String acceptedByFirstName;
    @SerializedName("AcceptedByLastName")
    @Expose
    private String acceptedByLastName;
    @SerializedName("AcceptedByRole")
    @Expose
    private String acceptedByRole;
    /**
     * Stored as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("AcceptedOn")
    @Expose
    private String acceptedOn;

    public boolean getIsAcceptSuccess() {
        return isAcceptSuccess;
    }

    public void setIsAcceptSuccess(boolean isAcceptSuccess) {
        this.isAcceptSuccess = isAcceptSuccess;
    }

    public String getAcceptedByFirstName() {
        return acceptedByFirstName;
    }

    public void setAcceptedByFirstName(String acceptedByFirstName) {
        this.acceptedByFirstName = acceptedByFirstName;
    }

    public String getAcceptedByLastName() {
        return acceptedByLastName;
    }

    public void setAcceptedByLastName(String acceptedByLastName) {
        this.acceptedByLastName = acceptedByLastName;
    }

    public String getAcceptedByRole() {
        return acceptedByRole;
    }

    public void setAcceptedByRole(String acceptedByRole) {
        this.acceptedByRole = acceptedByRole;
    }

    public String getAcceptedOn() {
        return acceptedOn;
    }

    public void setAcceptedOn(String acceptedOn) {
        this.acceptedOn = acceptedOn;
    }
}
