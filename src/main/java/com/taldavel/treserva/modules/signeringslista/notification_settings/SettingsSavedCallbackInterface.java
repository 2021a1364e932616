/*
 * Lets SettingsFragment notify its listener after the unit settings are saved.
 */
package com.taldavel.treserva.modules.signeringslista.notification_settings;

/**
 * Fragment listener interface
 * */
public interface SettingsSavedCallbackInterface {
    void settingsUpdateCallback();
}
