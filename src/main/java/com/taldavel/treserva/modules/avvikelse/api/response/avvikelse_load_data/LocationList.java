/*
 * An ID and name pair from the reply, read by Gson. A missing ID is null, not zero, and the class
 * is Serializable so it fits in a Bundle.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationList implements Serializable {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;

    public Integer getID() {
        return iD;
    }

    public String getName() {
        return name;
    }

}
