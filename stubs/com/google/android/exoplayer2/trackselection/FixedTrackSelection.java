// Stand-in for ExoPlayer's FixedTrackSelection (2.7-era API), which is not served here: a
// selection of one track that never changes.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public final class FixedTrackSelection implements TrackSelection {

    /** Selects the first of the tracks it is given. */
    public static final class Factory implements TrackSelection.Factory {
        @Override
        public TrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            // Extra track indices are ignored here, unlike ExoPlayer's factory, which rejects any
            // count other than one.
            return new FixedTrackSelection(group, tracks[0]);
        }
    }

    private final TrackGroup group;
    private final int track;

    public FixedTrackSelection(TrackGroup group, int track) {
        this.group = group;
        this.track = track;
    }

    @Override
    public Format getSelectedFormat() {
        return group.getFormat(track);
    }
}
