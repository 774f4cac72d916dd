/*
 * Starts the video SDK's status setup once per process when the Application is created, which runs
 * before any activity, service or receiver of the app.
 */
package com.zalnevex.live;

import android.app.Application;

import com.evvolin.vidlibrary.controller.EvvolinStatusInit;

/**
 * The application. It starts the video SDK once per process, with the application context, so the
 * SDK's status feed and channel settings are fetched before any player screen opens.
 */
public class App extends Application {

    private static final String TAG = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        EvvolinStatusInit.init(getApplicationContext());
    }
}
