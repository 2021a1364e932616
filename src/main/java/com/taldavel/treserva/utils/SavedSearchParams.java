package com.taldavel.treserva.utils;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.offline.utils.EncryptUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * This class supports save/restore search parameters for particular user
 */

public class SavedSearchParams {
  
  /**
   * Combined with the user name to form one preferences key per user.
   */
  private static final String PREFS_SAVEDSEARCHID = "SavedSearchParams";
  
  /*
  Returns true if user has search parameters saved in the shared preferences
   */
  public static boolean hasSavedParams() {
      // Only checks that the entry is non-empty. It does not decrypt or validate it.
      return !AppPreferences.getSavedSearchParams(getPrefsId()).isEmpty();
  }
  
  /**
   * Stores the given search parameters encrypted for the signed in user.
   *
   * @param params search parameters to save
   */
  public static void saveParams(Map<String, String> params) {
    Gson gson = new Gson();
    // The map is stored as JSON and encrypted before it reaches the preferences file.
    String encryptedParams = EncryptUtils.encryptString(gson.toJson(params));
    AppPreferences.setSavedSearchParams(getPrefsId(), encryptedParams);
  }
  
  /**
   *
   * @return the decrypted search parameters of the signed in user, or null if none are saved
   */
  public static Map<String, String> getSavedParams() {
    String params = AppPreferences.getSavedSearchParams(getPrefsId());
    if (params.isEmpty()) {
      return null;
    } else {
      String decryptedParams = EncryptUtils.decryptString(params);
      Gson gson = new Gson();
      // The values were written from a Map<String, String>, so the untyped HashMap decode gives
      // strings back.
      Map<String, String> paramMap = gson.fromJson(decryptedParams, HashMap.class);
      return paramMap;
    }
  }
  
  /**
   * Removes search parameters associated to the signed in user from the shared preferences
   */
  public static void removeSavedParams() {
      AppPreferences.clearSavedSearchParams(getPrefsId());
  }
  
  private static String getPrefsId() {
    // Requires a signed-in user. The key has the form "SavedSearchParams_<user name>", so each
    // user on the device keeps separate parameters.
    String prefsId = PREFS_SAVEDSEARCHID + "_" + TreservaApplication.getCurrentUser().getUserName();
    return prefsId;
  }

}
