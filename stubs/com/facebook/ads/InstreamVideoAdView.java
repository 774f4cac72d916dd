// Stand-in for Facebook Audience Network's com.facebook.ads.InstreamVideoAdView. The served
// audience-network-sdk AAR loads its implementation as a dex at run time, which cannot run on the
// JVM, so this is a plain stand-in, no ad network and no video: loadAd fails through onError when
// the placement id is null or empty, and otherwise succeeds (isAdLoaded() turns true as onAdLoaded
// is reported). A loadAd while the view still holds an ad that has not played to its end is
// ignored. show() on a loaded ad shows a plain "Video ad" placeholder and reports
// onAdVideoComplete, after which the ad is used up (isAdLoaded() false), so the player goes on;
// show() on an ad that is not loaded, or is already playing, returns false and does nothing.
// Callbacks are posted to the main Looper and go to the listener set at that time; after destroy()
// nothing more is reported.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InstreamVideoAdView extends RelativeLayout implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final AdSize mAdSize;
    private InstreamVideoAdListener mAdListener = null;
    private boolean mLoaded = false;
    private boolean mShowing = false;
    private boolean mDestroyed = false;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.mPlacementId = placementId;
        this.mAdSize = adSize;
    }

    public void setAdListener(InstreamVideoAdListener adListener) {
        this.mAdListener = adListener;
    }

    @Override
    public void loadAd() {
        if (mLoaded || mShowing) {
            return;
        }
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
                    mAdListener.onAdLoaded(InstreamVideoAdView.this);
                } else {
                    mAdListener.onError(InstreamVideoAdView.this, new AdError("No placement id"));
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
        showPlaceholder();
        // Completion is posted at once with no video played, whereas the real view reports
        // onAdVideoComplete only after its video has played.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mShowing = false;
                mLoaded = false;
                if (!mDestroyed && mAdListener != null) {
                    mAdListener.onAdVideoComplete(InstreamVideoAdView.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
        mShowing = false;
        removeAllViews();
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Video ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int width = mAdSize != null && mAdSize.width() > 0 ? Math.round(mAdSize.width() * density) : LayoutParams.MATCH_PARENT;
        int height = mAdSize != null && mAdSize.height() > 0 ? Math.round(mAdSize.height() * density) : LayoutParams.MATCH_PARENT;
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(CENTER_IN_PARENT);
        addView(placeholder, params);
        setVisibility(VISIBLE);
    }
}
