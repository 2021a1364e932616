/*
 * Maps one entry of ObjDetail's JournalLockDetails array: an integer jounallockid, document name
 * and date fields, an islocked flag, an enhetid string and a nested EnhetNyckelortList array. Most
 * keys here are lowercase and must stay exactly as written. Gson matches them case-sensitively,
 * and a changed key silently yields null instead of an error.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JournalLockDetail {

    @SerializedName("jounallockid")
    @Expose
    private Integer jounallockid;

    @SerializedName("dokname")
    @Expose
    private String dokname;

    /**
     * Both this and doklassignNamn are Object, so any JSON type is kept in Gson's generic form
     * (String, Double, Boolean, LinkedTreeMap or ArrayList). Casting without an instanceof check
     * can throw ClassCastException.
     */
    @SerializedName("dokumentname")
    @Expose
    private Object dokumentname;

    @SerializedName("doklassignNamn")
    @Expose
    private Object doklassignNamn;

    @SerializedName("doklasdatum")
    @Expose
    private String doklasdatum;

    /**
     * Boxed Boolean, so a missing key gives null rather than false.
     */
    @SerializedName("islocked")
    @Expose
    private Boolean islocked;

    @SerializedName("EnhetNyckelortList")
    @Expose
    private List<EnhetNyckelortList> enhetNyckelortList = null;

    @SerializedName("enhetid")
    @Expose
    private String enhetid;

    public Integer getJounallockid() {
        return jounallockid;
    }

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

    public Object getDoklassignNamn() {
        return doklassignNamn;
    }

    public void setDoklassignNamn(Object doklassignNamn) {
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

    public String getEnhetid() {
        return enhetid;
    }

    public void setEnhetid(String enhetid) {
        this.enhetid = enhetid;
    }

    public List<EnhetNyckelortList> getEnhetNyckelortList() {
        return enhetNyckelortList;
    }

    public void setEnhetNyckelortList(List<EnhetNyckelortList> enhetNyckelortList) {
        this.enhetNyckelortList = enhetNyckelortList;
    }

}
