/*
 * Gson mapping of one daily-log response: four plain strings plus two nested lists, Rubrik entries
 * and AuthorizationList entries, each decoded into its own class. The getters return the stored
 * list objects themselves. Any change a caller makes through them therefore shows up in this
 * response object.
 */
package com.taldavel.treserva.modules.genomforande.api.response.persondailylog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonDailyLogResponse {

    /**
     * The date stays a plain string exactly as received, and nothing here parses it.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("DailyLogType")
    @Expose
    private String dailyLogType;
    @SerializedName("Enhet")
    @Expose
    private String enhet;
    @SerializedName("Verkshamhet")
    @Expose
    private String verkshamhet;
    /**
     * With no initializer the field defaults to null. A response without "Rubriks" therefore
     * returns null from getRubriks, and callers must check before iterating.
     */
    @SerializedName("Rubriks")
    @Expose
    private List<Rubrik> rubriks;

    /**
     * The same rule holds here: if the key is absent, the field stays null.
     */
    @SerializedName("AuthorizationList")
    @Expose
    private List<AuthorizationList> authorizationList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDailyLogType() {
        return dailyLogType;
    }

    public void setDailyLogType(String dailyLogType) {
        this.dailyLogType = dailyLogType;
    }

    public String getEnhet() {
        return enhet;
    }

    public void setEnhet(String enhet) {
        this.enhet = enhet;
    }

    public String getVerkshamhet() {
        return verkshamhet;
    }

    public void setVerkshamhet(String verkshamhet) {
        this.verkshamhet = verkshamhet;
    }

    public List<Rubrik> getRubriks() {
        return rubriks;
    }

    public void setRubriks(List<Rubrik> rubriks) {
        this.rubriks = rubriks;
    }

    public List<AuthorizationList> getAuthorizationList() {
        return authorizationList;
    }

    public void setAuthorizationList(List<AuthorizationList> authorizationList) {
        this.authorizationList = authorizationList;
    }

}
