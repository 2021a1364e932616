/*
 * Groups the narcotics data of one signing row: two same-shaped value blocks, NarcoTillFordValues
 * and NarcoAdminValues, plus two signed counts. SigneringsListItem holds it under the NarcoValues
 * key, and Gson builds the nested objects from their own annotations.
 */
package com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so it can be stored inside a serialized SigneringsListItem.
 */
public class NarcoValues implements Serializable{

    /**
     * Either block is null when its key is absent, so callers must check before reading its
     * fields.
     */
    @SerializedName("NarcoTillFordValues")
    @Expose
    private NarcoTillFordValues narcoTillFordValues;
    @SerializedName("NarcoAdminValues")
    @Expose
    private NarcoAdminValues narcoAdminValues;
    /**
     * Boxed Integer, so a missing count is null, and auto-unboxing it into an int throws
     * NullPointerException. A JSON number with a fraction fails to parse into this field.
     */
    @SerializedName("QuantitySigned")
    @Expose
    private Integer quantitySigned;
    @SerializedName("NarcoticsSigned")
    @Expose
    private Integer narcoticsSigned;

    /**
     *
     * @return
     * The narcoAdminValues
     */
    public NarcoAdminValues getNarcoAdminValues() {
        return narcoAdminValues;
    }

    /**
     *
     * @param narcoAdminValues
     * The NarcoAdminValues
     */
    public void setNarcoAdminValues(NarcoAdminValues narcoAdminValues) {
        this.narcoAdminValues = narcoAdminValues;
    }

    /**
     *
     * @return
     * The narcoTillFordValues
     */
    public NarcoTillFordValues getNarcoTillFordValues() {
        return narcoTillFordValues;
    }

    /**
     *
     * @param narcoTillFordValues
     * The NarcoTillFordValues
     */
    public void setNarcoTillFordValues(NarcoTillFordValues narcoTillFordValues) {
        this.narcoTillFordValues = narcoTillFordValues;
    }

    /**
     *
     * @return
     * The quantitySigned
     */
    public Integer getQuantitySigned() {
        return quantitySigned;
    }

    /**
     *
     * @param quantitySigned
     * The QuantitySigned
     */
    public void setQuantitySigned(Integer quantitySigned) {
        this.quantitySigned = quantitySigned;
    }

    /**
     *
     * @return
     * The narcoticsSigned
     */
    public Integer getNarcoticsSigned() {
        return narcoticsSigned;
    }

    /**
     *
     * @param narcoticsSigned
     * The NarcoticsSigned
     */
    public void setNarcoticsSigned(Integer narcoticsSigned) {
        this.narcoticsSigned = narcoticsSigned;
    }

}
