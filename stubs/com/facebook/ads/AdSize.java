// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize. The served audience-network-sdk
// AAR loads its implementation as a dex at run time, which cannot run on the JVM, so this is a plain
// stand-in: a size in dp that the stand-in views give their placeholder (0 or less fills the parent).
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    int width() {
        return mWidth;
    }

    int height() {
        return mHeight;
    }
}
