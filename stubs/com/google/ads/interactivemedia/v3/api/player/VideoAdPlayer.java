// Stand-in for the IMA SDK's VideoAdPlayer, which is not served here: the player an app gives the
// ad SDK to play ad media, and the callback it reports through.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    /**
     * Empty here; IMA's callback has onPlay, onPause, onResume, onEnded and onError, among others.
     */
    interface VideoAdPlayerCallback {
    }
}
