// Stand-in for AdMob's com.google.android.gms.ads.InterstitialAd (pre-20 API), which is not served
// here. A plain stand-in, no ad network and no full-screen ad: loadAd fails through
// onAdFailedToLoad(1) when the ad unit id is null or empty, and otherwise succeeds (isLoaded() turns
// true as onAdLoaded is reported). show() on a loaded ad uses it up at once (isLoaded() false), as
// an interstitial shows only once, and reports onAdOpened and then onAdClosed, so the caller's flow
// goes on; show() on an ad that is not loaded, or is already showing, does nothing. All callbacks are posted to the main
// Looper and go to the listener set at that time.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener = null;
    private String mAdUnitId = null;
    private boolean mLoaded = false;
    private boolean mShowing = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // AdMob allows the ad unit id to be set only once and throws on a second call; this stub
        // overwrites it.
        this.mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // AdMob throws IllegalStateException when loadAd is called without an ad unit id; this
        // stub reports error 1 instead.
        final boolean ok = mAdUnitId != null && !mAdUnitId.isEmpty();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = ok;
                if (mAdListener == null) {
                    return;
                }
                if (ok) {
                    mAdListener.onAdLoaded();
                } else {
                    mAdListener.onAdFailedToLoad(AdView.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            Log.w(TAG, "The interstitial has not loaded.");
            return;
        }
        if (mShowing) {
            return;
        }
        mShowing = true;
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdOpened();
                }
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mShowing = false;
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
            }
        });
    }
}
