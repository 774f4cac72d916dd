// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd. The served
// audience-network-sdk AAR loads its implementation as a dex at run time, which cannot run on the
// JVM, so this is a plain stand-in, no ad network and no full-screen ad: loadAd fails through
// onError when the placement id is null or empty, and otherwise succeeds (isAdLoaded() turns true
// as onAdLoaded is reported). show() on a loaded ad uses it up at once (isAdLoaded() false), as an
// interstitial shows only once, and reports onInterstitialDisplayed and then
// onInterstitialDismissed, so the caller's flow goes on; show() on an ad that is not loaded, or is already showing, returns false and does
// nothing. Callbacks are posted to the main Looper and go to the listener set at that time; after
// destroy() nothing more is reported.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private InterstitialAdListener mAdListener = null;
    private boolean mLoaded = false;
    private boolean mShowing = false;
    private boolean mDestroyed = false;

    public InterstitialAd(Context context, String placementId) {
        this.mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.mAdListener = adListener;
    }

    @Override
    public void loadAd() {
        final boolean ok = mPlacementId != null && !mPlacementId.isEmpty();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                mLoaded = ok;
                if (mAdListener == null) {
                    return;
                }
                if (ok) {
                    mAdListener.onAdLoaded(InterstitialAd.this);
                } else {
                    mAdListener.onError(InterstitialAd.this, new AdError("No placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (mDestroyed || !mLoaded || mShowing) {
            return false;
        }
        mShowing = true;
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mAdListener != null) {
                    mAdListener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }
        });
        // Dismissal is posted right after display, so both run in the same looper pass with no
        // user action, whereas the real interstitial reports dismissal only when the user closes
        // it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mShowing = false;
                if (!mDestroyed && mAdListener != null) {
                    mAdListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
        mShowing = false;
    }
}
