/*
 * Describes one row of a person's implementation-plan listing as Gson binds it from JSON: person,
 * document, unit and plan identifiers, date strings, boxed Boolean flags and a nested
 * PlanDetailsObject. Each field is filled only from the exact JSON key in its @SerializedName.
 * Every accessor just reads or writes its field, with no parsing, validation or defaults.
 * PersonImplementationSummaryResponse holds these rows in its list_detail list. Any key absent
 * from the JSON leaves its field null, including the Boolean and Integer fields, so readers must
 * null-check before unboxing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListDetail {

	@SerializedName("PersonId")
	@Expose
	private String personId;

	@SerializedName("PersonNr")
	@Expose
	private String personNr;

	@SerializedName("PersonFirstName")
	@Expose
	private String personFirstName;

	@SerializedName("PersonLastName")
	@Expose
	private String personLastName;

	/**
	 * Dates are kept as the raw strings sent, with no format parsed or checked here, so comparing
	 * or sorting them needs an explicit parse by the caller.
	 */
	@SerializedName("FromDate")
	@Expose
	private String fromDate;

	@SerializedName("TomDate")
	@Expose
	private String tomDate;

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON value itself: a string becomes
	 * a String, a number a Double, a JSON object a map, an array a list, and null stays null.
	 * Callers must check the type before casting.
	 */
	@SerializedName("AllmantDokumentNr")
	@Expose
	private Object allmantDokumentNr;

	@SerializedName("DocumentName")
	@Expose
	private String documentName;

	@SerializedName("DocumentType")
	@Expose
	private String documentType;

	@SerializedName("DocumentUpdatedDate")
	@Expose
	private String documentUpdatedDate;

	/**
	 * Also typed Object, with the same shape-dependent binding as allmantDokumentNr, so a numeric
	 * value arrives as a Double; for example, 42 is read as 42.0.
	 */
	@SerializedName("JournalNr")
	@Expose
	private Object journalNr;

	@SerializedName("UnitID")
	@Expose
	private String unitID;

	@SerializedName("UnitName")
	@Expose
	private String unitName;

	@SerializedName("VerksamhetID")
	@Expose
	private String verksamhetID;

	/**
	 * This is a per-row flag, separate from the list-level canUpdate that
	 * PersonImplementationSummaryResponse carries next to its list, and nothing here combines the
	 * two.
	 */
	@SerializedName("CanUpdate")
	@Expose
	private Boolean canUpdate;

	@SerializedName("NewPlan")
	@Expose
	private Boolean newPlan;

	@SerializedName("PlanID")
	@Expose
	private String planID;

	@SerializedName("SearchDateFrom")
	@Expose
	private String searchDateFrom;

	@SerializedName("SearchDateTom")
	@Expose
	private String searchDateTom;

	/**
	 * Boolean here, while the same key inside PlanDetailsObject is bound as a String; a separate
	 * string arrives under HasParticipatedText.
	 */
	@SerializedName("HasParticipated")
	@Expose
	private Boolean hasParticipated;

	@SerializedName("FollowUpHasBeenDone")
	@Expose
	private Boolean followUpHasBeenDone;

	@SerializedName("HasParticipatedText")
	@Expose
	private String hasParticipatedText;

	@SerializedName("FollowUpHasBeenDoneDate")
	@Expose
	private String followUpHasBeenDoneDate;

	@SerializedName("IsReadonly")
	@Expose
	private Boolean isReadonly;

	/**
	 * Kept as a string, so any comparison between two versions is textual unless the caller parses
	 * them first.
	 */
	@SerializedName("Version")
	@Expose
	private String version;

	@SerializedName("IsClosed")
	@Expose
	private Boolean isClosed;

	/**
	 * The JSON key is all lower case and Gson matches keys exactly, so a key cased any other way
	 * leaves this field null.
	 */
	@SerializedName("bbicidisclosed")
	@Expose
	private Boolean bbicidisclosed;

	@SerializedName("tes")
	@Expose
	private Boolean tes;

	@SerializedName("Handlingid")
	@Expose
	private String handlingid;

	@SerializedName("TemplateId")
	@Expose
	private String templateId;

	@SerializedName("ProcessId")
	@Expose
	private String processId;

	@SerializedName("CanBevCreate")
	@Expose
	private Boolean canBevCreate;

	/**
	 * Bound as Integer, so a JSON value that is not a whole number in int range, such as 1.5,
	 * makes Gson fail the whole parse rather than truncate it.
	 */
	@SerializedName("DailyLogSearchId")
	@Expose
	private Integer dailyLogSearchId;

	/**
	 * Object-typed like the document and journal numbers, so its Java type depends on the JSON
	 * value sent.
	 */
	@SerializedName("PersonNummerForFilter")
	@Expose
	private Object personNummerForFilter;

	@SerializedName("IsSecret")
	@Expose
	private Boolean isSecret;

	@SerializedName("IsBevExist")
	@Expose
	private Boolean isBevExist;

	/**
	 * PlanDetails carries the plan as a string and PlanDetailsObject carries it as a nested
	 * structure. The two are bound independently, and nothing in this class derives one from the
	 * other or keeps them in step.
	 */
	@SerializedName("PlanDetails")
	@Expose
	private String planDetails;
	
	/**
	 * Gson builds this from a JSON object under this key. If the key is missing or null, the field
	 * stays null, so getPlanDetailsObject can return null.
	 */
	@SerializedName("PlanDetailsObject")
	@Expose
	private PlanDetailsObject planDetailsObject;

	public String getPlanDetails() {
	return planDetails;
	}

	public void setPlanDetails(String planDetails) {
	this.planDetails = planDetails;
	}

	
	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getTomDate() {
		return tomDate;
	}

	public void setTomDate(String tomDate) {
		this.tomDate = tomDate;
	}

	public PlanDetailsObject getPlanDetailsObject() {
		return planDetailsObject;
	}

	public void setPlanDetailsObject(PlanDetailsObject planDetailsObject) {
		this.planDetailsObject = planDetailsObject;
	}

	public String getPersonId() {
	return personId;
	}

	public void setPersonId(String personId) {
	this.personId = personId;
	}

	public String getPersonNr() {
	return personNr;
	}

	public void setPersonNr(String personNr) {
	this.personNr = personNr;
	}

	public String getPersonFirstName() {
	return personFirstName;
	}

	public void setPersonFirstName(String personFirstName) {
	this.personFirstName = personFirstName;
	}

	public String getPersonLastName() {
	return personLastName;
	}

	public void setPersonLastName(String personLastName) {
	this.personLastName = personLastName;
	}

	public Object getAllmantDokumentNr() {
	return allmantDokumentNr;
	}

	public void setAllmantDokumentNr(Object allmantDokumentNr) {
	this.allmantDokumentNr = allmantDokumentNr;
	}

	public String getDocumentName() {
	return documentName;
	}

	public void setDocumentName(String documentName) {
	this.documentName = documentName;
	}

	public String getDocumentType() {
	return documentType;
	}

	public void setDocumentType(String documentType) {
	this.documentType = documentType;
	}

	public String getDocumentUpdatedDate() {
	return documentUpdatedDate;
	}

	public void setDocumentUpdatedDate(String documentUpdatedDate) {
	this.documentUpdatedDate = documentUpdatedDate;
	}

	public Object getJournalNr() {
	return journalNr;
	}

	public void setJournalNr(Object journalNr) {
	this.journalNr = journalNr;
	}

	public String getUnitID() {
	return unitID;
	}

	public void setUnitID(String unitID) {
	this.unitID = unitID;
	}

	public String getUnitName() {
	return unitName;
	}

	public void setUnitName(String unitName) {
	this.unitName = unitName;
	}

	public String getVerksamhetID() {
	return verksamhetID;
	}

	public void setVerksamhetID(String verksamhetID) {
	this.verksamhetID = verksamhetID;
	}

	public Boolean getNewPlan() {
	return newPlan;
	}

	public void setNewPlan(Boolean newPlan) {
	this.newPlan = newPlan;
	}

	public String getPlanID() {
	return planID;
	}

	public void setPlanID(String planID) {
	this.planID = planID;
	}

	public String getSearchDateFrom() {
	return searchDateFrom;
	}

	public void setSearchDateFrom(String searchDateFrom) {
	this.searchDateFrom = searchDateFrom;
	}

	public String getSearchDateTom() {
	return searchDateTom;
	}

	public void setSearchDateTom(String searchDateTom) {
	this.searchDateTom = searchDateTom;
	}

	public Boolean getHasParticipated() {
	return hasParticipated;
	}

	public void setHasParticipated(Boolean hasParticipated) {
	this.hasParticipated = hasParticipated;
	}

	public Boolean getFollowUpHasBeenDone() {
	return followUpHasBeenDone;
	}

	public void setFollowUpHasBeenDone(Boolean followUpHasBeenDone) {
	this.followUpHasBeenDone = followUpHasBeenDone;
	}

	public String getHasParticipatedText() {
	return hasParticipatedText;
	}

	public void setHasParticipatedText(String hasParticipatedText) {
	this.hasParticipatedText = hasParticipatedText;
	}

	public String getFollowUpHasBeenDoneDate() {
	return followUpHasBeenDoneDate;
	}

	public void setFollowUpHasBeenDoneDate(String followUpHasBeenDoneDate) {
	this.followUpHasBeenDoneDate = followUpHasBeenDoneDate;
	}

	public Boolean getIsReadonly() {
	return isReadonly;
	}

	public void setIsReadonly(Boolean isReadonly) {
	this.isReadonly = isReadonly;
	}

	public String getVersion() {
	return version;
	}

	public void setVersion(String version) {
	this.version = version;
	}

	public Boolean getIsClosed() {
	return isClosed;
	}

	public void setIsClosed(Boolean isClosed) {
	this.isClosed = isClosed;
	}

	public Boolean getBbicidisclosed() {
	return bbicidisclosed;
	}

	public void setBbicidisclosed(Boolean bbicidisclosed) {
	this.bbicidisclosed = bbicidisclosed;
	}

	public Boolean getTes() {
	return tes;
	}

	public void setTes(Boolean tes) {
	this.tes = tes;
	}

	public String getHandlingid() {
	return handlingid;
	}

	public void setHandlingid(String handlingid) {
	this.handlingid = handlingid;
	}

	public String getTemplateId() {
	return templateId;
	}

	public void setTemplateId(String templateId) {
	this.templateId = templateId;
	}

	public Boolean getCanUpdate() {
	return canUpdate;
	}

	public void setCanUpdate(Boolean canUpdate) {
	this.canUpdate = canUpdate;
	}

	public String getProcessId() {
	return processId;
	}

	public void setProcessId(String processId) {
	this.processId = processId;
	}

	public Boolean getCanBevCreate() {
	return canBevCreate;
	}

	public void setCanBevCreate(Boolean canBevCreate) {
	this.canBevCreate = canBevCreate;
	}

	public Integer getDailyLogSearchId() {
	return dailyLogSearchId;
	}

	public void setDailyLogSearchId(Integer dailyLogSearchId) {
	this.dailyLogSearchId = dailyLogSearchId;
	}

	public Object getPersonNummerForFilter() {
	return personNummerForFilter;
	}

	public void setPersonNummerForFilter(Object personNummerForFilter) {
	this.personNummerForFilter = personNummerForFilter;
	}

	public Boolean getIsSecret() {
	return isSecret;
	}

	public void setIsSecret(Boolean isSecret) {
	this.isSecret = isSecret;
	}

	public Boolean getIsBevExist() {
	return isBevExist;
	}

	public void setIsBevExist(Boolean isBevExist) {
	this.isBevExist = isBevExist;
	}

}
