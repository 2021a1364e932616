/*
 * Gson model for a two-flag reply. Each Boolean is read from the JSON key of the same name and
 * stays null if that key is absent.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_exists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JournalExistsResponse {

    /**
     * The field name and the JSON key are the same, so the getter gains an extra Is prefix:
     * getIsJournalExist.
     */
    @SerializedName("isJournalExist")
    @Expose
    private Boolean isJournalExist;
    @SerializedName("isAllmanConfigSetTrue")
    @Expose
    private Boolean isAllmanConfigSetTrue;

    public Boolean getIsJournalExist() {
        return isJournalExist;
    }

    public void setIsJournalExist(Boolean isJournalExist) {
        this.isJournalExist = isJournalExist;
    }

    public Boolean getIsAllmanConfigSetTrue() {
        return isAllmanConfigSetTrue;
    }

    public void setIsAllmanConfigSetTrue(Boolean isAllmanConfigSetTrue) {
        this.isAllmanConfigSetTrue = isAllmanConfigSetTrue;
    }

}
