/*
 * Describes one selectable journal: an Integer id, a name, the unit id in NewField and whether
 * keywords are required. Gson supplies every value.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One journal the note can be written in. NewField holds the journal's unit (enhet) id.
 */
public class JornalList {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("NewField")
    @Expose
    private String newField;
    /**
     * A Boolean that is null when the key is missing. A null must be handled before the value is
     * unboxed, since unboxing null throws.
     */
    @SerializedName("IsKopplNyckelordMandatory")
    @Expose
    private Boolean isKopplNyckelordMandatory;

    public Integer getID() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public String getNewField() {
        return newField;
    }

    public Boolean getIsKopplNyckelordMandatory() {
        return isKopplNyckelordMandatory;
    }

}
