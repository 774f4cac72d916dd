// Stand-in for the YouTube Android Player API's YouTubePlayerView, which is not served here: a
// FrameLayout that shows no video. initialize reports to its listener on the main looper: a
// player on success, DEVELOPER_KEY_INVALID for an empty key. The player's loadVideo reports, on
// the main looper, loading, loaded, video started and playing for a video id, and NOT_PLAYABLE
// for a null or empty one.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Accepts any Context, while the library's view throws unless its context is a
     * YouTubeBaseActivity.
     */
    public YouTubePlayerView(Context context) {
        super(context);
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    // wasRestored is always false here; the library reports true when a player is
                    // restored.
                    listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
                }
            }
        });
    }

    private final class Player implements YouTubePlayer {

        private PlayerStyle mStyle = PlayerStyle.DEFAULT;
        private PlayerStateChangeListener mStateListener;
        private PlaybackEventListener mPlaybackListener;

        @Override
        public void loadVideo(final String videoId) {
            // Posted, so listeners set right after loadVideo hear it too.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoId == null || videoId.isEmpty()) {
                        if (mStateListener != null) {
                            mStateListener.onError(ErrorReason.NOT_PLAYABLE);
                        }
                        return;
                    }
                    if (mStateListener != null) {
                        mStateListener.onLoading();
                        mStateListener.onLoaded(videoId);
                        mStateListener.onVideoStarted();
                    }
                    if (mPlaybackListener != null) {
                        mPlaybackListener.onPlaying();
                    }
                }
            });
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // Stored but never read, so the style changes nothing here, while the library's player
            // shows or hides its controls by it.
            mStyle = style;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            mStateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            mPlaybackListener = listener;
        }
    }
}
