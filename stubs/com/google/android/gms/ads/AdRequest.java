// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (pre-20 API), which is not served here.
// A plain stand-in: the app only builds an empty request, so it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
