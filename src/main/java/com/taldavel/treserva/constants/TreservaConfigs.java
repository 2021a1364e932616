/*
 * Fixes the build flavour to the global name and keeps a mutable network timeout.
 */
package com.taldavel.treserva.constants;

public class TreservaConfigs {
    public static final String flavourName = Constants.FLAVOUR_NAME.GLOBAL;

    public static int networkTimeOut =90000;

}
