/*
 * Holds one question's answer alternatives, parsed by Gson from the altList object inside a
 * Questionlist entry, with each alternative stored as an AlternativeList element. Gson fills the
 * fields directly by reflection, so the setters run only when other code calls them.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AltList {

    @Expose
    @SerializedName("QuestgrpId")

    private String questgrpId;

    public String getQuestgrpId() {
        return questgrpId;
    }

    public void setQuestgrpId(String questgrpId) {
        this.questgrpId = questgrpId;
    }

    @Expose
    @SerializedName("QuestId")

    private String questId;

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    @Expose
    @SerializedName("QuestName")

    private String questName;

    public String getQuestName() {
        return questName;
    }

    public void setQuestName(String questName) {
        this.questName = questName;
    }

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a String, a Double
     * for any number, a Boolean, a map or list for nested data, or null.
     */
    @Expose
    @SerializedName("AlternativeText")

    private Object alternativeText;

    public Object getAlternativeText() {
        return alternativeText;
    }

    public void setAlternativeText(Object alternativeText) {
        this.alternativeText = alternativeText;
    }

    /**
     * IsMandatory and HasLookup are Boolean, so a missing key leaves null, and unboxing that
     * straight into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("IsMandatory")

    private Boolean isMandatory;

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    @Expose
    @SerializedName("HasLookup")

    private Boolean hasLookup;

    public Boolean getHasLookup() {
        return hasLookup;
    }

    public void setHasLookup(Boolean hasLookup) {
        this.hasLookup = hasLookup;
    }

    @Expose
    @SerializedName("Lookup")

    private Object lookup;

    public Object getLookup() {
        return lookup;
    }

    public void setLookup(Object lookup) {
        this.lookup = lookup;
    }

    /**
     * Stays null when the AlternativeList key is absent, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("AlternativeList")

    private List<AlternativeList> alternativeList = null;

    public List<AlternativeList> getAlternativeList() {
        return alternativeList;
    }

    public void setAlternativeList(List<AlternativeList> alternativeList) {
        this.alternativeList = alternativeList;
    }
}
