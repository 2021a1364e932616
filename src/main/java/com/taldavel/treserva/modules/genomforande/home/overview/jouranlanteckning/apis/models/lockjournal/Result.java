/*
 * Maps one lock record from the lockjournal reply using Gson, with a getter and setter per field
 * and no logic beyond that. Ids and dates are stored exactly as received. Three fields are
 * declared as Object, so their runtime type depends on what JSON arrives, while the others have
 * fixed String, Integer or Boolean types.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning.apis.models.lockjournal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * The key is spelled "jounallockid" and must match the server's key letter for letter, because
     * Gson matches names with case and spelling intact.
     */
    @SerializedName("jounallockid")
    @Expose
    private Integer jounallockid;
    @SerializedName("dokname")
    @Expose
    private String dokname;
    /**
     * Declared as Object, so Gson builds a String, Double, Boolean, list or map from whatever JSON
     * value arrives, or null; callers must check the type before casting.
     */
    @SerializedName("dokumentname")
    @Expose
    private Object dokumentname;
    @SerializedName("doklassignNamn")
    @Expose
    private String doklassignNamn;
    @SerializedName("doklasdatum")
    @Expose
    private String doklasdatum;
    /**
     * A Boolean wrapper, so a missing key gives null, and testing it directly in an if statement
     * would throw on unboxing.
     */
    @SerializedName("islocked")
    @Expose
    private Boolean islocked;
    @SerializedName("enhetid")
    @Expose
    private Object enhetid;
    /**
     * Unlike the other keys this one starts with a capital letter, and like the other Object
     * fields its runtime type follows the incoming JSON.
     */
    @SerializedName("EnhetNyckelortList")
    @Expose
    private Object enhetNyckelortList;

    /**
     * get jounallockid
     * */
    public Integer getJounallockid() {
        return jounallockid;
    }
    /**
     * set jounallockid
     * */
    public void setJounallockid(Integer jounallockid) {
        this.jounallockid = jounallockid;
    }

    public String getDokname() {
        return dokname;
    }

    public void setDokname(String dokname) {
        this.dokname = dokname;
    }

    public Object getDokumentname() {
        return dokumentname;
    }

    public void setDokumentname(Object dokumentname) {
        this.dokumentname = dokumentname;
    }

    public String getDoklassignNamn() {
        return doklassignNamn;
    }

    public void setDoklassignNamn(String doklassignNamn) {
        this.doklassignNamn = doklassignNamn;
    }

    public String getDoklasdatum() {
        return doklasdatum;
    }

    public void setDoklasdatum(String doklasdatum) {
        this.doklasdatum = doklasdatum;
    }

    public Boolean getIslocked() {
        return islocked;
    }

    public void setIslocked(Boolean islocked) {
        this.islocked = islocked;
    }

    public Object getEnhetid() {
        return enhetid;
    }

    public void setEnhetid(Object enhetid) {
        this.enhetid = enhetid;
    }

    public Object getEnhetNyckelortList() {
        return enhetNyckelortList;
    }

    public void setEnhetNyckelortList(Object enhetNyckelortList) {
        this.enhetNyckelortList = enhetNyckelortList;
    }

}
