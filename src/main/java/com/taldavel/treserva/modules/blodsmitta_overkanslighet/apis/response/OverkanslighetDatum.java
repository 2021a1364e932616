/*
 * One hypersensitivity record from the OverkanslighetData list, with each property mapped by Gson
 * from the capitalised key in its annotation. The fragment hands a list of these to
 * BlodSmittaOverkanslighetAdapter.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverkanslighetDatum {

    @Expose
    @SerializedName("Overkanslighet")
    private String overkanslighet;
    /**
     * GiltigFrom and RegistrationDatum are kept as the raw strings from the JSON. Nothing here
     * parses or checks them, and a missing key leaves the field null.
     */
    @Expose
    @SerializedName("GiltigFrom")
    private String giltigFrom;
    @Expose
    @SerializedName("Notering")
    private String notering;
    @Expose
    @SerializedName("UppgiftLamnare")
    private String uppgiftLamnare;
    @Expose
    @SerializedName("RegistrationDatum")
    private String registrationDatum;

    public String getOverkanslighet() {
        return overkanslighet;
    }

    public void setOverkanslighet(String overkanslighet) {
        this.overkanslighet = overkanslighet;
    }

    public String getGiltigFrom() {
        return giltigFrom;
    }

    public void setGiltigFrom(String giltigFrom) {
        this.giltigFrom = giltigFrom;
    }

    public String getNotering() {
        return notering;
    }

    public void setNotering(String notering) {
        this.notering = notering;
    }

    public String getUppgiftLamnare() {
        return uppgiftLamnare;
    }

    public void setUppgiftLamnare(String uppgiftLamnare) {
        this.uppgiftLamnare = uppgiftLamnare;
    }

    public String getRegistrationDatum() {
        return registrationDatum;
    }

    public void setRegistrationDatum(String registrationDatum) {
        this.registrationDatum = registrationDatum;
    }

}
