/*
 * Reads the JSON keys FistName and LastName into two strings. Gson matches keys exactly, so the
 * key must stay spelled FistName, and Serializable lets the object go into a Bundle.
 */
package com.taldavel.treserva.modules.delegering.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelegatedFrom implements Serializable {

    @SerializedName("FistName")
    @Expose
    private String fistName;
    @SerializedName("LastName")
    @Expose
    private String lastName;

    public String getFistName() {
        return fistName;
    }

    public String getLastName() {
        return lastName;
    }

}
