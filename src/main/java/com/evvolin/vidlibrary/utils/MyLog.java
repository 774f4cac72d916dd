package com.evvolin.vidlibrary.utils;

import android.util.Log;

/**
 * <b><font color="#800000">CLASS</font></b> : <em>MyLog</em>.
 */
public class MyLog {

    /**
     * TAG.
     */
    private static final String TAG = "MyLog";

    /**
     * <b><font color="#6699FF">METHOD</font></b> : <em>e</em>. Does nothing.
     * @param tag , classname
     * @param message, string
     * @param e, exception
     */
    public static void e(final String tag, final String message, final Throwable e) {
    }

    /**
     * <b><font color="#6699FF">METHOD</font></b> : <em>d</em>.
     * @param tag, classname
     * @param message, string
     */
    public static void d(final String tag, final String message) {
        // Concatenating with "" turns a null tag or message into the text "null" before it reaches
        // Log.d.
        Log.d("" + tag, "" + message);
    }
}
