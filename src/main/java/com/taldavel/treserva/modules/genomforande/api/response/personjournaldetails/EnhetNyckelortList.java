/*
 * Pairs a string ID with its nested NyckelordList array. It is read by Gson as one element of
 * JournalLockDetail's EnhetNyckelortList.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnhetNyckelortList {

    @SerializedName("ID")
    @Expose
    private String iD;

    /**
     * Initialized to null, so when the JSON has no NyckelordList key the getter returns null
     * rather than an empty list. Iterate only after a null check.
     */
    @SerializedName("NyckelordList")
    @Expose
    private List<NyckelordList> nyckelordList = null;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public List<NyckelordList> getNyckelordList() {
        return nyckelordList;
    }

    public void setNyckelordList(List<NyckelordList> nyckelordList) {
        this.nyckelordList = nyckelordList;
    }

}
