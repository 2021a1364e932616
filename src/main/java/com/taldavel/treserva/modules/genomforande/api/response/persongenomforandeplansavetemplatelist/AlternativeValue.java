package com.taldavel.treserva.modules.genomforande.api.response.persongenomforandeplansavetemplatelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a control: its value (also used as a view id and for sorting) and its text.
 */
public class AlternativeValue {

    @SerializedName("Value")
    @Expose
    private Integer value;
    @SerializedName("Text")
    @Expose
    private String text;

    public Integer getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

}
