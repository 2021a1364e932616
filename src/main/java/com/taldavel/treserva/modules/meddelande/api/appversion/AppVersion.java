package com.taldavel.treserva.modules.meddelande.api.appversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetTreservaVersion: the backend version that Features is set up with.
 */
public class AppVersion {

    @SerializedName("Version")
    @Expose
    private String version;

    public String getVersion() {
        return version;
    }

}
