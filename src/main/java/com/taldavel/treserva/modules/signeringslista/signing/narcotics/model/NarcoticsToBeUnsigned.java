/*
 * Holds one narcotics unsign entry that Gson maps to and from JSON through the SerializedName
 * keys; it has plain getters and setters and no logic of its own. The @Expose marks only matter
 * when the Gson instance is built to exclude fields that lack them.
 */
package com.taldavel.treserva.modules.signeringslista.signing.narcotics.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NarcoticsToBeUnsigned {
    @SerializedName("RowId")
    @Expose
    private String rowId;
    @SerializedName("ActionId")
    @Expose
    private String actionId;
    /**
     * Added and Balance are primitive floats, so a missing JSON value leaves them at 0 rather than
     * null.
     */
    @SerializedName("Added")
    @Expose
    private float added;
    @SerializedName("Balance")
    @Expose
    private float balance;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("Anmarkningid")
    @Expose
    private String anmarkningid;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a string, a
     * number or null, and readers must check its type before use.
     */
    @SerializedName("UnsignedTime")
    @Expose
    private Object unsignedTime;
    @SerializedName("PersonNr")
    @Expose
    private String personNr;
    @SerializedName("OrganisationId")
    @Expose
    private String organisationId;

    public String getPersonNr() {
        return personNr;
    }

    public void setPersonNr(String personNr) {
        this.personNr = personNr;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public Object getUnsignedTime() {
        return unsignedTime;
    }

    public void setUnsignedTime(Object unsignedTime) {
        this.unsignedTime = unsignedTime;
    }

    public float getAdded() {
        return added;
    }

    public void setAdded(float added) {
        this.added = added;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAnmarkningid() {
        return anmarkningid;
    }

    public void setAnmarkningid(String anmarkningid) {
        this.anmarkningid = anmarkningid;
    }
}
