/*
 * Top of the question tree: a titled group whose Questions list Gson parses. The list stays null
 * when the key is absent.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionGroup {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Questions")
    @Expose
    private List<Question> questions = null;

    public String getTitle() {
        return title;
    }

    public List<Question> getQuestions() {
        return questions;
    }

}
