/*
 * Gson model for one element of the array that ApiUppmarksamhetInformation receives. It holds the
 * entry's type, text, class and class code, its verified date, the entry's registrant as a
 * RegisteredBy, and a list of AttentionNote objects. Each note in turn holds its own information
 * lines and a RegisteredBy_ registrant, so the JSON is read as a tree of three levels.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpparksamhetInformationResponse {

    @SerializedName("attentionType")
    @Expose
    private String attentionType;
    @SerializedName("attentionInfo")
    @Expose
    private String attentionInfo;
    @SerializedName("attentionClass")
    @Expose
    private String attentionClass;
    @SerializedName("attentionClassCode")
    @Expose
    private String attentionClassCode;
    /**
     * Kept as the raw date string from the server; nothing here converts it to a Date.
     */
    @SerializedName("attentionVerifiedDate")
    @Expose
    private String attentionVerifiedDate;
    /**
     * Entry-level registrant; notes carry their own registrant of type RegisteredBy_ with the same
     * fields.
     */
    @SerializedName("registeredBy")
    @Expose
    private RegisteredBy registeredBy;
    /**
     * Null rather than an empty list when the JSON has no "attentionNotes" key, so iterating it
     * needs a null check.
     */
    @SerializedName("attentionNotes")
    @Expose
    private List<AttentionNote> attentionNotes = null;

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    public String getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(String attentionInfo) {
        this.attentionInfo = attentionInfo;
    }

    public String getAttentionClass() {
        return attentionClass;
    }

    public void setAttentionClass(String attentionClass) {
        this.attentionClass = attentionClass;
    }

    public String getAttentionClassCode() {
        return attentionClassCode;
    }

    public void setAttentionClassCode(String attentionClassCode) {
        this.attentionClassCode = attentionClassCode;
    }

    public String getAttentionVerifiedDate() {
        return attentionVerifiedDate;
    }

    public void setAttentionVerifiedDate(String attentionVerifiedDate) {
        this.attentionVerifiedDate = attentionVerifiedDate;
    }

    public RegisteredBy getRegisteredBy() {
        return registeredBy;
    }

    public void setRegisteredBy(RegisteredBy registeredBy) {
        this.registeredBy = registeredBy;
    }

    public List<AttentionNote> getAttentionNotes() {
        return attentionNotes;
    }

    public void setAttentionNotes(List<AttentionNote> attentionNotes) {
        this.attentionNotes = attentionNotes;
    }

}
