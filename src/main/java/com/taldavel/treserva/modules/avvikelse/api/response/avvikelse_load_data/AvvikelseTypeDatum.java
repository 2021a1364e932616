/*
 * Holds one deviation type's settings from the form data reply. The type name and the risk,
 * viewpoint and proposal markers are kept as strings as sent, while the enable and mandatory
 * switches are primitive booleans; a nested object carries further per-unit data. Gson fills each
 * field from the key in its annotation, and the accessors simply read and write them.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvvikelseTypeDatum implements Serializable
{

    @SerializedName("AvvikelseTyp")
    @Expose
    private String avvikelseTyp;
    /**
     * Kept as text, not a boolean, so callers compare the string value themselves.
     */
    @SerializedName("HasRisk")
    @Expose
    private String hasRisk;
    @SerializedName("HasSynpunkt")
    @Expose
    private String hasSynpunkt;
    @SerializedName("HasProposal")
    @Expose
    private String hasProposal;
    /**
     * Null if the key is missing from the reply.
     */
    @SerializedName("ReportedBy")
    @Expose
    private String reportedBy;
    /**
     * Primitive boolean, so a missing key leaves false instead of null; a null in the JSON is not
     * accepted by Gson for a primitive field.
     */
    @SerializedName("IsAtgarderEnabled")
    @Expose
    private boolean IsAtgarderEnabled;
    @SerializedName("IsAtgarderMandatory")
    @Expose
    private boolean IsAtgarderMandatory;

    /**
     * Defaults to false when absent, like the other primitive flags.
     */
    @SerializedName("IsProposalMandatory")
    @Expose
    private boolean IsProposalMandatory;
    @SerializedName("IsLexSarahEnabled")
    @Expose
    private boolean IsLexSarahEnabled;
    @SerializedName("IsLexMariaEnabled")
    @Expose
    private boolean IsLexMariaEnabled;

    /**
     * Nested object mapped from its own key; null when the reply omits it.
     */
    @SerializedName("VersamhetDeviationItemNative")
    @Expose
    private VersamhetDeviationItemNative versamhetDeviationItemNative;

    /**
     * Bean-style name without the capital prefix, while the field keeps it; these accessors are
     * the way to read the flags.
     */
    public boolean isAtgarderEnabled() {
        return IsAtgarderEnabled;
    }

    public void setAtgarderEnabled(boolean atgarderEnabled) {
        IsAtgarderEnabled = atgarderEnabled;
    }

    public boolean isAtgarderMandatory() {
        return IsAtgarderMandatory;
    }

    public void setAtgarderMandatory(boolean atgarderMandatory) {
        IsAtgarderMandatory = atgarderMandatory;
    }

    public boolean isLexSarahEnabled() {
        return IsLexSarahEnabled;
    }

    public void setLexSarahEnabled(boolean lexSarahEnabled) {
        IsLexSarahEnabled = lexSarahEnabled;
    }

    public boolean isLexMariaEnabled() {
        return IsLexMariaEnabled;
    }

    public void setLexMariaEnabled(boolean lexMariaEnabled) {
        IsLexMariaEnabled = lexMariaEnabled;
    }

    public String getAvvikelseTyp() {
        return avvikelseTyp;
    }

    public void setAvvikelseTyp(String avvikelseTyp) {
        this.avvikelseTyp = avvikelseTyp;
    }

    public String getHasRisk() {
        return hasRisk;
    }

    public void setHasRisk(String hasRisk) {
        this.hasRisk = hasRisk;
    }

    public String getHasSynpunkt() {
        return hasSynpunkt;
    }

    public void setHasSynpunkt(String hasSynpunkt) {
        this.hasSynpunkt = hasSynpunkt;
    }

    public String getHasProposal() {
        return hasProposal;
    }

    public void setHasProposal(String hasProposal) {
        this.hasProposal = hasProposal;
    }

    /**
     * Declared to return Object, so callers need a cast to use the String it holds.
     */
    public Object getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    public VersamhetDeviationItemNative getVersamhetDeviationItemNative() {
        return versamhetDeviationItemNative;
    }

    public void setVersamhetDeviationItemNative(VersamhetDeviationItemNative versamhetDeviationItemNative) {
        this.versamhetDeviationItemNative = versamhetDeviationItemNative;
    }

    public boolean isProposalMandatory() {
        return IsProposalMandatory;
    }

    public void setProposalMandatory(boolean proposalMandatory) {
        IsProposalMandatory = proposalMandatory;
    }
}
