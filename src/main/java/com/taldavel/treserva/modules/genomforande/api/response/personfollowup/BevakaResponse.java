/*
 * Holds a response that Gson maps from the JSON keys isSuccess, genGFAllmForm, updatedList and
 * cancreatebevaka, with one getter and setter pair per field. The two flags are boxed Booleans, so
 * an absent key yields null rather than false, and callers must check for null before unboxing.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personfollowup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BevakaResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("genGFAllmForm")
    @Expose
    private String genGFAllmForm;
    /**
     * Starts null and stays null when the JSON lacks updatedList, while an empty JSON array gives
     * an empty list instead.
     */
    @SerializedName("updatedList")
    @Expose
    private List<UpdatedList> updatedList = null;
    @SerializedName("cancreatebevaka")
    @Expose
    private Boolean cancreatebevaka;

    /**
     * 
     * @return
     *     The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * 
     * @param isSuccess
     *     The isSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * 
     * @return
     *     The genGFAllmForm
     */
    public String getGenGFAllmForm() {
        return genGFAllmForm;
    }

    /**
     * 
     * @param genGFAllmForm
     *     The genGFAllmForm
     */
    public void setGenGFAllmForm(String genGFAllmForm) {
        this.genGFAllmForm = genGFAllmForm;
    }

    /**
     * 
     * @return
     *     The updatedList
     */
    public List<UpdatedList> getUpdatedList() {
        // Returns the stored list itself, so changes the caller makes show up in this response.
        return updatedList;
    }

    /**
     * 
     * @param updatedList
     *     The updatedList
     */
    public void setUpdatedList(List<UpdatedList> updatedList) {
        // Keeps the passed list reference rather than a copy.
        this.updatedList = updatedList;
    }

    /**
     * 
     * @return
     *     The cancreatebevaka
     */
    public Boolean getCancreatebevaka() {
        return cancreatebevaka;
    }

    /**
     * 
     * @param cancreatebevaka
     *     The cancreatebevaka
     */
    public void setCancreatebevaka(Boolean cancreatebevaka) {
        this.cancreatebevaka = cancreatebevaka;
    }

}
