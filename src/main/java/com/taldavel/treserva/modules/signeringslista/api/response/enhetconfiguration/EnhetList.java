/*
 * Gson model of one unit's id, name and reminder flag. isSelected is the only field with a setter,
 * so it is the one value the app changes.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One unit in the notification settings, and whether the user gets reminders from it.
 */
public class EnhetList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed, so it is null when the server leaves it out; unboxing a null here throws
     * NullPointerException.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

}
