/*
 * One answer alternative of a Question: a title, a string value and an integer alternativeType,
 * all set by Gson and read through getters.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personimplementationplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Alternative {

    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Value is a String here, unlike the Integer Value of AlternativeValue.
     */
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("AlternativeType")
    @Expose
    private Integer alternativeType;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public Integer getAlternativeType() {
        return alternativeType;
    }

}
