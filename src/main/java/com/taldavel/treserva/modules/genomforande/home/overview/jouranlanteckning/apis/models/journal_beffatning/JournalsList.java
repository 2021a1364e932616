/*
 * Gson model for one journal row in JournalListResponseModel, holding the ID, JournalName,
 * SkapadDate and EnhetName values under the JSON keys given in @SerializedName.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JournalsList {

    /**
     * This is Integer rather than int, so a missing ID leaves null, and unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("JournalName")
    @Expose
    private String journalName;
    /**
     * Kept as a String exactly as sent, since no date parsing happens in this class.
     */
    @SerializedName("SkapadDate")
    @Expose
    private String skapadDate;
    @SerializedName("EnhetName")
    @Expose
    private String enhetName;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getJournalName() {
        return journalName;
    }

    public void setJournalName(String journalName) {
        this.journalName = journalName;
    }

    public String getSkapadDate() {
        return skapadDate;
    }

    public void setSkapadDate(String skapadDate) {
        this.skapadDate = skapadDate;
    }


    public String getEnhetName() {
        return enhetName;
    }

    public void setEnhetName(String enhetName) {
        this.enhetName = enhetName;
    }

}
