/*
 * Holds one deviation record as Gson maps it from a JSON response: each private field is bound to
 * the JSON key named in its @SerializedName, and each public getter or setter only returns or
 * replaces one stored reference, with no checks or conversion. Gson fills the fields by reflection
 * at load time, and callers then read them through the getters. No method touches more than one
 * field, so calls may come in any order. Fields typed Object take whatever JSON shape arrives,
 * while the typed lists and nested type objects are built through their own classes in this
 * package.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field value here to be Serializable as well, so a
 * list element or nested type object whose class is not Serializable makes writing this object
 * throw NotSerializableException. With no serialVersionUID declared, the JVM derives one from the
 * class's members, so adding, removing or retyping a field stops older serialized copies from
 * being read back.
 */
public class DeviationItem implements Serializable {

    @SerializedName("EnhetID")
    @Expose
    private String enhetID;
    /**
     * Typed Object, so Gson picks the Java type from the JSON token: a number becomes a Double,
     * text a String, an object a LinkedTreeMap and an array an ArrayList. An ID sent as 42
     * therefore reads back as 42.0, and callers must check or cast the type before use.
     */
    @SerializedName("DeviationID")
    @Expose
    private Object deviationID;
    /**
     * The date and time arrive both combined and split into EventDate and EventTime, and as Object
     * fields each keeps the form the JSON used; nothing here parses them or checks that the three
     * agree.
     */
    @SerializedName("EventDateTime")
    @Expose
    private Object eventDateTime;
    @SerializedName("EventDate")
    @Expose
    private Object eventDate;
    @SerializedName("EventTime")
    @Expose
    private Object eventTime;
    @SerializedName("Verksamhet")
    @Expose
    private String verksamhet;
    @SerializedName("ReportedDate")
    @Expose
    private Object reportedDate;
    @SerializedName("ChronologyOfEvents")
    @Expose
    private Object chronologyOfEvents;
    @SerializedName("Accommodation")
    @Expose
    private Object accommodation;
    /**
     * The explicit null matches the default, so when the key is absent or JSON null the list stays
     * null rather than empty, and readers must null-check before iterating; an empty JSON array
     * gives an empty list instead.
     */
    @SerializedName("AccommodationList")
    @Expose
    private List<AccommodationList> accommodationList = null;
    @SerializedName("EventName")
    @Expose
    private Object eventName;
    @SerializedName("EventNameList")
    @Expose
    private List<EventNameList> eventNameList = null;
    @SerializedName("Activity")
    @Expose
    private Object activity;
    @SerializedName("ActivityList")
    @Expose
    private List<ActivityList> activityList = null;
    @SerializedName("Location")
    @Expose
    private Object location;
    @SerializedName("LocationList")
    @Expose
    private List<LocationList> locationList = null;
    /**
     * Elements are built through the InvolvedProfessional class, while the First, Second and Third
     * fields below are separate untyped values that nothing here keeps in step with this list.
     */
    @SerializedName("InvolvedProfessionals")
    @Expose
    private List<InvolvedProfessional> involvedProfessionals = null;
    /**
     * Filled independently from its own key, so it may be null while the Second or Third value is
     * set.
     */
    @SerializedName("InvolvedProfessionalsFirst")
    @Expose
    private Object involvedProfessionalsFirst;
    @SerializedName("InvolvedProfessionalsSecond")
    @Expose
    private Object involvedProfessionalsSecond;
    @SerializedName("InvolvedProfessionalsThird")
    @Expose
    private Object involvedProfessionalsThird;
    @SerializedName("ReportedBy")
    @Expose
    private Object reportedBy;
    @SerializedName("Createdby")
    @Expose
    private Object createdby;
    @SerializedName("ProposalsForAction")
    @Expose
    private Object proposalsForAction;
    @SerializedName("Resources")
    @Expose
    private Object resources;
    /**
     * Declared Object though named as a list, so a JSON array here arrives as an ArrayList of
     * untyped elements, with maps for JSON objects, rather than a list of a dedicated class.
     */
    @SerializedName("ResourcesList")
    @Expose
    private Object resourcesList;
    @SerializedName("Severity")
    @Expose
    private Object severity;
    /**
     * Gson fills this from a JSON array but leaves each element untyped, so an object element
     * becomes a LinkedTreeMap and a number such as 3 becomes 3.0.
     */
    @SerializedName("SeverityList")
    @Expose
    private List<Object> severityList = null;
    @SerializedName("Probability")
    @Expose
    private Object probability;
    @SerializedName("ProbabilityList")
    @Expose
    private List<ProbabilityList> probabilityList = null;
    /**
     * Konsekvens and Consequence are two distinct JSON keys held in two fields; Gson fills each
     * only from its own key, so one can be set while the other is null.
     */
    @SerializedName("Konsekvens")
    @Expose
    private Object konsekvens;
    @SerializedName("Consequence")
    @Expose
    private Object consequence;
    @SerializedName("ConsequenceList")
    @Expose
    private List<ConsequenceList> consequenceList = null;
    /**
     * The key is spelled AvikelseType and must match the JSON exactly, since Gson matches keys by
     * exact spelling and case. As an Integer it stays null when the key is absent, and a value
     * with a fraction such as 1.5 fails to parse.
     */
    @SerializedName("AvikelseType")
    @Expose
    private Integer avikelseType;
    /**
     * Integer rather than Boolean, so the JSON must carry a whole number under this key; a JSON
     * true or false does not parse into it.
     */
    @SerializedName("PersonenEnsam")
    @Expose
    private Integer personenEnsam;
    /**
     * A Boolean wrapper that is null when the key is missing, so unboxing it as in if (getPopUp())
     * throws NullPointerException. Test against Boolean.TRUE or null-check first; the same holds
     * for every Boolean field below.
     */
    @SerializedName("PopUp")
    @Expose
    private Boolean popUp;
    @SerializedName("PersonID")
    @Expose
    private String personID;
    @SerializedName("VerksamhetList")
    @Expose
    private Object verksamhetList;
    @SerializedName("EnhetList")
    @Expose
    private List<EnhetList> enhetList = null;
    @SerializedName("Subject")
    @Expose
    private Object subject;
    @SerializedName("VerksamhetSelected")
    @Expose
    private Object verksamhetSelected;
    @SerializedName("Body")
    @Expose
    private Object body;
    @SerializedName("DeviationList")
    @Expose
    private Object deviationList;
    @SerializedName("HelpTextList")
    @Expose
    private List<HelpTextList> helpTextList = null;
    @SerializedName("PersonName")
    @Expose
    private Object personName;
    @SerializedName("PersonInfo")
    @Expose
    private Object personInfo;
    @SerializedName("MessageRecipient")
    @Expose
    private Object messageRecipient;
    @SerializedName("InstallningsTyper")
    @Expose
    private List<InstallningsTyper> installningsTyper = null;
    /**
     * Unlike the Object fields, this and the type fields after it are bound to concrete classes,
     * so Gson builds a BoendeType instance from a JSON object here. A JSON array or plain value
     * under this key makes parsing fail.
     */
    @SerializedName("BoendeType")
    @Expose
    private BoendeType boendeType;
    @SerializedName("ActivityType")
    @Expose
    private ActivityType activityType;
    @SerializedName("EventNameType")
    @Expose
    private EventNameType eventNameType;
    @SerializedName("LocationType")
    @Expose
    private LocationType locationType;
    @SerializedName("InvolvedProfessionalsType")
    @Expose
    private InvolvedProfessionalsType involvedProfessionalsType;
    @SerializedName("SeverityType")
    @Expose
    private SeverityType severityType;
    @SerializedName("ProbabilityType")
    @Expose
    private ProbabilityType probabilityType;
    @SerializedName("KonsekvensType")
    @Expose
    private KonsekvensType konsekvensType;
    @SerializedName("ResursType")
    @Expose
    private ResursType resursType;
    /**
     * The Mandatory flags, from here through ResursMandatory and ProposalMandatory, are only
     * stored; nothing in this class checks the matching value fields against them.
     */
    @SerializedName("AccommodationMandatory")
    @Expose
    private Boolean accommodationMandatory;
    @SerializedName("ActivityMandatory")
    @Expose
    private Boolean activityMandatory;
    @SerializedName("EventNameMandatory")
    @Expose
    private Boolean eventNameMandatory;
    @SerializedName("LocationMandatory")
    @Expose
    private Boolean locationMandatory;
    @SerializedName("InvolvedProfessionalsMandatory")
    @Expose
    private Boolean involvedProfessionalsMandatory;
    @SerializedName("SeverityMandatory")
    @Expose
    private Boolean severityMandatory;
    @SerializedName("ProbabilityMandatory")
    @Expose
    private Boolean probabilityMandatory;
    @SerializedName("KonsekvensMandatory")
    @Expose
    private Boolean konsekvensMandatory;
    @SerializedName("ResursMandatory")
    @Expose
    private Boolean resursMandatory;
    /**
     * Lex, Risk and Synpunkt are plain flags read as given from JSON; like the other Booleans,
     * each is null rather than false when its key is absent.
     */
    @SerializedName("Lex")
    @Expose
    private Boolean lex;
    @SerializedName("ProposalMandatory")
    @Expose
    private Boolean proposalMandatory;
    @SerializedName("Risk")
    @Expose
    private Boolean risk;
    @SerializedName("Synpunkt")
    @Expose
    private Boolean synpunkt;
    /**
     * LankInfo is untyped, so its shape depends entirely on the JSON that was sent.
     */
    @SerializedName("LankInfo")
    @Expose
    private Object lankInfo;

    /**
     * Gson also accepts a JSON number for a String field and stores its literal text, so an
     * EnhetID sent as 12 comes back here as "12".
     */
    public String getEnhetID() {
        return enhetID;
    }

    public void setEnhetID(String enhetID) {
        this.enhetID = enhetID;
    }

    /**
     * Returns the raw untyped value, so a numeric ID comes back as a Double. Compare it through
     * ((Number) value).intValue() rather than equals on an Integer, because Double 5.0 never
     * equals Integer 5.
     */
    public Object getDeviationID() {
        return deviationID;
    }

    public void setDeviationID(Object deviationID) {
        this.deviationID = deviationID;
    }

    public Object getEventDateTime() {
        return eventDateTime;
    }

    public void setEventDateTime(Object eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public Object getEventDate() {
        return eventDate;
    }

    public void setEventDate(Object eventDate) {
        this.eventDate = eventDate;
    }

    public Object getEventTime() {
        return eventTime;
    }

    public void setEventTime(Object eventTime) {
        this.eventTime = eventTime;
    }

    public String getVerksamhet() {
        return verksamhet;
    }

    public void setVerksamhet(String verksamhet) {
        this.verksamhet = verksamhet;
    }

    public Object getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(Object reportedDate) {
        this.reportedDate = reportedDate;
    }

    public Object getChronologyOfEvents() {
        return chronologyOfEvents;
    }

    public void setChronologyOfEvents(Object chronologyOfEvents) {
        this.chronologyOfEvents = chronologyOfEvents;
    }

    public Object getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Object accommodation) {
        this.accommodation = accommodation;
    }

    /**
     * Returns the list itself rather than a copy, so a caller that adds or removes elements
     * changes this object's state; the result is null whenever the key was missing.
     */
    public List<AccommodationList> getAccommodationList() {
        return accommodationList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through this object, and passing null clears the field.
     */
    public void setAccommodationList(List<AccommodationList> accommodationList) {
        this.accommodationList = accommodationList;
    }

    public Object getEventName() {
        return eventName;
    }

    public void setEventName(Object eventName) {
        this.eventName = eventName;
    }

    public List<EventNameList> getEventNameList() {
        return eventNameList;
    }

    public void setEventNameList(List<EventNameList> eventNameList) {
        this.eventNameList = eventNameList;
    }

    public Object getActivity() {
        return activity;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }

    public List<ActivityList> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public List<LocationList> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationList> locationList) {
        this.locationList = locationList;
    }

    public List<InvolvedProfessional> getInvolvedProfessionals() {
        return involvedProfessionals;
    }

    public void setInvolvedProfessionals(List<InvolvedProfessional> involvedProfessionals) {
        this.involvedProfessionals = involvedProfessionals;
    }

    public Object getInvolvedProfessionalsFirst() {
        return involvedProfessionalsFirst;
    }

    public void setInvolvedProfessionalsFirst(Object involvedProfessionalsFirst) {
        this.involvedProfessionalsFirst = involvedProfessionalsFirst;
    }

    public Object getInvolvedProfessionalsSecond() {
        return involvedProfessionalsSecond;
    }

    public void setInvolvedProfessionalsSecond(Object involvedProfessionalsSecond) {
        this.involvedProfessionalsSecond = involvedProfessionalsSecond;
    }

    public Object getInvolvedProfessionalsThird() {
        return involvedProfessionalsThird;
    }

    public void setInvolvedProfessionalsThird(Object involvedProfessionalsThird) {
        this.involvedProfessionalsThird = involvedProfessionalsThird;
    }

    public Object getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(Object reportedBy) {
        this.reportedBy = reportedBy;
    }

    public Object getCreatedby() {
        return createdby;
    }

    public void setCreatedby(Object createdby) {
        this.createdby = createdby;
    }

    public Object getProposalsForAction() {
        return proposalsForAction;
    }

    public void setProposalsForAction(Object proposalsForAction) {
        this.proposalsForAction = proposalsForAction;
    }

    public Object getResources() {
        return resources;
    }

    public void setResources(Object resources) {
        this.resources = resources;
    }

    public Object getResourcesList() {
        return resourcesList;
    }

    public void setResourcesList(Object resourcesList) {
        this.resourcesList = resourcesList;
    }

    public Object getSeverity() {
        return severity;
    }

    public void setSeverity(Object severity) {
        this.severity = severity;
    }

    /**
     * After Gson parsing the elements are maps, lists, strings, Doubles or Booleans, so each must
     * be cast by its runtime shape before use.
     */
    public List<Object> getSeverityList() {
        return severityList;
    }

    public void setSeverityList(List<Object> severityList) {
        this.severityList = severityList;
    }

    public Object getProbability() {
        return probability;
    }

    public void setProbability(Object probability) {
        this.probability = probability;
    }

    public List<ProbabilityList> getProbabilityList() {
        return probabilityList;
    }

    public void setProbabilityList(List<ProbabilityList> probabilityList) {
        this.probabilityList = probabilityList;
    }

    public Object getKonsekvens() {
        return konsekvens;
    }

    public void setKonsekvens(Object konsekvens) {
        this.konsekvens = konsekvens;
    }

    public Object getConsequence() {
        return consequence;
    }

    public void setConsequence(Object consequence) {
        this.consequence = consequence;
    }

    public List<ConsequenceList> getConsequenceList() {
        return consequenceList;
    }

    public void setConsequenceList(List<ConsequenceList> consequenceList) {
        this.consequenceList = consequenceList;
    }

    /**
     * Returns null when the key was absent, and unboxing that into an int throws
     * NullPointerException. Compare values with equals rather than ==, because outside the cached
     * range of -128 to 127 two equal Integers may be different objects.
     */
    public Integer getAvikelseType() {
        return avikelseType;
    }

    public void setAvikelseType(Integer avikelseType) {
        this.avikelseType = avikelseType;
    }

    public Integer getPersonenEnsam() {
        return personenEnsam;
    }

    public void setPersonenEnsam(Integer personenEnsam) {
        this.personenEnsam = personenEnsam;
    }

    public Boolean getPopUp() {
        return popUp;
    }

    public void setPopUp(Boolean popUp) {
        this.popUp = popUp;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public Object getVerksamhetList() {
        return verksamhetList;
    }

    public void setVerksamhetList(Object verksamhetList) {
        this.verksamhetList = verksamhetList;
    }

    public List<EnhetList> getEnhetList() {
        return enhetList;
    }

    public void setEnhetList(List<EnhetList> enhetList) {
        this.enhetList = enhetList;
    }

    public Object getSubject() {
        return subject;
    }

    public void setSubject(Object subject) {
        this.subject = subject;
    }

    public Object getVerksamhetSelected() {
        return verksamhetSelected;
    }

    public void setVerksamhetSelected(Object verksamhetSelected) {
        this.verksamhetSelected = verksamhetSelected;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public Object getDeviationList() {
        return deviationList;
    }

    public void setDeviationList(Object deviationList) {
        this.deviationList = deviationList;
    }

    public List<HelpTextList> getHelpTextList() {
        return helpTextList;
    }

    public void setHelpTextList(List<HelpTextList> helpTextList) {
        this.helpTextList = helpTextList;
    }

    public Object getPersonName() {
        return personName;
    }

    public void setPersonName(Object personName) {
        this.personName = personName;
    }

    public Object getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(Object personInfo) {
        this.personInfo = personInfo;
    }

    public Object getMessageRecipient() {
        return messageRecipient;
    }

    public void setMessageRecipient(Object messageRecipient) {
        this.messageRecipient = messageRecipient;
    }

    public List<InstallningsTyper> getInstallningsTyper() {
        return installningsTyper;
    }

    public void setInstallningsTyper(List<InstallningsTyper> installningsTyper) {
        this.installningsTyper = installningsTyper;
    }

    /**
     * Returns the nested object Gson built, or null; the instance is shared, so edits made through
     * it change this item.
     */
    public BoendeType getBoendeType() {
        return boendeType;
    }

    public void setBoendeType(BoendeType boendeType) {
        this.boendeType = boendeType;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityType activityType) {
        this.activityType = activityType;
    }

    public EventNameType getEventNameType() {
        return eventNameType;
    }

    public void setEventNameType(EventNameType eventNameType) {
        this.eventNameType = eventNameType;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public InvolvedProfessionalsType getInvolvedProfessionalsType() {
        return involvedProfessionalsType;
    }

    public void setInvolvedProfessionalsType(InvolvedProfessionalsType involvedProfessionalsType) {
        this.involvedProfessionalsType = involvedProfessionalsType;
    }

    public SeverityType getSeverityType() {
        return severityType;
    }

    public void setSeverityType(SeverityType severityType) {
        this.severityType = severityType;
    }

    public ProbabilityType getProbabilityType() {
        return probabilityType;
    }

    public void setProbabilityType(ProbabilityType probabilityType) {
        this.probabilityType = probabilityType;
    }

    public KonsekvensType getKonsekvensType() {
        return konsekvensType;
    }

    public void setKonsekvensType(KonsekvensType konsekvensType) {
        this.konsekvensType = konsekvensType;
    }

    public ResursType getResursType() {
        return resursType;
    }

    public void setResursType(ResursType resursType) {
        this.resursType = resursType;
    }

    /**
     * Boolean.TRUE.equals(getAccommodationMandatory()) yields false for both null and false, which
     * treats a missing key as not mandatory without risking an unboxing NullPointerException.
     */
    public Boolean getAccommodationMandatory() {
        return accommodationMandatory;
    }

    public void setAccommodationMandatory(Boolean accommodationMandatory) {
        this.accommodationMandatory = accommodationMandatory;
    }

    public Boolean getActivityMandatory() {
        return activityMandatory;
    }

    public void setActivityMandatory(Boolean activityMandatory) {
        this.activityMandatory = activityMandatory;
    }

    public Boolean getEventNameMandatory() {
        return eventNameMandatory;
    }

    public void setEventNameMandatory(Boolean eventNameMandatory) {
        this.eventNameMandatory = eventNameMandatory;
    }

    public Boolean getLocationMandatory() {
        return locationMandatory;
    }

    public void setLocationMandatory(Boolean locationMandatory) {
        this.locationMandatory = locationMandatory;
    }

    public Boolean getInvolvedProfessionalsMandatory() {
        return involvedProfessionalsMandatory;
    }

    public void setInvolvedProfessionalsMandatory(Boolean involvedProfessionalsMandatory) {
        this.involvedProfessionalsMandatory = involvedProfessionalsMandatory;
    }

    public Boolean getSeverityMandatory() {
        return severityMandatory;
    }

    public void setSeverityMandatory(Boolean severityMandatory) {
        this.severityMandatory = severityMandatory;
    }

    public Boolean getProbabilityMandatory() {
        return probabilityMandatory;
    }

    public void setProbabilityMandatory(Boolean probabilityMandatory) {
        this.probabilityMandatory = probabilityMandatory;
    }

    public Boolean getKonsekvensMandatory() {
        return konsekvensMandatory;
    }

    public void setKonsekvensMandatory(Boolean konsekvensMandatory) {
        this.konsekvensMandatory = konsekvensMandatory;
    }

    public Boolean getResursMandatory() {
        return resursMandatory;
    }

    public void setResursMandatory(Boolean resursMandatory) {
        this.resursMandatory = resursMandatory;
    }

    public Boolean getLex() {
        return lex;
    }

    public void setLex(Boolean lex) {
        this.lex = lex;
    }

    public Boolean getProposalMandatory() {
        return proposalMandatory;
    }

    public void setProposalMandatory(Boolean proposalMandatory) {
        this.proposalMandatory = proposalMandatory;
    }

    public Boolean getRisk() {
        return risk;
    }

    public void setRisk(Boolean risk) {
        this.risk = risk;
    }

    public Boolean getSynpunkt() {
        return synpunkt;
    }

    public void setSynpunkt(Boolean synpunkt) {
        this.synpunkt = synpunkt;
    }

    public Object getLankInfo() {
        return lankInfo;
    }

    /**
     * Accepts any value. Because the field is Object, Gson writes it by its runtime type when
     * serializing, so a Map becomes a JSON object and a String becomes a JSON string.
     */
    public void setLankInfo(Object lankInfo) {
        this.lankInfo = lankInfo;
    }

}
