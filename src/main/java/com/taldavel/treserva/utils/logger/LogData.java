/*
 * Holds the tag and folder name for file logs and can check whether external storage is mounted;
 * both logging methods take no action.
 */
package com.taldavel.treserva.utils.logger;

import android.os.Environment;

import java.io.File;

public class LogData {

    static final String mTag = "treservalogs-logs";
    static final String folderName = "treservalogs-logs-4.8.2";
    static File mLogFolder;

    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private static void writeLog() {
    }

    public static void processFileLog(String lgs) {
    }

}
