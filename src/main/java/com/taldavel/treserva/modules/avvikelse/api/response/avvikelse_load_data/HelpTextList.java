/*
 * Pairs a code (Kod) with its help text, both as strings from Gson. Missing keys read as null, and
 * Serializable lets it go into a Bundle.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpTextList implements Serializable {

    @SerializedName("Kod")
    @Expose
    private String kod;
    @SerializedName("HelpText")
    @Expose
    private String helpText;

    public String getKod() {
        return kod;
    }

    public String getHelpText() {
        return helpText;
    }

}
