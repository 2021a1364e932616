/*
 * Holds one template detail entry of a daily-log save request as a Gson model. Each field maps to
 * the JSON key in its @SerializedName, and the accessors only read or write that field without
 * checks, so any value, null included, passes through unchanged.
 */
package com.taldavel.treserva.modules.genomforande.api.request.savedailylog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyLogTemplateDetail {
    @SerializedName("RubrikUnicode")
    @Expose
    private String rubrikUnicode;

    @SerializedName("DagantDelTextLopnr")
    @Expose
    private String dagantDelTextLopnr;

    @SerializedName("TextUnicode")
    @Expose
    private String textUnicode;

    /**
     * This JSON key is camel case, while the other keys in this class start with a capital letter;
     * the annotation value, not the field name, must match the payload exactly.
     */
    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;

    public String getRubrikUnicode() {
        return rubrikUnicode;
    }

    public void setRubrikUnicode(String rubrikUnicode) {
        this.rubrikUnicode = rubrikUnicode;
    }

    public String getDagantDelTextLopnr() {
        return dagantDelTextLopnr;
    }

    public void setDagantDelTextLopnr(String dagantDelTextLopnr) {
        this.dagantDelTextLopnr = dagantDelTextLopnr;
    }

    public String getTextUnicode() {
        return textUnicode;
    }

    public void setTextUnicode(String textUnicode) {
        this.textUnicode = textUnicode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

}
