/*
 * Maps one Header and Phrase pair from a Predefinedphrase's predef array. Both are strings and
 * stay null when their keys are absent.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Predef {

    @SerializedName("Header")
    @Expose
    private String header;

    @SerializedName("Phrase")
    @Expose
    private String phrase;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

}
