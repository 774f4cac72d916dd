// Stand-in for the IMA SDK's AdEvent, which is not served here: an event of an ad's playback and
// the listener that takes such events.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    AdEventType getType();

    /**
     * IMA's AdEventType has many more values, such as PAUSED and ALL_ADS_COMPLETED.
     */
    enum AdEventType {
        LOADED,
        STARTED,
        COMPLETED,
        SKIPPED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
