package com.taldavel.treserva.modules.login.api.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A verksamhet the user works in, with its units, as the login reply lists them.
 */
public class VerksamhetWithEnhet {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("enhetList")
    @Expose
    private List<EnhetList> enhetList = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<EnhetList> getEnhetList() {
        return enhetList;
    }

}
