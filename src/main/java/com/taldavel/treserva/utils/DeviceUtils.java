/*
 * Decides whether the device looks rooted and builds a display name from the build's manufacturer
 * and model. isDeviceRooted first returns false whenever a debugger is attached, then returns true
 * for builds whose tags contain test-keys, and otherwise checks a fixed list of su paths before
 * running which for su. An IOException from starting that process is logged and counts as not
 * rooted. The device name goes through capitalize, which upper-cases the first letter of each
 * word.
 */
package com.taldavel.treserva.utils;

import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtils {
  
  private static final String EXCEPTION_TAG = "Rooted Device Exception";
  private static final String TEST_BUILD_TAG = "test-keys";
  private static final String SUPER_USER_APK = "/system/app/Superuser.apk";
  private static final String SBIN_SU = "/sbin/su";
  private static final String BIN_SU = "/system/bin/su";
  private static final String XBIN_SU = "/system/xbin/su";
  private static final String XBIN_WHICH = "/system/xbin/which";
  private static final String SU = "SU";
  private static final String LOCAL_XBIN_SU = "/data/local/xbin/su";
  private static final String LOCAL_BIN_SU = "/data/local/bin/su";
  private static final String SD_XBIN_SU = "/system/sd/xbin/su";
  private static final String FAIL_SAFE_SU = "/system/bin/failsafe/su";
  private static final String LOCAL_SU = "/data/local/su";
  private static final String SU_BIN_SU = "/su/bin/su";

  private DeviceUtils() {
  }

  /**
   * Checks whether device is rooted.
   *
   * @return <code>true</code> if device is rooted, <code>false</code> otherwise.
   */
  public static boolean isDeviceRooted() {
    // The debugger check comes before every other check, so a rooted device being debugged still
    // reports false.
    if (Debug.isDebuggerConnected()) {
      return false;
    }
    final String tags = Build.TAGS;
    if (!CheckUtils.isNull(tags) && tags.contains(TEST_BUILD_TAG)) {
      return true;
    }
    try {
      // The short-circuit means the external process is only started when none of the listed su or
      // Superuser paths exists.
      return checkSUFileExists() || checkXBinWhichSUCommand();
    } catch (IOException e) {
      Log.d(EXCEPTION_TAG, e.getLocalizedMessage());
    }
    return false;
  }

  private static boolean checkSUFileExists() {
    File file;
    final String pathList[] = {SUPER_USER_APK, SBIN_SU, BIN_SU,
        XBIN_SU, LOCAL_XBIN_SU, LOCAL_BIN_SU, SD_XBIN_SU, FAIL_SAFE_SU,
        LOCAL_SU, SU_BIN_SU};
    for (String path : pathList) {
      file = new File(path);
      // The first path that exists ends the scan; an empty result from every path falls through to
      // false.
      if (file.exists()) {
        return true;
      }
    }
    return false;
  }

  private static boolean checkXBinWhichSUCommand() throws IOException {
    // Any non-null first line of output counts as found, whatever it says; no output gives null
    // and therefore false.
    Process process = Runtime.getRuntime().exec(new String[]{XBIN_WHICH, SU});
    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
    try {
      final String line = reader.readLine();
      return !CheckUtils.isNull(line);
    } catch (IOException exception) {
      Log.d(EXCEPTION_TAG, exception.getLocalizedMessage());
    } finally {
      if (!CheckUtils.isNull(process)) {
        // The finally block destroys the process on every exit, including the early return with
        // the read result.
        process.destroy();
      }
    }
    return false;
  }
  
  /**
   * Obtains device name
   *
   * @return Device mf and model.
   */
  public static String getDeviceName() {
    final String manufacturer = Build.MANUFACTURER;
    final String model = Build.MODEL;
    // The match is case-sensitive: manufacturer "Google" with model "Google Pixel" gives "Google
    // Pixel", while "samsung" with "SM-G960F" gives "Samsung SM-G960F".
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  private static String capitalize(final String line) {
    if (TextUtils.isEmpty(line)) {
      return line;
    }
    final char[] arr = line.toCharArray();
    boolean capitalizeNext = true;

    final StringBuilder phrase = new StringBuilder();
    for (final char c : arr) {
      // capitalizeNext stays true across characters that are neither letters nor whitespace, so
      // "1abc x" becomes "1Abc X"; letters are never lowered.
      if (capitalizeNext && Character.isLetter(c)) {
        phrase.append(Character.toUpperCase(c));
        capitalizeNext = false;
        continue;
      } else if (Character.isWhitespace(c)) {
        capitalizeNext = true;
      }
      phrase.append(c);
    }

    return phrase.toString();
  }
}
