/*
 * Wraps a list of LivInsatsMap areas plus unit and flag values, all read from JSON through Gson
 * annotations.
 */
package com.taldavel.treserva.model.vardplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * Explicitly null until set, so a missing key leaves it null rather than empty.
     */
    @SerializedName("LivInsatsMap")
    @Expose
    private List<LivInsatsMap> livInsatsMap = null;
    /**
     * Typed as Object, so Gson fills elements with its generic JSON types, such as maps, lists,
     * strings and doubles, and callers must cast or convert them.
     */
    @SerializedName("GenoInsatsList")
    @Expose
    private List<Object> genoInsatsList = null;
    @SerializedName("isIbic")
    @Expose
    private Boolean isIbic;
    @SerializedName("EnhetId")
    @Expose
    private String enhetId;
    /**
     * Also typed as Object, so the value keeps whatever JSON type arrives, such as a string or
     * null.
     */
    @SerializedName("EnhetName")
    @Expose
    private Object enhetName;
    @SerializedName("pMgr")
    @Expose
    private Integer pMgr;

    public List<LivInsatsMap> getLivInsatsMap() {
        return livInsatsMap;
    }

    public void setLivInsatsMap(List<LivInsatsMap> livInsatsMap) {
        this.livInsatsMap = livInsatsMap;
    }

    public List<Object> getGenoInsatsList() {
        return genoInsatsList;
    }

    public void setGenoInsatsList(List<Object> genoInsatsList) {
        this.genoInsatsList = genoInsatsList;
    }

    public Boolean getIsIbic() {
        return isIbic;
    }

    public void setIsIbic(Boolean isIbic) {
        this.isIbic = isIbic;
    }

    public String getEnhetId() {
        return enhetId;
    }

    public void setEnhetId(String enhetId) {
        this.enhetId = enhetId;
    }

    public Object getEnhetName() {
        return enhetName;
    }

    public void setEnhetName(Object enhetName) {
        this.enhetName = enhetName;
    }

    public Integer getPMgr() {
        return pMgr;
    }

    public void setPMgr(Integer pMgr) {
        this.pMgr = pMgr;
    }
}
