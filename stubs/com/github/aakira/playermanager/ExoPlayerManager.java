// Stand-in for the aakira player manager's ExoPlayerManager (the modified copy StreamPlayer.kt is
// written against), which is not served here. It holds one SimpleExoPlayer, made when a source
// is first set and dropped on release, shows it in the injected view, and passes its reports to
// the listeners added here. The playback itself is SimpleExoPlayer's.
package com.github.aakira.playermanager;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerManager {

    public interface OnPlayerErrorListener {
        void onPlayerError(Exception error);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean playWhenReady, int playbackState);
    }

    private final DefaultTrackSelector mTrackSelector = new DefaultTrackSelector();
    private final List<OnPlayerErrorListener> mErrorListeners = new CopyOnWriteArrayList<>();
    private final List<OnVideoSizeChangedListener> mVideoSizeListeners = new CopyOnWriteArrayList<>();
    private final List<OnStateChangedListener> mStateListeners = new CopyOnWriteArrayList<>();

    private SimpleExoPlayer mPlayer;
    private SimpleExoPlayerView mView;
    private String mUrl;
    private String mUserAgent;

    private final SimpleExoPlayer.EventListener mPlayerListener = new SimpleExoPlayer.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            for (OnStateChangedListener listener : mStateListeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onPlayerError(Exception error) {
            for (OnPlayerErrorListener listener : mErrorListeners) {
                listener.onPlayerError(error);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            for (OnVideoSizeChangedListener listener : mVideoSizeListeners) {
                listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }
    };

    /**
     * This stub ignores the Context and makes its player only when a source is first set, from the
     * track selector alone; the library's manager builds its player and data sources with the
     * Context it is given.
     */
    public ExoPlayerManager(Context context) {
    }

    public void injectView(SimpleExoPlayerView view) {
        mView = view;
        view.setPlayer(mPlayer);
    }

    public void setExtractorMediaSource(Uri uri) {
        setSource(uri.toString(), null);
    }

    public void setExtractorMediaSource(DataSourceCreator.DataSource dataSource) {
        setSource(dataSource.getUrl(), dataSource.getUserAgent());
    }

    public void setHlsSource(DataSourceCreator.DataSource dataSource) {
        setSource(dataSource.getUrl(), dataSource.getUserAgent());
    }

    private void setSource(String url, String userAgent) {
        mUrl = url;
        mUserAgent = userAgent;
        prepare(true, true);
    }

    /** Opens the current source again; nothing without one. */
    public void prepare(boolean resetPosition, boolean resetState) {
        if (mUrl == null) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer(mTrackSelector);
            mPlayer.addListener(mPlayerListener);
            if (mView != null) {
                mView.setPlayer(mPlayer);
            }
        }
        mPlayer.prepare(mUrl, mUserAgent, resetPosition);
    }

    public void play() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void seekTo(long positionMs) {
        if (mPlayer != null) {
            mPlayer.seekTo(positionMs);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    /** Also drops the source: a released manager prepares nothing until a source is set again. */
    public void release() {
        mUrl = null;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            if (mView != null) {
                mView.setPlayer(null);
            }
        }
    }

    /** Playing means asked to play with media buffering or ready (not idle, not ended). */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.getPlayWhenReady()
                && (mPlayer.getPlaybackState() == SimpleExoPlayer.STATE_BUFFERING
                || mPlayer.getPlaybackState() == SimpleExoPlayer.STATE_READY);
    }

    /** Null until a source is set, and again after release. */
    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public DefaultTrackSelector getDefaultTrackSelector() {
        return mTrackSelector;
    }

    public void addOnPlayerErrorListener(OnPlayerErrorListener listener) {
        mErrorListeners.add(listener);
    }

    public void removeOnPlayerErrorListener(OnPlayerErrorListener listener) {
        mErrorListeners.remove(listener);
    }

    public void addOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mVideoSizeListeners.add(listener);
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        mStateListeners.add(listener);
    }

    public void removeOnStateChangedListener(OnStateChangedListener listener) {
        mStateListeners.remove(listener);
    }
}
