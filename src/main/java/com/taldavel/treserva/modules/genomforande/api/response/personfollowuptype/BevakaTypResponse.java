/*
 * Holds a response that Gson maps from the JSON keys isSuccess, userid, bevakaTypList and
 * cancreatebevaka, with one getter and setter pair per field. Both flags are boxed Booleans that
 * are null, not false, when their key is missing, so unboxing them directly can throw
 * NullPointerException.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personfollowuptype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BevakaTypResponse {

    @SerializedName("isSuccess")
    @Expose
    private Boolean isSuccess;
    @SerializedName("userid")
    @Expose
    private String userid;
    /**
     * Null unless the JSON carries bevakaTypList, while an empty array gives an empty list, so
     * callers should tell the two apart.
     */
    @SerializedName("bevakaTypList")
    @Expose
    private List<BevakaTypList> bevakaTypList = null;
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
     *     The userid
     */
    public String getUserid() {
        return userid;
    }

    /**
     * 
     * @param userid
     *     The userid
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * 
     * @return
     *     The bevakaTypList
     */
    public List<BevakaTypList> getBevakaTypList() {
        // Hands back the stored list, not a copy, so edits by the caller change this object.
        return bevakaTypList;
    }

    /**
     * 
     * @param bevakaTypList
     *     The bevakaTypList
     */
    public void setBevakaTypList(List<BevakaTypList> bevakaTypList) {
        this.bevakaTypList = bevakaTypList;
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
