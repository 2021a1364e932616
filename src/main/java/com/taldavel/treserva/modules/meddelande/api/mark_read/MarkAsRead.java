/*
 * Gson model of a reply with one flag, isRead, which is null when the key is absent.
 */
package com.taldavel.treserva.modules.meddelande.api.mark_read;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarkAsRead {

    @SerializedName("isRead")
    @Expose
    private Boolean isRead;

    public Boolean getIsRead() {
        return isRead;
    }

}
