/*
 * Names the tags for network, screen and value logging; info ignores its arguments.
 */
package com.taldavel.treserva.utils.logger;

public class LogInApp {

    public static final String VOLLEY_TAG = "volleyNetwork";
    public static final String SCREEN_TAG = "screenName";
    public static final String LOGGER_TAG = "log_values";

    public static void info(String tagName, String message) {
    }
}
