/*
 * One befattning entry with a string ID and a BefattningName. Gson fills it, and it is read
 * through getters, with no setters.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.journal_beffatning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeffatningResponseModelList {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("BefattningName")
    @Expose
    private String befattningName;

    public String getID() {
        return iD;
    }

    public String getBefattningName() {
        return befattningName;
    }

}
