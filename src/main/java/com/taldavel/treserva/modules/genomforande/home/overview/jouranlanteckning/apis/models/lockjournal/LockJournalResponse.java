package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.lockjournal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of LockUnlock: whether the journal is locked, and by whom and since when.
 */
public class LockJournalResponse {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
