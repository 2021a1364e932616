/*
 * A titled question holding its alternatives. QuestionGroup holds a list of these, which forms a
 * group, question and alternative tree.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Null, not an empty list, when the Alternatives key is missing.
     */
    @SerializedName("Alternatives")
    @Expose
    private List<Alternative> alternatives = null;

    public String getTitle() {
        return title;
    }

    public List<Alternative> getAlternatives() {
        return alternatives;
    }

}
