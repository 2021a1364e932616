/*
 * Gson model for one answer entry in form data. It ties an answer text and a checked flag to form,
 * question and alternative IDs plus the question text, all under JSON keys that start with a
 * capital letter.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savegenomforandeplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveUserDataList {

    @SerializedName("AlternativeId")
    @Expose
    private String alternativeId;

    @SerializedName("FormId")
    @Expose
    private String formId;

    @SerializedName("QuestionId")
    @Expose
    private String questionId;

    @SerializedName("AnswerText")
    @Expose
    private String answerText;

    /**
     * Boxed, so a missing flag stays null instead of defaulting to false. Gson reads the field
     * itself, so the key stays IsChecked whatever the accessors are named.
     */
    @SerializedName("IsChecked")
    @Expose
    private Boolean isChecked;

    @SerializedName("QuestionText")
    @Expose
    private String questionText;

    public String getAlternativeId() {
        return alternativeId;
    }

    public void setAlternativeId(String alternativeId) {
        this.alternativeId = alternativeId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    /**
     * Can return null, and unboxing it in a condition then throws NullPointerException.
     */
    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

}
