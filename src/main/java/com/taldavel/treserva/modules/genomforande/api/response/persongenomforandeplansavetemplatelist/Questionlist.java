/*
 * Represents one question within a group, parsed by Gson from an element of ObjDetail's
 * Questionlist array, with mandatory and answered flags and its alternatives held in a single
 * AltList object.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Questionlist {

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

    @Expose
    @SerializedName("IsMandatory")

    private Boolean isMandatory;

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    /**
     * hasAnswer is lower-camel while its neighbours are capitalised; the SerializedName string
     * must match the server's key exactly or the flag stays null.
     */
    @Expose
    @SerializedName("hasAnswer")

    private Boolean hasAnswer;

    public Boolean getHasAnswer() {
        return hasAnswer;
    }

    public void setHasAnswer(Boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    /**
     * A single object, not a list: the altList key must hold a JSON object, and an array there
     * makes Gson fail the parse.
     */
    @Expose
    @SerializedName("altList")

    private AltList altList;

    public AltList getAltList() {
        return altList;
    }

    public void setAltList(AltList altList) {
        this.altList = altList;
    }

}
