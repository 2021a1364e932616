package com.taldavel.treserva.features.offline.utils;

import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.utils.AppPreferences;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * The key for every entry comes from the current user's encryption token plus one device-wide
 * salt. Both must stay unchanged for stored entries to remain readable.
 */
public class EncryptUtils {

    private static String mOfflineSalt;

    private static synchronized String getEncryptionKey() {
        return TreservaApplication.getCurrentUser().getEncryptionToken();
    }

    /**
     * Cached in memory after the first call and persisted in preferences, so keys derived in later
     * sessions match earlier ones.
     */
    private static synchronized String getOfflineSalt() {
        // Use same salt in subsequent offline sessions if available, and generate a new one if neccessary
        if (mOfflineSalt == null) {
            mOfflineSalt = AppPreferences.getOfflineSalt();

            // Stored salt empty, re-create it
            if (mOfflineSalt == null || mOfflineSalt.isEmpty()) {
                // Create a random salt for offline use
                try {
                    mOfflineSalt = AesCbcWithIntegrity.saltString(AesCbcWithIntegrity.generateSalt());
                    AppPreferences.setOfflineSalt(mOfflineSalt);
                } catch (GeneralSecurityException e) {
                    // On failure the empty value is cached for this process but not persisted, so
                    // a later process start tries to generate a salt again.
                    mOfflineSalt = "";
                }
            }
        }

        return mOfflineSalt;
    }

    public static synchronized String encryptString(final String objectJsonString) {
        String encryptedString = "";
        try {
            // Derive key from the user's encryption token and the offline salt
            AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.generateKeyFromPassword(getEncryptionKey(), getOfflineSalt());
            AesCbcWithIntegrity.CipherTextIvMac textIvMac = AesCbcWithIntegrity.encrypt(objectJsonString, key);
            encryptedString = textIvMac.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns an empty string if encryption fails.
        return encryptedString;
    }

    public static synchronized String decryptString(final String encryptedObjectJsonString) {
        String decryptedString = "";
        try {
            // Derive key from the user's encryption token and the offline salt
            AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.generateKeyFromPassword(getEncryptionKey(), getOfflineSalt());

            // Format to CipherTextIvMac class for AesCbcWithIntegrity decryption
            AesCbcWithIntegrity.CipherTextIvMac civ = new AesCbcWithIntegrity.CipherTextIvMac(encryptedObjectJsonString);

            decryptedString = AesCbcWithIntegrity.decryptString(civ, key);

        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returns an empty string if the key is wrong or the data fails the integrity check, since
        // both raise GeneralSecurityException.
        return decryptedString;
    }
}
