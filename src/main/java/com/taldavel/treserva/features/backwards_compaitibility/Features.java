/*
 * Decides which optional features to enable for the back-end version the app talks to.
 * initializeVersion normalizes the version string, loadFeatureList parses a bundled JSON asset of
 * features with optional minimum and maximum versions, and getAvailableFeatures keeps the names
 * whose inclusive range holds that version. The kept names sit in a static list that
 * isFeatureEnabled reads, so every query answers false until initializeVersion has run. All entry
 * points are static and synchronized on the class.
 */
package com.taldavel.treserva.features.backwards_compaitibility;

import android.util.Log;

import com.taldavel.treserva.features.backwards_compaitibility.model.Feature;
import com.taldavel.treserva.features.backwards_compaitibility.model.FeatureResponse;
import com.taldavel.treserva.features.demo.Demo;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.g00fy2.versioncompare.Version;

import java.util.ArrayList;
import java.util.List;

public class Features {
    private static final String TAG = "Features";
    private final static String FEATURE_LIST_JSON_PATH = "offlinejson/backward_compaitibility/features.json";

    private static Features mFeatures;
    private static List<String> mEnabledFeatureList;
    private static String PREDEFINE_INITIAL_VERSION = "4.0.0";

    public static synchronized void initializeVersion(String backEndVersion) {
        mFeatures = new Features();

        // Strips a ".test" marker, which leaves the current "4.0.0" unchanged.
        if (PREDEFINE_INITIAL_VERSION.contains(".test")) {
            PREDEFINE_INITIAL_VERSION = PREDEFINE_INITIAL_VERSION.replace(".test", "");
        }

        String featureVersion = PREDEFINE_INITIAL_VERSION;
        if (CheckUtils.isNull(backEndVersion)) {
            featureVersion = PREDEFINE_INITIAL_VERSION;
        } else if (backEndVersion.equalsIgnoreCase("demo")) {
            featureVersion = PREDEFINE_INITIAL_VERSION;
        } else if (backEndVersion.equalsIgnoreCase("1.0.0.0")) {
            featureVersion = PREDEFINE_INITIAL_VERSION;
        } else {
            featureVersion = validateBackEndVersion(backEndVersion);  // falls back to the parsed prefix, or the initial version if nothing parses
        }
        Log.d(TAG, "initializeVersion: " + featureVersion);
        loadFeatureList(featureVersion);
    }


    public static synchronized void initializeVersion() {
        initializeVersion(PREDEFINE_INITIAL_VERSION);
    }

    private static synchronized String validateBackEndVersion(final String backEndVersion) {
        StringBuilder finalVersion = new StringBuilder();
        String[] versionArray = backEndVersion.split("\\.");

        try {
            for (String version : versionArray) {
                finalVersion.append(Integer.parseInt(version));
                finalVersion.append(".");
            }
            if (finalVersion.toString().endsWith(".")) {
                finalVersion.append("0");
            }
        } catch (Exception e) {
            if (finalVersion.length() >= 1) {
                return finalVersion.toString();
            } else {
                return PREDEFINE_INITIAL_VERSION;
            }
        }

        return finalVersion.toString();
    }

    public static synchronized boolean isFeatureEnabled(final Names featureName) {
        if (CheckUtils.isNull(mEnabledFeatureList)) {
            return false;
        }
        // Matches on the enum constant's name, so feature names in the JSON must spell the
        // constants exactly, case included.
        return mEnabledFeatureList.contains(featureName.toString());
    }

    private static synchronized void loadFeatureList(final String backEndVersion) {
        Gson gson = new GsonBuilder().create();
        String featureListJson  = Demo.loadJsonFromAsset(FEATURE_LIST_JSON_PATH);
        FeatureResponse featureResponse = gson.fromJson(featureListJson, FeatureResponse.class);
        getAvailableFeatures(featureResponse.getFeatures(), backEndVersion);
    }

    private static synchronized void getAvailableFeatures(final List<Feature> featureList, final String backEndVersion) {
        final List<String> enabledFeatureList = new ArrayList<>();
        for (final Feature feature : featureList) {
            if (processFeature(feature, backEndVersion)) {
                enabledFeatureList.add(feature.getName());
            }
        }
        mEnabledFeatureList = enabledFeatureList;
    }

    private static synchronized boolean processFeature(final Feature feature, final String backEndVersion) {
        // Missing bounds are written into the Feature object itself. A missing maximum becomes the
        // current version, so the upper check passes by equality.
        if (CheckUtils.isNull(feature.getMinVersion())) {
            feature.setMinVersion(PREDEFINE_INITIAL_VERSION);
        }

        if (CheckUtils.isNull(feature.getMaxVersion())) {
            feature.setMaxVersion(backEndVersion);
        }
        boolean isFeatureEnabledForCurrentBackEndVersion;
        final Version backEndVersionComparator = new Version(backEndVersion);

        boolean matchesMinVersion = backEndVersionComparator.isEqual(feature.getMinVersion()) || backEndVersionComparator.isHigherThan(feature.getMinVersion());
        boolean matchesMaxVersion = backEndVersionComparator.isEqual(feature.getMaxVersion()) || backEndVersionComparator.isLowerThan(feature.getMaxVersion());

        isFeatureEnabledForCurrentBackEndVersion = matchesMinVersion && matchesMaxVersion;
        Log.d(TAG, "processFeature: "+feature.getName()+":"+isFeatureEnabledForCurrentBackEndVersion);
        return isFeatureEnabledForCurrentBackEndVersion;
    }

    public enum Names {
        BISTANDSHANDLAGGARE_AS_STRING,
        BISTANDSHANDLAGGARE_AS_LIST,
        NYCKELNUMBER_AS_STRING,
        NYCKELNUMBER_AS_LIST,
        SCANNING_MULTI,
        MATVARDE_APP,
        SOK_DOCUMENT,
        JOURNAL_ENHET_VERKSAMHET_V1,
        JOURNAL_ENHET_VERKSAMHET_V2,
        NON_NARCOTICS_UNSIGN_PERMISSION,
        NARCOTICS_UNSIGN_PERMISSION,
        ADMIN_NEW_BUTTON,
        VIDBEHOV_NEW_UI,
        VIDBEHOV_24HOURS_FILTER,
        SHOW_VIKTIGT_ATT_VETA
    }

    public static synchronized void clearAll(){
        // After this, isFeatureEnabled returns false for every name until initializeVersion runs
        // again.
        mEnabledFeatureList = null;
        mFeatures = null;
    }
}
