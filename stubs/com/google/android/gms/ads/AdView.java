// Stand-in for AdMob's com.google.android.gms.ads.AdView (pre-20 API), which is not served here.
// A plain stand-in, no ad network: loadAd fails through onAdFailedToLoad(1) when the ad unit id is
// null or empty, and otherwise succeeds: the view then shows a plain coloured "Ad" placeholder of
// the ad size and onAdLoaded is reported. Results are posted to the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    /** Error code reported for a request that cannot be served (no ad unit id). */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener = null;
    private AdSize mAdSize = null;
    private String mAdUnitId = null;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.mAdListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        // AdMob throws IllegalStateException on a second call; this stub just overwrites the id.
        this.mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // AdMob throws IllegalStateException when the ad size or ad unit id is unset; here a
        // missing id gives error 1 and a missing size falls back to BANNER.
        final boolean ok = mAdUnitId != null && !mAdUnitId.isEmpty();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    showPlaceholder();
                    if (mAdListener != null) {
                        mAdListener.onAdLoaded();
                    }
                } else {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                    }
                }
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
        float density = getResources().getDisplayMetrics().density;
        AdSize size = mAdSize != null ? mAdSize : AdSize.BANNER;
        int width = size.widthDp() > 0 ? Math.round(size.widthDp() * density) : LayoutParams.MATCH_PARENT;
        int height = size.heightDp() > 0 ? Math.round(size.heightDp() * density) : LayoutParams.MATCH_PARENT;
        addView(placeholder, new LayoutParams(width, height, Gravity.CENTER));
        setVisibility(VISIBLE);
    }
}
