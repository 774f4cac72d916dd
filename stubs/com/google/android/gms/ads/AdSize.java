// Stand-in for AdMob's com.google.android.gms.ads.AdSize (pre-20 API), which is not served here.
// A plain stand-in: a banner size in dp, used by the stand-in AdView to size its placeholder.
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard 320 x 50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidthDp;
    private final int mHeightDp;

    public AdSize(int widthDp, int heightDp) {
        this.mWidthDp = widthDp;
        this.mHeightDp = heightDp;
    }

    /**
     * AdMob exposes the size through public getWidth and getHeight; here it stays package-private.
     */
    int widthDp() {
        return mWidthDp;
    }

    int heightDp() {
        return mHeightDp;
    }
}
