// Stand-in for Facebook Audience Network's com.facebook.ads.AdError. The served audience-network-sdk
// AAR loads its implementation as a dex at run time, which cannot run on the JVM, so this is a plain
// stand-in: the message of an error that a stand-in ad reports through onError.
package com.facebook.ads;

public class AdError {

    private final String mErrorMessage;

    /**
     * No error code here, unlike the real getErrorCode.
     */
    AdError(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
