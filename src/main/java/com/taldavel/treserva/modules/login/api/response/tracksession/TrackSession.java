/*
 * Holds a Gson-mapped response with a session value and a timeout, both boxed Integers that stay
 * null when the JSON lacks the SessionValue or Timeout key.
 */
package com.taldavel.treserva.modules.login.api.response.tracksession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackSession {

    @SerializedName("SessionValue")
    @Expose
    private Integer sessionValue;
    @SerializedName("Timeout")
    @Expose
    private Integer timeout;

    public Integer getSessionValue() {
        return sessionValue;
    }

    public void setSessionValue(Integer sessionValue) {
        this.sessionValue = sessionValue;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

}
