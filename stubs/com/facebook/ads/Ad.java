// Stand-in for Facebook Audience Network's com.facebook.ads.Ad. The served audience-network-sdk AAR
// loads its implementation as a dex at run time, which cannot run on the JVM, so this is a plain
// stand-in: the common face of the stand-in AdView, InterstitialAd and InstreamVideoAdView.
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
