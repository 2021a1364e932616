/*
 * Represents one question group parsed by Gson from an element of the objDetails array: an id, a
 * name, and the group's questions under the Questionlist key, spelled with a capital Q unlike the
 * lower-case altList key inside each question.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjDetail {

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
    @SerializedName("QuestgrpName")

    private String questgrpName;

    public String getQuestgrpName() {
        return questgrpName;
    }

    public void setQuestgrpName(String questgrpName) {
        this.questgrpName = questgrpName;
    }

    /**
     * Left null when Questionlist is absent from the JSON.
     */
    @Expose
    @SerializedName("Questionlist")

    private List<Questionlist> questionlist = null;

    public List<Questionlist> getQuestionlist() {
        return questionlist;
    }

    public void setQuestionlist(List<Questionlist> questionlist) {
        this.questionlist = questionlist;
    }


}
