/*
 * Describes one answer alternative, filled by Gson from an element of AltList's AlternativeList
 * array. Besides ids and display text it carries flags for approval handling, both on screen and
 * on paper, and for work positions, plus nested WorkPosition and AlternativeValue lists. Every
 * field is a boxed or object type, so any key missing from the JSON leaves null rather than a
 * primitive default.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlternativeList {

    /**
     * Uses the same key name as the QuestId in AltList and Questionlist; nothing in these classes
     * checks that the values agree.
     */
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
    @SerializedName("AltId")

    private String altId;

    public String getAltId() {
        return altId;
    }

    public void setAltId(String altId) {
        this.altId = altId;
    }

    @Expose
    @SerializedName("Caption")

    private String caption;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Expose
    @SerializedName("Value")

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * ControlTyp arrives as a JSON number; as an Integer it stays null when the key is missing,
     * and a fractional number such as 1.5 makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("ControlTyp")

    private Integer controlTyp;

    public Integer getControlTyp() {
        return controlTyp;
    }

    public void setControlTyp(Integer controlTyp) {
        this.controlTyp = controlTyp;
    }

    /**
     * Three states reach the caller here: true, false, and null when the key is missing; unboxing
     * it directly into a boolean throws NullPointerException in the null case.
     */
    @Expose
    @SerializedName("CheckedValue")

    private Boolean checkedValue;

    public Boolean getCheckedValue() {
        return checkedValue;
    }

    public void setCheckedValue(Boolean checkedValue) {
        this.checkedValue = checkedValue;
    }

    @Expose
    @SerializedName("ManageApproval")

    private Boolean manageApproval;

    public Boolean getManageApproval() {
        return manageApproval;
    }

    public void setManageApproval(Boolean manageApproval) {
        this.manageApproval = manageApproval;
    }

    /**
     * ManageApprovalText and ManageApprovalTextForPaper are Object, so Gson chooses their runtime
     * type from the JSON value, for example a String, a Double for any number, or a map for a
     * nested object; callers must check the type before casting.
     */
    @Expose
    @SerializedName("ManageApprovalText")

    private Object manageApprovalText;

    public Object getManageApprovalText() {
        return manageApprovalText;
    }

    public void setManageApprovalText(Object manageApprovalText) {
        this.manageApprovalText = manageApprovalText;
    }

    @Expose
    @SerializedName("ManageApprovalForPaper")

    private Boolean manageApprovalForPaper;

    public Boolean getManageApprovalForPaper() {
        return manageApprovalForPaper;
    }

    public void setManageApprovalForPaper(Boolean manageApprovalForPaper) {
        this.manageApprovalForPaper = manageApprovalForPaper;
    }

    @Expose
    @SerializedName("ManageApprovalTextForPaper")

    private Object manageApprovalTextForPaper;

    public Object getManageApprovalTextForPaper() {
        return manageApprovalTextForPaper;
    }

    public void setManageApprovalTextForPaper(Object manageApprovalTextForPaper) {
        this.manageApprovalTextForPaper = manageApprovalTextForPaper;
    }

    @Expose
    @SerializedName("ManageWorkPosition")

    private Boolean manageWorkPosition;

    public Boolean getManageWorkPosition() {
        return manageWorkPosition;
    }

    public void setManageWorkPosition(Boolean manageWorkPosition) {
        this.manageWorkPosition = manageWorkPosition;
    }

    @Expose
    @SerializedName("FillWorkPosition")

    private Boolean fillWorkPosition;

    public Boolean getFillWorkPosition() {
        return fillWorkPosition;
    }

    public void setFillWorkPosition(Boolean fillWorkPosition) {
        this.fillWorkPosition = fillWorkPosition;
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
     * Both lists start as null and Gson replaces them only when the key is present, so an absent
     * or explicitly null WorkPositions or AlternativeValues key yields null, not an empty list.
     */
    @Expose
    @SerializedName("WorkPositions")

    private List<WorkPosition> workPositions = null;

    public List<WorkPosition> getWorkPositions() {
        return workPositions;
    }

    public void setWorkPositions(List<WorkPosition> workPositions) {
        this.workPositions = workPositions;
    }

    @Expose
    @SerializedName("AlternativeValues")

    private List<AlternativeValue> alternativeValues = null;

    public List<AlternativeValue> getAlternativeValues() {
        return alternativeValues;
    }

    public void setAlternativeValues(List<AlternativeValue> alternativeValues) {
        this.alternativeValues = alternativeValues;
    }
}
