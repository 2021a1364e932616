/*
 * Carries the two availability flags of the icon-status response, which Gson fills from the keys
 * named in the annotations. Both are boxed Booleans, so a missing key leaves null, and
 * BlodsmittaUtil hides the matching icon in that case.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOverkanslighetIconModel {

    @Expose
    @SerializedName("isOverkanslighetDataAvailable")
    private Boolean isOverkanslighetAvailable;
    @Expose
    @SerializedName("isBlodSmittaDataAvailable")
    private Boolean isBlodSmittaAvailable;

    public Boolean getIsBlodSmittaAvailable() {
        return isBlodSmittaAvailable;
    }

    public void setIsBlodSmittaAvailable(Boolean isBlodSmittaAvailable) {
        this.isBlodSmittaAvailable = isBlodSmittaAvailable;
    }

    public Boolean getIsOverkanslighetAvailable() {
        return isOverkanslighetAvailable;
    }

    public void setIsOverkanslighetAvailable(Boolean isOverkanslighetAvailable) {
        this.isOverkanslighetAvailable = isOverkanslighetAvailable;
    }
}
