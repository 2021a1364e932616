/*
 * Holds one set of permission flags for a single objectType. Gson parses the entry, and afterwards
 * objectType is fixed while each of the five flags can still be read and overwritten.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personauthorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's rights on one kind of record (objectType) of the person. The flags are null when
 * the key is missing. OverviewUtils.kt copies them from one entry to another through the setters.
 */
public class Authlist {

    /**
     * Tells which kind of record the flags below apply to. It has a getter but no setter, so
     * copying flags onto an entry keeps that entry's own type.
     */
    @SerializedName("objectType")
    @Expose
    private String objectType;
    @SerializedName("canRead")
    @Expose
    private Boolean canRead;
    @SerializedName("canCreate")
    @Expose
    private Boolean canCreate;
    @SerializedName("canUpdate")
    @Expose
    private Boolean canUpdate;
    @SerializedName("canUnLock")
    @Expose
    private Boolean canUnLock;
    /**
     * This flag is separate from canUpdate, and nothing in this class makes either one imply the
     * other.
     */
    @SerializedName("canUpdateLstForGFPlan")
    @Expose
    private Boolean canUpdateLstForGFPlan;

    public String getObjectType() {
        return objectType;
    }

    /**
     * Returns a Boolean, not a boolean, so a caller that unboxes it directly throws a
     * NullPointerException when the key was missing.
     */
    public Boolean getCanRead() {
        return canRead;
    }

    public void setCanRead(Boolean canRead) {
        this.canRead = canRead;
    }

    public Boolean getCanCreate() {
        return canCreate;
    }

    public void setCanCreate(Boolean canCreate) {
        this.canCreate = canCreate;
    }

    public Boolean getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(Boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public Boolean getCanUnLock() {
        return canUnLock;
    }

    public void setCanUnLock(Boolean canUnLock) {
        this.canUnLock = canUnLock;
    }

    public Boolean getCanUpdateLstForGFPlan() {
        return canUpdateLstForGFPlan;
    }

    public void setCanUpdateLstForGFPlan(Boolean canUpdateLstForGFPlan) {
        this.canUpdateLstForGFPlan = canUpdateLstForGFPlan;
    }

}
