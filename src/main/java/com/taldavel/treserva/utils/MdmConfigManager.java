/*
 * Reads the server URL from the app's managed configuration restrictions and adds a trailing slash
 * so that paths can be appended to it.
 */
package com.taldavel.treserva.utils;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.taldavel.treserva.application.TreservaApplication;

public class MdmConfigManager {
  private static final String TRESERVA_URL_KEY = "treservaURL";

  private static final String DEFAULT_URL = "";

  private MdmConfigManager() {
  }

  /**
   * Obtains the MDM configured server url.
   *
   * @return the configured url, ending with '/' when it is not empty
   */
  public static String getTreservaUrl() {
    Context context = TreservaApplication.getContext();
    RestrictionsManager restrictionsMgr =
        (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
    Bundle appRestrictions = restrictionsMgr.getApplicationRestrictions();
    // A missing key falls back to the empty default, and surrounding whitespace is trimmed before
    // the slash check.
    String treservaUrl = appRestrictions.getString(TRESERVA_URL_KEY, DEFAULT_URL).trim();
    if (treservaUrl.trim().length() > 0 && treservaUrl.charAt(treservaUrl.length() - 1) != '/') {
      treservaUrl += '/';
    }
    return treservaUrl;
  }
}
