// Stand-in for the IMA SDK's AdErrorEvent, which is not served here: an ad that could not be
// loaded or played, with what went wrong, and the listener that takes it.
package com.google.ads.interactivemedia.v3.api;

/**
 * IMA's AdErrorEvent is an interface that gives an AdError, not a message.
 */
public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }

    private final String mMessage;

    public AdErrorEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
