/*
 * Builds one measured value for saving. Callers set the id, date, time, value and comment, and
 * only the value can be read back. Equality and hash depend on the id alone.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One measured value to save. MatvardeAdapter keeps these in a HashSet, so two Measures of the
 * same measurement (id) count as one.
 */
public class Measure {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("MeasureDate")
    @Expose
    private String measureDate;
    @SerializedName("MeasureTime")
    @Expose
    private String measureTime;
    @SerializedName("Vard")
    @Expose
    private String vard;
    @SerializedName("Kommentar")
    @Expose
    private String kommentar;

    public void setId(String id) {
        this.id = id;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getVard() {
        return vard;
    }

    public void setVard(String vard) {
        this.vard = vard;
    }

    public void setKommentar(String kommentar) {
        this.kommentar = kommentar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test is false for null, so equals(null) returns false without a cast.
        if (!(o instanceof Measure)) return false;
        // Date, time, value and comment are ignored. For example, Measures with id "5" and vard
        // "70" and "72" are equal, so adding the second to a HashSet keeps the first and drops the
        // new value.
        return Objects.equals(id, ((Measure) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id so that equal Measures land in the same bucket. A null id hashes to
        // 0, and two Measures with null ids are equal.
        return Objects.hashCode(id);
    }

}
