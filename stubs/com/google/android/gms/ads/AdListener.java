// Stand-in for AdMob's com.google.android.gms.ads.AdListener (pre-20 API), which is not served here.
// A plain stand-in: an abstract class whose callbacks do nothing unless overridden. The stand-in
// AdView and InterstitialAd call them on the main thread.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    /** errorCode: the stand-ins use 1 (invalid request) for a missing or empty ad unit id. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
