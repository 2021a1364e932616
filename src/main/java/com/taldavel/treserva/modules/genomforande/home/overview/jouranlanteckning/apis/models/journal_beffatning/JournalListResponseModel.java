/*
 * Gson model for a journal list reply, holding the list of JournalsList entries and two flags.
 * Each is mapped from the JSON key named in @SerializedName, and plain getters and setters expose
 * them.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JournalListResponseModel {

    /**
     * Starts as null and stays null when the key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("JournalsList")
    @Expose
    private List<JournalsList> journalsList = null;
    /**
     * This is a boxed Boolean, so an absent key leaves null rather than false.
     */
    @SerializedName("CanShowJournalpopup")
    @Expose
    private Boolean canShowJournalpopup;
    @SerializedName("AvvikelseConfig")
    @Expose
    private Boolean avvikelseConfig;

    public List<JournalsList> getJournalsList() {
        return journalsList;
    }

    public void setJournalsList(List<JournalsList> journalsList) {
        this.journalsList = journalsList;
    }

    public Boolean getCanShowJournalpopup() {
        return canShowJournalpopup;
    }

    public void setCanShowJournalpopup(Boolean canShowJournalpopup) {
        this.canShowJournalpopup = canShowJournalpopup;
    }

    public Boolean getAvvikelseConfig() {
        return avvikelseConfig;
    }

    public void setAvvikelseConfig(Boolean avvikelseConfig) {
        this.avvikelseConfig = avvikelseConfig;
    }

}
