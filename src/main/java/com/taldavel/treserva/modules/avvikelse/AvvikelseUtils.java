/*
 * Static helpers that read the signed-in user's stored "userdata" record from AppPreferences and
 * look up help text in a deviation load response. Each lookup catches failures and falls back to
 * false or an empty string instead of throwing.
 */
package com.taldavel.treserva.modules.avvikelse;

import java.util.List;

import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.AvvikelseLoadDataResponse;
import com.taldavel.treserva.modules.avvikelse.api.response.avvikelse_load_data.HelpTextList;
import com.taldavel.treserva.utils.AppPreferences;

public class AvvikelseUtils {
    public static final String SELECTED_ENHET = "selectedEnhet";
    public static final String SELECTED_ENHET_NAME = "selectedEnhetName";
    public static final String SELECTED_VERKSAMHET = "selectedVerksamhet";

    private static final String TRUE = "TRUE";

    private AvvikelseUtils() {
    }

    /**
     * Returns false when no "userdata" record is stored, because the NullPointerException from
     * calling a method on the missing record is caught.
     */
    public static boolean isAvikelseEnabled() {
        boolean isAvikEnabled = false;
        try {
            isAvikEnabled = AppPreferences.fetchData("userdata").getIsAvvikRegActivated();
        } catch (NullPointerException ignored) {

        }

        return isAvikEnabled;
    }

    /**
     * Returns "" only when the record is missing. If the record exists but its aktorid is null,
     * null is returned, since assigning null throws nothing.
     */
    public static String getAktorId() {
        String aktorId = "";
        try {
            aktorId = AppPreferences.fetchData("userdata").getAktorid();
        } catch (NullPointerException ignored) {

        }

        return aktorId;
    }

    public static String getUserName() {
        String userName = "";
        try {
            userName = AppPreferences.fetchData("userdata").getUsernamn();
        } catch (NullPointerException ignored) {

        }
        return userName;
    }

    /**
     * Case-insensitive, so "true", "True" and "TRUE" all give true. A null argument throws,
     * because nothing here catches it.
     */
    public static boolean isEnabled(String strValue) {
        return strValue.equalsIgnoreCase(TRUE);
    }

    /**
     * Reads help entries only from the first avvikelse type in the response. The loop scans the
     * whole list, so when several entries match the code, the last one wins. Any exception, such
     * as an empty type list or a null entry, is swallowed. If the failure comes after a match, the
     * text found so far is still returned.
     */
    public static String fetchHelpText(AvvikelseLoadDataResponse mInitialDataResponse, String helpKeyCode) {
        String strHelpText = "";
        try {
            List<HelpTextList> lstHelpList = mInitialDataResponse.getAvvikelseTypeData().get(0).getVersamhetDeviationItemNative().getDeviationItem().getHelpTextList();
            for (HelpTextList helpObj : lstHelpList) {
                if (helpObj.getKod().equalsIgnoreCase(helpKeyCode)) {
                    strHelpText = helpObj.getHelpText();
                }
            }
        } catch (Exception ignored) {

        }
        return strHelpText;
    }
}
