/*
 * Process-wide store, reachable from any screen, that lets one screen leave data for the next
 * instead of passing it through an intent.
 */
package com.zalnevex.live.controller.api.util;

import com.zalnevex.live.model.SubListItemData;
import com.zalnevex.live.model.VideoDetailsSubClass;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Data shared between the home tabs and the screens they open.
 */
public class AppCommon {

    /**
     * Created at class load; the fields are public and unsynchronised, and the shown code uses
     * them from the main thread.
     */
    private static AppCommon mInstance = new AppCommon();

    /**
     * Cache of the loaded video lists: tab title -> request code -> list. Code 0 is the tab's poster
     * list and codes 1..n its rows. Never null.
     */
    public HashMap<String, HashMap<Integer, LinkedList<VideoDetailsSubClass>>> mTabData = new HashMap<>();

    /**
     * The row whose "more" was tapped last; the More screen lists it.
     */
    public SubListItemData subListItemData;

    private AppCommon() {
    }

    public static AppCommon getInstance() {
        return mInstance;
    }
}
