/*
 * Gson model of a reply with one flag, isDeleted, which is null when the key is absent.
 */
package com.taldavel.treserva.modules.meddelande.api.delete_message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageDelete {

    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;

    public Boolean getIsDeleted() {
        return isDeleted;
    }

}
