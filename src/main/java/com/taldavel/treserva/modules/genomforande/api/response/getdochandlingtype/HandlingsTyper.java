/*
 * Gson data holder for one element of the "HandlingsTyper" array inside ObjDetails. Gson fills
 * each field from the JSON key named in its @SerializedName and matches that key exactly, case
 * included. A field whose key is absent stays null.
 */
package com.taldavel.treserva.modules.genomforande.api.response.getdochandlingtype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HandlingsTyper {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON value: a string stays a
     * String, a number becomes a Double, an object becomes a map, and null stays null. Callers
     * must check the type before casting.
     */
    @SerializedName("ToDate")
    @Expose
    private Object toDate;
    @SerializedName("ForkLaring")
    @Expose
    private String forkLaring;
    /**
     * This field and the two below use wrapper Booleans, so a missing key stays null instead of
     * becoming false. Unboxing a null into a primitive boolean throws NullPointerException.
     */
    @SerializedName("Inkommen")
    @Expose
    private Boolean inkommen;
    @SerializedName("Upratta")
    @Expose
    private Boolean upratta;
    @SerializedName("ImpUpratta")
    @Expose
    private Boolean impUpratta;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getToDate() {
        return toDate;
    }

    public void setToDate(Object toDate) {
        this.toDate = toDate;
    }

    public String getForkLaring() {
        return forkLaring;
    }

    public void setForkLaring(String forkLaring) {
        this.forkLaring = forkLaring;
    }

    public Boolean getInkommen() {
        return inkommen;
    }

    public void setInkommen(Boolean inkommen) {
        this.inkommen = inkommen;
    }

    public Boolean getUpratta() {
        return upratta;
    }

    public void setUpratta(Boolean upratta) {
        this.upratta = upratta;
    }

    public Boolean getImpUpratta() {
        return impUpratta;
    }

    public void setImpUpratta(Boolean impUpratta) {
        this.impUpratta = impUpratta;
    }

}
