package com.taldavel.treserva;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.taldavel.treserva";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "global";
    public static final boolean IS_PRODUCTION = true;
    public static final int VERSION_CODE = 48;
    public static final String VERSION_NAME = "4.15.2";
}
