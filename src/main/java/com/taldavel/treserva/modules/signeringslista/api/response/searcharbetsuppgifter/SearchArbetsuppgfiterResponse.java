/*
 * Top-level reply Gson reads for this search, holding a Key, an untyped result and an
 * authorization flag, each reached through a plain getter and setter.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter;

import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.Key;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchArbetsuppgfiterResponse {

    @SerializedName("key")
    @Expose
    private Key key;
    /**
     * Typed Object, so Gson fills it with generic maps, lists, strings, doubles or booleans rather
     * than Result; callers must convert it before using typed fields.
     */
    @SerializedName("result")
    @Expose
    private Object result = null;

    @SerializedName("isAuthorized")
    @Expose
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

    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }
}
