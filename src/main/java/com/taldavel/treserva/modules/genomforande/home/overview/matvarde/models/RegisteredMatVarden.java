package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One kind of measurement the person can have registered, with its range, unit and the format
 * an entered value must match.
 */
public class RegisteredMatVarden {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Unit")
    @Expose
    private String unit;
    @SerializedName("MinRange")
    @Expose
    private String minRange;
    @SerializedName("MaxRange")
    @Expose
    private String maxRange;
    @SerializedName("Format")
    @Expose
    private Format format;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }

    public String getMinRange() {
        return minRange;
    }

    public String getMaxRange() {
        return maxRange;
    }

    public Format getFormat() {
        return format;
    }

}
