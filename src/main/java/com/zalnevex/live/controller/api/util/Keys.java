package com.zalnevex.live.controller.api.util;

/**
 * Keys of the intent extras and fragment arguments shared between the app's screens.
 */
public class Keys {

    /**
     * Fragment argument: true for the tab that shows the home categories.
     */
    public static final String IS_HOME_TAB = "is_home_tab";

    /**
     * Intent extra: the page URL a web screen opens.
     */
    public static final String URL = "url";
}
