/*
 * Maps a JSON object whose only read key is "142", holding a list of strings. Gson ignores any
 * other key.
 */
package com.taldavel.treserva.modules.genomforande.api.response.personjournaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RubrikList {

    @SerializedName("142")
    @Expose
    private List<String> _142 = null;

    public List<String> get142() {
        return _142;
    }

    public void set142(List<String> _142) {
        this._142 = _142;
    }

}
