package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One predefined phrase of a unit. The phrase picker lists it by its header (toString) and
 * inserts the phrase.
 */
public class Predef {

    @SerializedName("Header")
    @Expose
    private String header;
    @SerializedName("Phrase")
    @Expose
    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    @Override
    public String toString() {
        return header;
    }

}
