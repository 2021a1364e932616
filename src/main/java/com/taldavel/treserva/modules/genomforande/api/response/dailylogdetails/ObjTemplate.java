/*
 * One template entry inside DailylogRubirkwithDetail.objTemplates. It holds two text strings, a
 * DagantDelTextLopnr string and an orderNumber.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjTemplate {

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
     * Boxed Integer that stays null when missing. Nothing here sorts by it, so the list stays in
     * JSON array order unless a caller sorts it, and a comparator must handle null before
     * unboxing.
     */
    @SerializedName("orderNumber")
    @Expose
    private Integer orderNumber;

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

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

}
