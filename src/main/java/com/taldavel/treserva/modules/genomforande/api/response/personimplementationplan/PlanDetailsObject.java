/*
 * Holds the nested plan details that Gson binds under PlanDetailsObject in a ListDetail row: a
 * participation value, a follow-up date string, a follow-up flag and a list of QuestionGroup
 * entries.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanDetailsObject {

	/**
	 * Typed String, unlike the Boolean HasParticipated in ListDetail. Gson's string binding also
	 * accepts a JSON true or false and stores it as that text.
	 */
	@SerializedName("HasParticipated")
	@Expose
	private String hasParticipated;
	@SerializedName("FollowUpDate")
	@Expose
	private String followUpDate;
	@SerializedName("FollowUpPerformed")
	@Expose
	private Boolean followUpPerformed;
	/**
	 * A missing QuestionGroups key leaves this null, not an empty list.
	 */
	@SerializedName("QuestionGroups")
	@Expose
	private List<QuestionGroup> questionGroups = null;
	
	
	public String getHasParticipated() {
	return hasParticipated;
	}
	
	public void setHasParticipated(String hasParticipated) {
	this.hasParticipated = hasParticipated;
	}
	
	public String getFollowUpDate() {
	return followUpDate;
	}
	
	public void setFollowUpDate(String followUpDate) {
	this.followUpDate = followUpDate;
	}
	
	public Boolean getFollowUpPerformed() {
	return followUpPerformed;
	}
	
	public void setFollowUpPerformed(Boolean followUpPerformed) {
	this.followUpPerformed = followUpPerformed;
	}
	
	public List<QuestionGroup> getQuestionGroups() {
	return questionGroups;
	}
	
	public void setQuestionGroups(List<QuestionGroup> questionGroups) {
	this.questionGroups = questionGroups;
	}
	
}
