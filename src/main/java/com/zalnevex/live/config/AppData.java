/*
 * Process-wide holder that screens write and read directly through public fields, with no locking,
 * so each value is whatever the last writer set; nothing resets it.
 */
package com.zalnevex.live.config;

import android.graphics.Typeface;

import com.zalnevex.live.model.AppConfigStatus;
import com.zalnevex.live.model.ListItemData;
import com.zalnevex.live.model.SecondaryStream;

/**
 * Values shared by the app's screens for the whole process: the fonts loaded from the assets, the
 * toolbar and status bar colours, the parsed app config, the live event answer and the rows of the
 * loaded tabs. Every field is null until a screen sets it.
 */
public class AppData {

    /**
     * Created when the class is loaded, so getInstance never returns null and needs no
     * synchronisation.
     */
    private static AppData mInstance = new AppData();

    public Typeface boldFont;
    public Typeface normalFont;

    /**
     * Colour strings in a form Color.parseColor reads, such as "#21c2ef".
     */
    public String colorPrimary;
    public String colorPrimaryDark;

    /**
     * Set last by the config parsing, so a non-null value means the config has been stored.
     */
    public AppConfigStatus mAppConfigStatus;

    public SecondaryStream secondaryStream;

    public ListItemData mListItemData;

    /**
     * Private, so the instance above is the only one.
     */
    private AppData() {
    }

    public static AppData getInstance() {
        return mInstance;
    }
}
