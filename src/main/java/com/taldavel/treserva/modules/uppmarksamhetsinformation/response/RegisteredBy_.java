/*
 * Gson model for who registered a single attention note, referenced from AttentionNote. It has the
 * same JSON keys and field types as RegisteredBy, so the note-level and entry-level registrants
 * deserialize alike. Each field copies one key as received.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredBy_ {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Declared as Object, so Gson keeps the raw JSON value: a String, a Double for numbers, a map
     * for objects, or null when absent.
     */
    @SerializedName("loginName")
    @Expose
    private Object loginName;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("careGiver")
    @Expose
    private String careGiver;
    /**
     * Registration and sign times are kept as unparsed strings in whatever format the server
     * sends.
     */
    @SerializedName("registrationTime")
    @Expose
    private String registrationTime;
    @SerializedName("signTime")
    @Expose
    private String signTime;
    /**
     * Boxed Boolean that is null when the JSON has no "signed" key; check before unboxing.
     */
    @SerializedName("signed")
    @Expose
    private Boolean signed;

    public Boolean getSigned() {
        return signed;
    }

    public void setSigned(Boolean signed) {
        this.signed = signed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getLoginName() {
        return loginName;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCareGiver() {
        return careGiver;
    }

    public void setCareGiver(String careGiver) {
        this.careGiver = careGiver;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

}
