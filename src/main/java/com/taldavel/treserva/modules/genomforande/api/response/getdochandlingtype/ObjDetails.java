/*
 * Gson mapping of the "objDetails" object: a flag plus a list of HandlingsTyper entries. Gson
 * decodes each list element into its own HandlingsTyper instance.
 */
package com.taldavel.treserva.modules.genomforande.api.response.getdochandlingtype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjDetails {

    @SerializedName("AllmJournalAktiverad")
    @Expose
    private Boolean allmJournalAktiverad;
    /**
     * With the explicit null initializer, getHandlingsTyper returns null rather than an empty list
     * when the key is absent. Callers must check for null before iterating.
     */
    @SerializedName("HandlingsTyper")
    @Expose
    private List<HandlingsTyper> handlingsTyper = null;

    public Boolean getAllmJournalAktiverad() {
        return allmJournalAktiverad;
    }

    public void setAllmJournalAktiverad(Boolean allmJournalAktiverad) {
        this.allmJournalAktiverad = allmJournalAktiverad;
    }

    public List<HandlingsTyper> getHandlingsTyper() {
        return handlingsTyper;
    }

    public void setHandlingsTyper(List<HandlingsTyper> handlingsTyper) {
        this.handlingsTyper = handlingsTyper;
    }

}
