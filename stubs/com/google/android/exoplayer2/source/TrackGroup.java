// Stand-in for ExoPlayer's TrackGroup (2.7-era API), which is not served here: the formats of
// one piece of media that the player can switch between (e.g. the variants of an HLS master
// playlist).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

/**
 * An empty group is accepted here, unlike ExoPlayer, whose constructor rejects zero formats.
 */
public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
