/*
 * Gson reads these four keys into read-only strings, and a key missing from the reply makes its
 * getter return null.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_data_saved;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recipient told of a saved deviation, with the deviation's number.
 */
public class AvvikelseDataSavedResponse {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Kept as text, so the number is shown exactly as received.
     */
    @SerializedName("AvvikelseNr")
    @Expose
    private String avvikelseNr;

    public String getID() {
        return iD;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getAvvikelseNr() {
        return avvikelseNr;
    }

}
