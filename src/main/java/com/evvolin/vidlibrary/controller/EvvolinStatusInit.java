/*
 * Runs EvvolinSDK.init with the given Context, then asks the instance from getThis to start its
 * status manager.
 */
package com.evvolin.vidlibrary.controller;

import android.content.Context;

import com.evvolin.vidlibrary.utils.MyLog;

public class EvvolinStatusInit {

    private static final String TAG = "EvvolinStatusInit";

    public static void init(Context context) {
        MyLog.d(TAG, "onCreate: ");
        MyLog.d(TAG, "EvvolinStatusInit: >>> ");
        EvvolinSDK.init(context);
        EvvolinSDK.getThis().startStatusManager();
    }
}
