/*
 * Holds the CheckSithAuth reply as Gson fills it from the JSON keys named in the annotations.
 */
package com.taldavel.treserva.modules.login.api.response.checksithauth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSithAuth {

    @SerializedName("sessionTimeout")
    @Expose
    private Integer sessionTimeout;

    /**
     * The key is case-sensitive and capitalized, unlike sessionTimeout; both fields are wrappers,
     * so either stays null when its key is absent.
     */
    @SerializedName("IsSithsAuthenticate")
    @Expose
    private Boolean isSithsAuthenticate;

    public Boolean getIsSithsAuthenticate() {
        return isSithsAuthenticate;
    }

    public void setIsSithsAuthenticate(Boolean isSithsAuthenticate) {
        this.isSithsAuthenticate = isSithsAuthenticate;
    }

    public Integer getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(Integer sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }


}
