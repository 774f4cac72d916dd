// Stand-in for Google Analytics' com.google.android.gms.analytics.GoogleAnalytics (play-services
// analytics), which is not served here. A plain stand-in, nothing is sent over the network: one
// instance per process that makes Trackers and keeps the local dispatch period it is given.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance = null;

    private int mLocalDispatchPeriod = 1800;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** The period is in seconds. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        // Nothing here dispatches hits, whereas Google Analytics schedules its uploads at this
        // period.
        this.mLocalDispatchPeriod = dispatchPeriodInSeconds;
    }
}
