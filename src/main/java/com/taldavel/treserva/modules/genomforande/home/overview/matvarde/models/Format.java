/*
 * Maps one format entry from the server with its id, its display text and its regex text, all
 * filled by Gson from the named keys. The regex is kept as a plain String and is not compiled
 * here.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Format {

    @SerializedName("FormatId")
    @Expose
    private Integer formatId;
    @SerializedName("FormatText")
    @Expose
    private String formatText;
    /**
     * Stored as text only; a caller that uses it must compile it itself and deal with a null or
     * malformed pattern.
     */
    @SerializedName("FormatRegex")
    @Expose
    private String formatRegex;

    public Integer getFormatId() {
        return formatId;
    }

    public void setFormatId(Integer formatId) {
        this.formatId = formatId;
    }

    public String getFormatText() {
        return formatText;
    }

    public void setFormatText(String formatText) {
        this.formatText = formatText;
    }

    public String getFormatRegex() {
        return formatRegex;
    }

    public void setFormatRegex(String formatRegex) {
        this.formatRegex = formatRegex;
    }

}
