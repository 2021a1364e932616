package com.taldavel.treserva.features.backwards_compaitibility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the bundled features.json: a feature name and the backend version range in which
 * it is on. A missing bound is null until Features fills in its default.
 */
public class Feature {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("minVersion")
    @Expose
    private String minVersion;
    @SerializedName("maxVersion")
    @Expose
    private String maxVersion;

    public String getName() {
        return name;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

}
