package com.taldavel.treserva.modules.scanning.single_scan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's folder on the scanning server; uploaded documents get it as parent.
 */
public class FolderIdResponseModel {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

}
