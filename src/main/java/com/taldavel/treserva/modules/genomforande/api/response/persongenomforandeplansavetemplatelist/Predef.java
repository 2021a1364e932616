/*
 * Holds one predefined phrase as a Header and Phrase string pair, parsed by Gson from an element
 * of ObjPredefinedphrase's predef array; either string is null when its key is missing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Predef {

    @Expose
    @SerializedName("Header")

    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Expose
    @SerializedName("Phrase")

    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

}
