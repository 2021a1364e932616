/*
 * Holds one suspension period from a search-person reply as Gson reads it: the start and end each
 * come as separate date and time strings, plus a reason, all kept unparsed.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.searchperson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pause in the person's tasks. Serializable because LstPerson, which holds it, goes into a
 * Bundle.
 */
public class TemporarySuspension implements Serializable {

    /**
     * There are no setters, so only Gson fills these fields, from the capitalised keys; a key
     * missing from the reply leaves its field null.
     */
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("FromTime")
    @Expose
    private String fromTime;
    @SerializedName("ToDate")
    @Expose
    private String toDate;
    @SerializedName("ToTime")
    @Expose
    private String toTime;
    @SerializedName("Reason")
    @Expose
    private String reason;

    public String getFromDate() {
        return fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToDate() {
        return toDate;
    }

    public String getToTime() {
        return toTime;
    }

    public String getReason() {
        return reason;
    }

}
