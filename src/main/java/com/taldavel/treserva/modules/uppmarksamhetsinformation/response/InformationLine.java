/*
 * Gson model of one information line, holding text and modifiedText as sent, both read-only and
 * null when their JSON key is absent.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InformationLine {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("modifiedText")
    @Expose
    private String modifiedText;

    public String getText() {
        return text;
    }

    public String getModifiedText() {
        return modifiedText;
    }

}
