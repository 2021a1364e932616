/*
 * Formats a file's length as a short, human-readable size through the application context.
 */
package com.taldavel.treserva.utils;

import android.text.format.Formatter;

import com.taldavel.treserva.application.TreservaApplication;

import java.io.File;

public class FileUtils {
  public static String getFileSize(File file) {
    return Formatter.formatShortFileSize(TreservaApplication.getContext(), file.length());
  }
}
