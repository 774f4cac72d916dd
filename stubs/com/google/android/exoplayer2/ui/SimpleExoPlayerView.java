// Stand-in for ExoPlayer's SimpleExoPlayerView (2.7-era API), which is not served here: a
// FrameLayout holding the video SurfaceView. Nothing is drawn (the player doesn't decode); the
// view tells its player when the surface is shown again, and keeps the controller's visibility.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final SurfaceView mSurfaceView;
    private SimpleExoPlayer mPlayer;
    private boolean mControllerVisible = true;
    private VisibilityListener mControllerVisibilityListener;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes reach only FrameLayout here; ExoPlayer's view reads them and inflates its
        // own layout and controller.
        mSurfaceView = new SurfaceView(context) {
            @Override
            public void setVisibility(int visibility) {
                boolean shown = visibility == View.VISIBLE && getVisibility() != View.VISIBLE;
                super.setVisibility(visibility);
                if (shown && mPlayer != null) {
                    mPlayer.onVideoSurfaceShown();
                }
            }
        };
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only the reference is kept, unlike ExoPlayer's setPlayer, which also gives the player
        // this surface and registers for video and text output.
        mPlayer = player;
    }

    public View getVideoSurfaceView() {
        return mSurfaceView;
    }

    public void setControllerVisibilityListener(VisibilityListener listener) {
        mControllerVisibilityListener = listener;
    }

    public void hideController() {
        if (mControllerVisible) {
            mControllerVisible = false;
            if (mControllerVisibilityListener != null) {
                mControllerVisibilityListener.onVisibilityChange(View.GONE);
            }
        }
    }
}
