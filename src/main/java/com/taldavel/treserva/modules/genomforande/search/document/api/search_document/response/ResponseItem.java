/*
 * Gson model for one hit in a document search. It holds a person's name, number and ids, the unit
 * and process the person belongs to, four per-category document counts and a protected-person
 * flag. Every field carries @Expose, so all of them are read even when Gson skips unexposed
 * fields.
 */
package com.taldavel.treserva.modules.genomforande.search.document.api.search_document.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseItem implements Serializable{

	/**
	 * These JSON keys include å and ö and must match the server's keys exactly; the Java field
	 * names differ from them and are used as they stand.
	 */
	@Expose
	@SerializedName("VårdplanCount")
	private int vRdplanCount;

	@Expose
	@SerializedName("GenomförandeplanCount")
	private int genomfRandeplanCount;

	@Expose
	@SerializedName("PersonName")
	private String personName;

	@Expose
	@SerializedName("JournalCount")
	private int journalCount;

	@Expose
	@SerializedName("UnitId")
	private String unitId;

	/**
	 * A count missing from the JSON stays 0, so 0 cannot tell an absent key from an empty
	 * category.
	 */
	@Expose
	@SerializedName("DaganteckningCount")
	private int daganteckningCount;

	@Expose
	@SerializedName("PersonNr")
	private String personNr;

	@Expose
	@SerializedName("UnitName")
	private String unitName;
	
	@Expose
	@SerializedName("ProcessHuvudID")
	private String processHuvudID;

	/**
	 * The JSON key IsSecretPerson is mapped to skyddadPerson, so code reads it through
	 * isSkyddadPerson; it is false when the key is absent.
	 */
	@Expose
	@SerializedName("IsSecretPerson")
	private boolean skyddadPerson;

	@Expose
	@SerializedName("PersonId")
	private String personId;

	@Expose
	@SerializedName("VerksamhetId")
	private String verksamhetId;

	public String getPersonId(){
		return personId;
	}

	public void setPersonId(String personId){
		this.personId = personId;
	}

	public String getPersonNr(){
		return personNr;
	}

	public void setPersonNr(String personNr){
		this.personNr = personNr;
	}

	public String getPersonName(){
		return personName;
	}

	public void setPersonName(String personName){
		this.personName = personName;
	}

	public String getVerksamhetId(){
		return verksamhetId;
	}
	public void setVerksamhetId(String verksamhetId){
		this.verksamhetId = verksamhetId;
	}

	public String getUnitName(){
		return unitName;
	}

	public void setUnitName(String unitName){
		this.unitName = unitName;
	}

	public String getUnitId(){
		return unitId;
	}

	public void setUnitId(String unitId){
		this.unitId = unitId;
	}

	public String getProcessHuvudID() {
		return processHuvudID;
	}

	public void setProcessHuvudID(String processHuvudID) {
		this.processHuvudID = processHuvudID;
	}

	public int getDaganteckningCount(){
		return daganteckningCount;
	}

	public void setDaganteckningCount(int daganteckningCount){
		this.daganteckningCount = daganteckningCount;
	}

	public int getGenomfRandeplanCount(){
		return genomfRandeplanCount;
	}

	public void setGenomfRandeplanCount(int genomfRandeplanCount){
		this.genomfRandeplanCount = genomfRandeplanCount;
	}

	public int getJournalCount(){
		return journalCount;
	}

	public void setJournalCount(int journalCount){
		this.journalCount = journalCount;
	}

	public int getVRdplanCount(){
		return vRdplanCount;
	}

	public void setVRdplanCount(int vRdplanCount){
		this.vRdplanCount = vRdplanCount;
	}

	public boolean isSkyddadPerson() {
		return skyddadPerson;
	}

	public void setSkyddadPerson(boolean skyddadPerson) {
		this.skyddadPerson = skyddadPerson;
	}
}
