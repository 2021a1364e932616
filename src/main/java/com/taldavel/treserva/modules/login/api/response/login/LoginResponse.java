/*
 * Holds the login reply that Gson builds from JSON, one field per key named in its SerializedName
 * annotation, read back through getters and, for most fields, setters. Gson runs the no-argument
 * constructor first, then overwrites fields whose keys are present, so absent keys keep the
 * defaults set here: false for primitive booleans and the four flags the constructor sets, null
 * for the other wrappers and strings, and an empty list for verksamhetWithEnhets.
 */
package com.taldavel.treserva.modules.login.api.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {

	/**
	 * Primitive boolean, so an absent key reads as false and the getter needs no null check; the
	 * other primitive flags below behave the same.
	 */
	@SerializedName("canShowExtendedSearch")
	@Expose
	private boolean canShowExtendedSearch;

	@SerializedName("canShowUppmarksamhetInformation")
	@Expose
	private boolean canShowUppmarksamhetInformation;

	/**
	 * Key starts with a capital letter, as do LoginMessage and IsValidSITHLogin; Gson matches keys
	 * by exact case, so the annotation value must follow the server's spelling.
	 */
	@SerializedName("IsValidLogin")
	@Expose
	private Boolean isValidLogin;

	@SerializedName("IsValidSITHLogin")
	@Expose
	private Boolean isValidSithLogin;

	/**
	 * The key is usernamn, and the getter and setter keep that spelling.
	 */
	@SerializedName("usernamn")
	@Expose
	private String usernamn;

	@SerializedName("surname")
	@Expose
	private String surname;

	@SerializedName("givenname")
	@Expose
	private String givenname;

	@SerializedName("LoginMessage")
	@Expose
	private String loginMessage;

	/**
	 * Starts as an empty list so an absent key gives no null; the getter returns this list itself,
	 * so changes by callers show up here.
	 */
	@SerializedName("verksamhetWithEnhets")
	@Expose
	private List<VerksamhetWithEnhet> verksamhetWithEnhets = new ArrayList<VerksamhetWithEnhet>();

	@SerializedName("userid")
	@Expose
	private String userid;

	@SerializedName("cansearchPerson")
	@Expose
	private Boolean cansearchPerson;

	@SerializedName("cansearchvardplanperson")
	@Expose
	private Boolean cansearchvardplanperson;

	/**
	 * One of the four flags the constructor sets to false; the other Boolean flags, such as
	 * isMeddelandeActivated, have no default and stay null when missing.
	 */
	@SerializedName("isGenomforandeActivated")
	@Expose
	private Boolean isGenomforandeActivated;

	@SerializedName("isSigneringsListaActivated")
	@Expose
	private Boolean isSigneringsListaActivated;

	@SerializedName("isScanningAppActivated")
	@Expose
	private Boolean isScanningAppActivated;

	@SerializedName("isVardplanAppActivated")
	@Expose
	private Boolean isVardplanAppActivated;

	@SerializedName("antiforgery")
	@Expose
	private String antiforgery;

	@SerializedName("isMeddelandeActivated")
	@Expose
	private Boolean isMeddelandeActivated;

	@SerializedName("isAvvikRegActivated")
	@Expose
	private Boolean isAvvikRegActivated;

	@SerializedName("key")
	@Expose
	private String key;

	@SerializedName("aktorid")
	@Expose
	private String aktorid;

	/**
	 * Key anvandarId maps to field anvandarid, reached through getAnvandaridId and
	 * setAnvandaridId.
	 */
	@SerializedName("anvandarId")
	@Expose
	private String anvandarid;

	@SerializedName("scanningBackendUrl")
	@Expose
	private String scanningBackendUrl;

	@SerializedName("canShowBlodsmittaInformation")
	@Expose
	private boolean canShowBlodsmittaInformation;

	@SerializedName("canShowOverkanslighetInformation")
	@Expose
	private boolean canShowOverkanslighetInformation;

	@SerializedName("canAcceptDelegering")
	@Expose
	private boolean canAcceptDelegering;

	@SerializedName("isSearchDocumentActivated")
	@Expose
	private boolean isSearchDocumentActivated;

	@SerializedName("canShowViktigtAttVeta")
	@Expose
	private boolean canShowViktigtAttVeta;

	/**
	 * Worked example: a reply of {"IsValidLogin":true} leaves getIsGenomforandeActivated() false,
	 * because of the lines below, while getIsMeddelandeActivated() returns null.
	 * Boolean.valueOf(false) yields the shared Boolean.FALSE instance.
	 */
	public LoginResponse() {
		this.isGenomforandeActivated = Boolean.valueOf(false);
		this.isSigneringsListaActivated = Boolean.valueOf(false);
		this.isScanningAppActivated = Boolean.valueOf(false);
		this.isVardplanAppActivated = Boolean.valueOf(false);
	}

	public boolean isCanShowExtendedSearch() {
		return canShowExtendedSearch;
	}

	public void setCanShowExtendedSearch(boolean canShowExtendedSearch) {
		this.canShowExtendedSearch = canShowExtendedSearch;
	}

	public boolean getCanShowUppmarksamhetInformation() {
		return canShowUppmarksamhetInformation;
	}

	public void setCanShowUppmarksamhetInformation(boolean canShowUppmarksamhetInformation) {
		this.canShowUppmarksamhetInformation = canShowUppmarksamhetInformation;
	}

	/**
	 * Returns the wrapper as stored; auto-unboxing a null result, for example in an if test,
	 * throws NullPointerException when the key was missing.
	 */
	public Boolean getIsValidLogin() {
		return isValidLogin;
	}

	public void setIsValidLogin(Boolean isValidLogin) {
		this.isValidLogin = isValidLogin;
	}

	/**
	 * There is no setter, so within this class the value comes from Gson reading IsValidSITHLogin;
	 * it may be null.
	 */
	public Boolean getIsValidSithLogin() {
		return isValidSithLogin;
	}

	public String getUsernamn() {
		return usernamn;
	}

	public void setUsernamn(String usernamn) {
		this.usernamn = usernamn;
	}

	/**
	 * Named SurName while the field and key are surname; renaming the methods does not change the
	 * JSON mapping.
	 */
	public String getSurName() {
		return surname;
	}

	public void setSurName(String name) {
		surname = name;
	}

	public String getGivenName() {
		return givenname;
	}

	public void setGivenName(String name) {
		givenname = name;
	}

	public String getLoginMessage() {
		return loginMessage;
	}

	public void setLoginMessage(String loginMessage) {
		this.loginMessage = loginMessage;
	}

	public List<VerksamhetWithEnhet> getVerksamhetWithEnhets() {
		return verksamhetWithEnhets;
	}

	/**
	 * Replaces the list outright; passing null makes the getter return null.
	 */
	public void setVerksamhetWithEnhets(List<VerksamhetWithEnhet> verksamhetWithEnhets) {
		this.verksamhetWithEnhets = verksamhetWithEnhets;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Boolean getCansearchPerson() {
		return cansearchPerson;
	}

	public void setCansearchPerson(Boolean cansearchPerson) {
		this.cansearchPerson = cansearchPerson;
	}

	public Boolean getCansearchvardplanperson() {
		return cansearchvardplanperson;
	}

	public void setCansearchvardplanperson(Boolean cansearchvardplanperson) {
		this.cansearchvardplanperson = cansearchvardplanperson;
	}

	public Boolean getIsGenomforandeActivated() {
		return isGenomforandeActivated;
	}

	public void setIsGenomforandeActivated(Boolean isGenomforandeActivated) {
		this.isGenomforandeActivated = isGenomforandeActivated;
	}

	public Boolean getIsSigneringsListaActivated() {
		return isSigneringsListaActivated;
	}

	public void setIsSigneringsListaActivated(Boolean isSigneringsListaActivated) {
		this.isSigneringsListaActivated = isSigneringsListaActivated;
	}

	public Boolean getIsVardplanAppActivated() {
		return isVardplanAppActivated;
	}

	public void setIsVardplanAppActivated(Boolean isVardplanAppActivated) {
		this.isVardplanAppActivated = isVardplanAppActivated;
	}

	public String getAntiforgery() {
		return antiforgery;
	}

	public void setAntiforgery(String antiforgery) {
		this.antiforgery = antiforgery;
	}

	public Boolean getIsMeddelandeActivated() {
		return isMeddelandeActivated;
	}

	public void setIsMeddelandeActivated(Boolean isMeddelandeActivated) {
		this.isMeddelandeActivated = isMeddelandeActivated;
	}

	public Boolean getIsAvvikRegActivated() {
		return isAvvikRegActivated;
	}

	public void setIsAvvikRegActivated(Boolean isAvvikRegActivated) {
		this.isAvvikRegActivated = isAvvikRegActivated;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAktorid() {
		return aktorid;
	}

	public void setAktorid(String aktorid) {
		this.aktorid = aktorid;
	}

	public String getAnvandaridId() {
		return anvandarid;
	}

	public void setAnvandaridId(String anvandarid) {
		this.anvandarid = anvandarid;
	}

	/**
	 * Breaks the getIs pattern used by the other Boolean flags; it returns isScanningAppActivated,
	 * false by default from the constructor.
	 */
	public Boolean getScanningAppActivated() {
		return isScanningAppActivated;
	}

	public void setScanningAppActivated(Boolean scanningAppActivated) {
		isScanningAppActivated = scanningAppActivated;
	}

	public String getScanningBackendUrl() {
		return scanningBackendUrl;
	}

	public void setScanningBackendUrl(String scanningBackendUrl) {
		this.scanningBackendUrl = scanningBackendUrl;
	}

	public boolean isCanShowBlodsmittaInformation() {
		return canShowBlodsmittaInformation;
	}

	public void setCanShowBlodsmittaInformation(boolean canShowBlodsmittaInformation) {
		this.canShowBlodsmittaInformation = canShowBlodsmittaInformation;
	}

	public boolean isCanShowOverkanslighetInformation() {
		return canShowOverkanslighetInformation;
	}

	public void setCanShowOverkanslighetInformation(boolean canShowOverkanslighetInformation) {
		this.canShowOverkanslighetInformation = canShowOverkanslighetInformation;
	}

	public boolean isCanAcceptDelegering() {
		return canAcceptDelegering;
	}

	public void setCanAcceptDelegering(boolean canAcceptDelegering) {
		this.canAcceptDelegering = canAcceptDelegering;
	}

	/**
	 * Plain is-prefix getter for the isSearchDocumentActivated field; a primitive, so false when
	 * absent.
	 */
	public boolean isSearchDocumentActivated() {
		return isSearchDocumentActivated;
	}

	public void setSearchDocumentActivated(boolean searchDocumentActivated) {
		isSearchDocumentActivated = searchDocumentActivated;
	}

	/**
	 * Getter only; canShowViktigtAttVeta has no setter here, so it is filled from JSON and stays
	 * false if the key is absent.
	 */
	public boolean getCanShowViktigtAttVeta() {
		return canShowViktigtAttVeta;
	}
}
