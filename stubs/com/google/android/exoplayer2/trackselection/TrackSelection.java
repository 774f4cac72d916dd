// Stand-in for ExoPlayer's TrackSelection (2.7-era API), which is not served here: the track a
// renderer plays out of a track group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {

    Format getSelectedFormat();

    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }
}
