/*
 * Pairs a template id with its display name, both filled by Gson from JSON. With only getters, the
 * values stay as parsed after deserialization.
 */
package com.taldavel.treserva.modules.genomforande.api.response.dailylogdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplateType {

    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("templateName")
    @Expose
    private String templateName;

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

}
