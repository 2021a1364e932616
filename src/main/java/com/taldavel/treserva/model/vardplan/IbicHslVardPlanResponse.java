/*
 * Wraps the reply's "Result" object, which Gson leaves null when the key is missing.
 */
package com.taldavel.treserva.model.vardplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IbicHslVardPlanResponse {

    @SerializedName("Result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
