/*
 * A VideoView whose only addition is play, which calls start; both constructors pass their
 * arguments straight to VideoView.
 */
package com.evvolin.vidlibrary.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView for an ad video. LivePlayerView's unused IMA ad player (LoadyoutubePreRollads) calls
 * play on it when an ad should start.
 */
public class SampleVideoPlayer extends VideoView {

    public SampleVideoPlayer(Context context) {
        super(context);
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        start();
    }
}
