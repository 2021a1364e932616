/*
 * Ties a verksamhet's ID and name to its DeviationItem as one Gson-parsed entry. The nested
 * DeviationItem is a non-transient field, so it must also be Serializable for this object to be
 * serialized into a Bundle.
 */
package com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersamhetDeviationItemNative implements Serializable {

    @SerializedName("VerksamhetID")
    @Expose
    private String verksamhetID;
    @SerializedName("VerksamhetName")
    @Expose
    private String verksamhetName;
    @SerializedName("DeviationItem")
    @Expose
    private DeviationItem deviationItem;

    public String getVerksamhetID() {
        return verksamhetID;
    }

    public String getVerksamhetName() {
        return verksamhetName;
    }

    public DeviationItem getDeviationItem() {
        return deviationItem;
    }

}
