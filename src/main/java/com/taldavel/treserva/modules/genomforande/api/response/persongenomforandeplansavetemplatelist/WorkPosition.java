/*
 * A work position's name plus a flag marking it as the default, filled by Gson and read-only
 * afterwards. defaultPosition is null, not false, when the key is absent.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkPosition {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DefaultPosition")
    @Expose
    private Boolean defaultPosition;

    public String getName() {
        return name;
    }

    public Boolean getDefaultPosition() {
        return defaultPosition;
    }

}
