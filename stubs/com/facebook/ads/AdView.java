// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (a banner). The served
// audience-network-sdk AAR loads its implementation as a dex at run time, which cannot run on the
// JVM, so this is a plain stand-in, no ad network: loadAd fails through onError when the placement
// id is null or empty, and otherwise succeeds: the view then shows a plain coloured "Ad" placeholder
// of the ad size and onAdLoaded is reported. Results are posted to the main Looper and go to the
// listener set at that time; after destroy() nothing more is reported.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private final AdSize mAdSize;
    private AdListener mAdListener = null;
    private boolean mDestroyed = false;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.mPlacementId = placementId;
        this.mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.mAdListener = adListener;
    }

    @Override
    public void loadAd() {
        final boolean ok = mPlacementId != null && !mPlacementId.isEmpty();
        // The result comes on the next looper pass with no request made, whereas the real banner
        // reports after an ad request over the network.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                if (ok) {
                    showPlaceholder();
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded(AdView.this);
                    }
                } else {
                    if (mAdListener != null) {
                        mAdListener.onError(AdView.this, new AdError("No placement id"));
                    }
                }
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        removeAllViews();
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
        float density = getResources().getDisplayMetrics().density;
        int width = mAdSize != null && mAdSize.width() > 0 ? Math.round(mAdSize.width() * density) : LayoutParams.MATCH_PARENT;
        int height = mAdSize != null && mAdSize.height() > 0 ? Math.round(mAdSize.height() * density) : LayoutParams.MATCH_PARENT;
        LayoutParams params = new LayoutParams(width, height);
        params.addRule(CENTER_IN_PARENT);
        addView(placeholder, params);
        setVisibility(VISIBLE);
    }
}
