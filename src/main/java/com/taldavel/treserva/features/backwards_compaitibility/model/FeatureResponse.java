/*
 * Top-level reply of the features list: Gson fills features from the "features" key and leaves it
 * null when that key is absent.
 */
package com.taldavel.treserva.features.backwards_compaitibility.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatureResponse {

    @SerializedName("features")
    @Expose
    private List<Feature> features = null;

    public List<Feature> getFeatures() {
        return features;
    }

}
