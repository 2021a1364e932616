package com.taldavel.treserva.modules.skyddad;

import android.widget.TextView;

import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

public class SkyddadUtils {

    public static final String SKYDDAD_FirstName = "Skyddad";
    /**
     * The leading space is added after the lock, so maskName produces SKYDDAD followed by "
     * Skyddad".
     */
    public static final String SKYDDAD_LastName = " Skyddad";

    // Lock icon surrounded by spaces
    public static final String SKYDDAD = " \uD83D\uDD12 ";

    /**
     * iSkyddad detects masked values by this tag, and maskIfSkyddadPersonID is what inserts it.
     */
    private static final String SKYDDAD_TAG = "****";   // Tag marking data that has been masked

    /**
     * Shows the name; if the person is protected, the "(skyddad)" marker is removed and the name is prefixed with the lock icon.
     */
    public static void maskIfSkyddadPersonName(boolean mIsSigneringslistaSkyddadPerson, String mPersonName, TextView mTxtHeader) {
        if (mIsSigneringslistaSkyddadPerson) {
            if (mPersonName.contains("(skyddad)")) {
                // replace removes every occurrence of the marker. The result is parsed as HTML, so
                // markup in the name is interpreted.
                mPersonName = mPersonName.replace("(skyddad)", "");
            }
            mPersonName = SKYDDAD + mPersonName;
            mTxtHeader.setText(ViewUtils.fromHtml(mPersonName));
        } else {
            mTxtHeader.setText(ViewUtils.fromHtml(mPersonName));
        }
    }

    /**
     * Masks the person ID if the person is protected: keeps the first five characters followed by "****_****".
     */
    public static String maskIfSkyddadPersonID( boolean mIsSigneringslistaSkyddadPerson, String mPersonId) {
        if (mIsSigneringslistaSkyddadPerson) {
            // Example: "ABCDE12345" becomes "ABCDE****_****". A protected ID must be non-null and
            // at least five characters long, or substring throws.
            mPersonId = mPersonId.substring(0, 5) + SKYDDAD_TAG + "_" + SKYDDAD_TAG;
        }
        return mPersonId;
    }

    /**
     * Resolves name and protection flag from the entry point and shows the name, masked if the person is protected.
     */
    public static void maskIfSkyddadPersonName(TextView mTxtHeader, String mPersonName, String entryPoint) {
        boolean mIsSigneringslistaSkyddadPerson = false;       // Is this person a skyddad-person and sensitive data is to be hidden?
        // entryPoint must not be null. An unknown entry point leaves the flag false and shows the
        // given name unmasked.
        switch (entryPoint) {
            case "genomforande":
                mIsSigneringslistaSkyddadPerson = BrukareInfo.getInstance().getBrukare().isSkyddadPerson();
                // For "genomforande" the passed name is ignored and the current brukare's name is
                // used instead.
                mPersonName = BrukareInfo.getInstance().getBrukare().getPersonName();
                break;
            case "signeringslista":
                mIsSigneringslistaSkyddadPerson = BrukareInfo.getInstance().ismIsSigneringslistaSkyddadPerson();
                break;
        }
        maskIfSkyddadPersonName(mIsSigneringslistaSkyddadPerson, mPersonName, mTxtHeader);
    }

    /** Checks whether the given data has been masked.
     * @param dataField A data value (ID, name or similar)
     * @return boolean True if the value contains the mask tag
     */

    public static boolean iSkyddad(String dataField) {
        // Values that CheckUtils treats as null are never reported as masked.
        if (CheckUtils.isNull(dataField)) {
            return false;
        }
        return dataField.contains(SKYDDAD_TAG);
    }

    /** Returns the lock icon followed by "Skyddad" for a protected person, otherwise the name unchanged.
     * @param isSecret True if the person is protected
     * @return String The name to display
     */
    public static String maskName(boolean isSecret, String unmaskedName) {
        String maskedName;
        if (isSecret) {
            // When isSecret is true the real name is not used at all.
            maskedName = SKYDDAD + SKYDDAD_LastName;
        } else {
            maskedName = unmaskedName;
        }
        return maskedName;
    }
}
