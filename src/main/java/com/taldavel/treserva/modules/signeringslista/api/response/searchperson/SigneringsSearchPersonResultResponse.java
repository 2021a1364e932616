/*
 * Holds one person-search result as read from or written to JSON by Gson, under the names "key",
 * "result" and "isAuthorized". The getters and setters only read and write the three fields.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.searchperson;

import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.Key;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SigneringsSearchPersonResultResponse {

    @SerializedName("key")
    @Expose
    private Key key;
    @SerializedName("result")
    @Expose
    private Object result = null;

    @Expose
    @SerializedName("isAuthorized")
    private Boolean isAuthorized;

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(Boolean authorized) {
        isAuthorized = authorized;
    }
}
