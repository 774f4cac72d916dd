/*
 * Receives interactive media ad events and ad errors through two listener interfaces; each handler
 * returns without acting on its event.
 */
package com.evvolin.vidlibrary.ads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public class YoutubeAdsmanager implements  AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {

    }

    @Override
    public void onAdEvent(AdEvent adEvent) {

    }
}
