// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (play-services
// analytics), which is not served here. A plain stand-in, nothing is sent over the network: every
// hit given to send() is kept, as a copy with the tracker's id under "&tid", in a list shared by all
// trackers (getSentHits), so a run or a test can see the events the app sends.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final List<Map<String, String>> sSentHits =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final String mTrackingId;
    private boolean mExceptionReporting = false;
    private boolean mAutoActivityTracking = false;

    Tracker(String trackingId) {
        this.mTrackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        // Only a flag here, unlike Google Analytics, which installs an uncaught-exception handler
        // that reports crashes.
        this.mExceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        this.mAutoActivityTracking = enable;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", mTrackingId);
        sSentHits.add(hit);
    }

    /** The hits sent through any tracker in this process, oldest first (the live list). */
    public static List<Map<String, String>> getSentHits() {
        return sSentHits;
    }
}
