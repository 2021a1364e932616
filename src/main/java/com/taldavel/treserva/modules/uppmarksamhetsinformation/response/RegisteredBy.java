/*
 * Gson model for who registered an attention entry, used by UpparksamhetInformationResponse. Each
 * field maps one JSON key of the same name. Values are stored exactly as received, with no parsing
 * or checks.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredBy {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives here, such as a String, a Double
     * for a number, a map for an object, or null.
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
     * Both time fields stay raw strings; any date parsing is left to the code that reads them.
     */
    @SerializedName("registrationTime")
    @Expose
    private String registrationTime;
    @SerializedName("signTime")
    @Expose
    private String signTime;
    /**
     * A boxed Boolean, so it is null when the key is absent and unboxing it to boolean would then
     * throw.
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
