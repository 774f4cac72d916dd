// Stand-in for the aakira player manager's ima.AdPlayerController (the modified copy
// StreamPlayer.kt is written against), which is not served here. requestAndPlayAds fetches the ad
// tag (a VAST document) on a background thread and takes its first MediaFile URL; a tag it can't
// fetch or parse, or one without a media file, is an ad error. A loaded ad is reported (adsLoad)
// and plays in the ads player at once when pre-roll ads are set, otherwise it is held until
// startAds(). adsStart comes when the ad media is ready and playing, adsComplete at its end; ad
// media the ads player can't open is an ad error too.
package com.github.aakira.playermanager.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.github.aakira.playermanager.DataSourceCreator;
import com.github.aakira.playermanager.ExoPlayerManager;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.util.Util;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class AdPlayerController {

    public interface OnAdsPlayerListener {
        void adsLoad();

        void adsStart();

        void adsComplete();

        /**
         * Nothing here calls adsSkip, as no skip control is shown. The IMA SDK's ad UI offers a
         * skip button for skippable ads.
         */
        void adsSkip();

        void adsError();
    }

    public static class Builder {

        private final SimpleExoPlayerView mAdsPlayerView;
        private final String mUserAgent;
        private final ExoPlayerManager mAdsPlayer;

        /** The context, the ad UI container and the language are taken as the library takes them. */
        public Builder(Context context, SimpleExoPlayerView adsPlayerView, ViewGroup adUiContainer,
                       String language, String userAgent, ExoPlayerManager adsPlayer) {
            // Only the ads player view, the user agent and the ads player are kept. The context,
            // the ad UI container and the language go unused here, while the IMA SDK takes a
            // context, an ad display container and a language setting.
            mAdsPlayerView = adsPlayerView;
            mUserAgent = userAgent;
            mAdsPlayer = adsPlayer;
        }

        public AdPlayerController create() {
            return new AdPlayerController(this);
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUserAgent;
    private final ExoPlayerManager mAdsPlayer;
    private final List<AdErrorEvent.AdErrorListener> mErrorListeners = new CopyOnWriteArrayList<>();
    private OnAdsPlayerListener mListener;
    private boolean mIsPreRollAds;

    // Bumped by each request and by completeAd, so a tag that arrives later is dropped.
    private int mRequestId;
    private boolean mRequestPending;
    private boolean mStartRequested;
    // The media of a loaded ad that waits for startAds().
    private String mHeldMediaUrl;
    private boolean mAdPlaying;
    private boolean mAdStarted;

    private final ExoPlayerManager.OnStateChangedListener mStateListener = new ExoPlayerManager.OnStateChangedListener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            if (!mAdPlaying) {
                return;
            }
            if (playbackState == SimpleExoPlayer.STATE_READY && playWhenReady && !mAdStarted) {
                mAdStarted = true;
                if (mListener != null) {
                    mListener.adsStart();
                }
            } else if (playbackState == SimpleExoPlayer.STATE_ENDED) {
                mAdPlaying = false;
                if (mListener != null) {
                    mListener.adsComplete();
                }
            }
        }
    };

    private final ExoPlayerManager.OnPlayerErrorListener mPlayerErrorListener = new ExoPlayerManager.OnPlayerErrorListener() {
        @Override
        public void onPlayerError(Exception error) {
            if (mAdPlaying) {
                mAdPlaying = false;
                reportError("Ad media: " + error.getMessage());
            }
        }
    };

    private AdPlayerController(Builder builder) {
        mUserAgent = builder.mUserAgent;
        mAdsPlayer = builder.mAdsPlayer;
        mAdsPlayer.injectView(builder.mAdsPlayerView);
        mAdsPlayer.addOnStateChangedListener(mStateListener);
        mAdsPlayer.addOnPlayerErrorListener(mPlayerErrorListener);
    }

    public void setListener(OnAdsPlayerListener listener) {
        mListener = listener;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        mErrorListeners.add(listener);
    }

    public void setPreRollAds(boolean isPreRollAds) {
        mIsPreRollAds = isPreRollAds;
    }

    public void requestAndPlayAds(final String adTagUrl) {
        final int requestId = ++mRequestId;
        mRequestPending = true;
        mStartRequested = false;
        mHeldMediaUrl = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mediaUrl = null;
                String error = null;
                try {
                    mediaUrl = findMediaFile(adTagUrl, mUserAgent);
                    if (mediaUrl == null) {
                        error = "No MediaFile in the ad tag " + adTagUrl;
                    }
                } catch (Exception e) {
                    error = "Ad tag " + adTagUrl + ": " + e.getMessage();
                }
                final String loadedUrl = mediaUrl;
                final String failure = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAdLoaded(requestId, loadedUrl, failure);
                    }
                });
            }
        }, "AdPlayerController-tag").start();
    }

    private void onAdLoaded(int requestId, String mediaUrl, String error) {
        if (requestId != mRequestId) {
            return;
        }
        mRequestPending = false;
        if (error != null) {
            reportError(error);
            return;
        }
        mHeldMediaUrl = mediaUrl;
        if (mListener != null) {
            mListener.adsLoad();
        }
        if (mIsPreRollAds || mStartRequested) {
            playHeldAd();
        }
    }

    /** Plays the held ad, or the one still being fetched once it arrives. */
    public void startAds() {
        if (mHeldMediaUrl != null) {
            playHeldAd();
        } else if (mRequestPending) {
            mStartRequested = true;
        }
    }

    /** Ends the ad session: the playing ad stops and a held or requested ad is dropped. */
    public void completeAd() {
        mRequestId++;
        mRequestPending = false;
        mStartRequested = false;
        mHeldMediaUrl = null;
        if (mAdPlaying) {
            mAdPlaying = false;
            mAdsPlayer.stop();
        }
    }

    public void destroy() {
        completeAd();
        mAdsPlayer.removeOnStateChangedListener(mStateListener);
        mAdsPlayer.removeOnPlayerErrorListener(mPlayerErrorListener);
    }

    private void playHeldAd() {
        String mediaUrl = mHeldMediaUrl;
        mHeldMediaUrl = null;
        mStartRequested = false;
        mAdPlaying = true;
        mAdStarted = false;
        mAdsPlayer.setExtractorMediaSource(new DataSourceCreator.UrlBuilder(mediaUrl, mUserAgent).build());
        mAdsPlayer.play();
    }

    private void reportError(String message) {
        if (mListener != null) {
            mListener.adsError();
        }
        // The event carries only a message. IMA's AdErrorEvent gives an AdError with a type and an
        // error code.
        AdErrorEvent event = new AdErrorEvent(message);
        for (AdErrorEvent.AdErrorListener listener : mErrorListeners) {
            listener.onAdError(event);
        }
    }

    /** The first non-empty MediaFile of the VAST document at adTagUrl, or null. */
    private static String findMediaFile(String adTagUrl, String userAgent) throws Exception {
        // Only the first MediaFile is taken: no Wrapper is followed, no tracking or impression URL
        // is requested, and no media type or size is weighed. The IMA SDK does all of these.
        InputStream in = Util.openStream(adTagUrl, userAgent);
        try {
            Document vast = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            NodeList mediaFiles = vast.getElementsByTagName("MediaFile");
            for (int i = 0; i < mediaFiles.getLength(); i++) {
                String url = mediaFiles.item(i).getTextContent().trim();
                if (!url.isEmpty()) {
                    return url;
                }
            }
            return null;
        } finally {
            in.close();
        }
    }
}
