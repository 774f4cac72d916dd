package com.evvolin.vidlibrary.utils;

/**
 * Ad provider keys.
 */
public class Keys {

    /**
     * AdMob key.
     */
    public static final String ADMOB = "admob";

    /**
     * Facebook key.
     */
    public static final String FB = "fb";

    /**
     * Mediation key.
     */
    public static final String MEDIATION = "mediation";
}
