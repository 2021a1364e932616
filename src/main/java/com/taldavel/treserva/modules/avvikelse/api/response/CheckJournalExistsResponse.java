/*
 * Holds the two flags of the journal check reply, filled by Gson from the JSON keys named in the
 * annotations.
 */
package com.taldavel.treserva.modules.avvikelse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckJournalExistsResponse {

    /**
     * Boxed Boolean, so a missing or null key leaves null; unboxing without a null check would
     * throw.
     */
    @SerializedName("isJournalNotExist")
    @Expose
    private Boolean isJournalNotExist;

    /**
     * Also null when absent from the reply, same as the flag above.
     */
    @SerializedName("isAllmanConfigSetTrue")
    @Expose
    private Boolean isAllmanConfigSetTrue;

    public Boolean getIsJournalNotExist() {
        return isJournalNotExist;
    }

    public void setIsJournalNotExist(Boolean isJournalNotExist) {
        this.isJournalNotExist = isJournalNotExist;
    }

    public Boolean getIsAllmanConfigSetTrue() {
        return isAllmanConfigSetTrue;
    }

    public void setIsAllmanConfigSetTrue(Boolean isAllmanConfigSetTrue) {
        this.isAllmanConfigSetTrue = isAllmanConfigSetTrue;
    }
}
