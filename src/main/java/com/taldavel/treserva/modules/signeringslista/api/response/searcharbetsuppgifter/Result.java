/*
 * One group of search rows as read by Gson: a name value under "EnhetName" and the LstPerson rows
 * under "lstPerson", exposed by plain accessors.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("EnhetName")
    @Expose
    private String enhetName;
    /**
     * Null, not empty, when the key is absent; the getter returns this same list.
     */
    @SerializedName("lstPerson")
    @Expose
    private List<LstPerson> lstPerson = null;

    public String getEnhetName() {
        return enhetName;
    }

    public void setEnhetName(String enhetName) {
        this.enhetName = enhetName;
    }

    public List<LstPerson> getLstPerson() {
        return lstPerson;
    }

    public void setLstPerson(List<LstPerson> lstPerson) {
        this.lstPerson = lstPerson;
    }

}
