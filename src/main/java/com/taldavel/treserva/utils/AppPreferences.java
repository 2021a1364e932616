package com.taldavel.treserva.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * A class to store app level preference values in the device's private storage.
 * The values can retrieved and cleared whenever needed.
 * <br>
 */

public class AppPreferences {
  /*
   Treserva Server Base URL
   */
  public static final String PREFS_TRESERVA_URL = "treservaurl";
  /*
    String for storing offline credentials salt.
  */
  public static final String PREFS_OFFLINE_SALT = "offlinesalt";
  /*
   String for storing user data.
  */
  public static final String PREFS_USER_DATA = "userdata";

  /**
   * Every key in this class lives in this one private file, so clearAllPreferences also wipes the
   * per-user saved search entries and the offline salt.
   */
  public static final String APP_PREFS = "treservaprefs";


  /**
   *
   * @return Treserva Server Base URL.
   */
  public static String getTreservaUrl() {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    // An unset value reads as an empty string rather than null, so callers test for emptiness.
    return preferences.getString(PREFS_TRESERVA_URL, "");
  }

  /**
   *
   * @param url Treserva Server Base URL
   * @return true if the value was saved
   */
  public static boolean setTreservaUrl(final String url) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(PREFS_TRESERVA_URL, url);
    // commit() writes synchronously and reports whether the write reached storage, which is what
    // the boolean result passes on.
    return editor.commit();
  }
  
  /**
   *
   * @return Salt for offline login.
   */
  public static String getOfflineSalt() {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    return preferences.getString(PREFS_OFFLINE_SALT, "");
  }
  
  /**
   *
   * @param salt Value to be saved in prefs,
   * @return true if the value was saved
   */
  public static boolean setOfflineSalt(String salt) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(PREFS_OFFLINE_SALT, salt);
    return editor.commit();
  }
  
  /**
   *
   * @param prefKey Key of the stored value
   * @return saved search params for given key from the prefs. The params are stored in a JSON
   * encrypted string format.
   */
  public static String getSavedSearchParams(final String prefKey) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    // prefKey is chosen by the caller, so saved search entries sit beside the fixed keys in the
    // same file.
    return preferences.getString(prefKey, "");
  }
  
  /**
   *
   * @param prefKey Keys to be used to store the value
   * @param params Values to be saved in prefs,
   * @return true if the value was saved
   */
  public static boolean setSavedSearchParams(final String prefKey, final String params) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(prefKey, params);
    return editor.commit();
  }
  
  /**
   *
   * @param prefKey Keys to be used for getting stored value to be cleared
   */
  public static boolean clearSavedSearchParams(final String prefKey) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // Removing a key that is not present still commits and leaves the file unchanged.
    editor.remove(prefKey);
    return editor.commit();
  }

  /**
   *
   * @param key Keys to be used to store the value
   * @param obj Object to be saved in prefs,
   * @return true if the value was saved
   */
  public static boolean saveData(String key, LoginResponse obj) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // Gson serialises a null obj as the text "null", which is how clearAllUserData empties the
    // entry.
    String json = new GsonBuilder().create().toJson(obj);
    editor.putString(key, json);
    return editor.commit();
  }

  /**
   *
   * @param key Keys to be used for retrieving saved value
   */
  public static LoginResponse fetchData(final String key) {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    Gson gson = new Gson();
    String json = preferences.getString(key, "");
    // Only the user data key is decoded; any other key returns null even when something is stored
    // under it. A missing entry gives "" and a cleared one gives "null", and Gson turns both into
    // null.
    if (key.equals(PREFS_USER_DATA)) {
      return gson.fromJson(json, LoginResponse.class);
    }
    return null;
  }
  
  /**
   * Clears the saved user data.
   */
  public static void clearAllUserData() {
    // The key stays in the file holding "null", which fetchData reads back as null.
    saveData(PREFS_USER_DATA, null);
  }
  
  /**
   * Removes every key in the app preferences file, not just user data, and commits synchronously.
   */
  public static boolean clearAllPreferences() {
    SharedPreferences preferences = TreservaApplication.getContext()
        .getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.clear();
    return editor.commit();
  }
}
