// Stand-in for ExoPlayer's C (2.7-era API), which is not served here: the constants the player
// code uses.
package com.google.android.exoplayer2;

public final class C {

    /** An unknown time or duration, and as a seek position, the default position. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** The type of a renderer that shows video. */
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
