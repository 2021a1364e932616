/*
 * Gson mapping of an object that carries three arrays: VardPlanList entries, VardPlanEnhetList
 * entries that pair a VardPlanId with an EnhetId, and Predefinedphrase entries. The
 * Predefinedphrase class is reused from the personjournaldetails package.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personcareplanuppfoljning;

import com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails.Predefinedphrase;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjList {

    @SerializedName("VardPlanList")
    @Expose
    private List<VardPlanList> vardPlanList = null;
    /**
     * Each element names its plan by a VardPlanId string. Linking it to a VardPlanList entry
     * therefore means comparing that string with the entry's ID, and nothing here checks that the
     * two ids match.
     */
    @SerializedName("VardPlanEnhetList")
    @Expose
    private List<VardPlanEnhetList> vardPlanEnhetList = null;
    /**
     * All three lists stay null when their key is absent, because the initializer is null and Gson
     * assigns only the keys present in the JSON.
     */
    @SerializedName("Predefinedphrases")
    @Expose
    private List<Predefinedphrase> predefinedphrases = null;

    public List<VardPlanList> getVardPlanList() {
        return vardPlanList;
    }

    public void setVardPlanList(List<VardPlanList> vardPlanList) {
        this.vardPlanList = vardPlanList;
    }

    public List<VardPlanEnhetList> getVardPlanEnhetList() {
        return vardPlanEnhetList;
    }

    public void setVardPlanEnhetList(List<VardPlanEnhetList> vardPlanEnhetList) {
        this.vardPlanEnhetList = vardPlanEnhetList;
    }

    public List<Predefinedphrase> getPredefinedphrases() {
        return predefinedphrases;
    }

    public void setPredefinedphrases(List<Predefinedphrase> predefinedphrases) {
        this.predefinedphrases = predefinedphrases;
    }

}
