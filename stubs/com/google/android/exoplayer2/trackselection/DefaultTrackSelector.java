// Stand-in for ExoPlayer's DefaultTrackSelector (2.7-era API), which is not served here. Without
// an override it plays the first track of the first group: for an HLS master playlist, the first
// variant listed.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends MappingTrackSelector {

    @Override
    protected TrackSelection selectDefault(TrackGroupArray groups) {
        if (groups.length == 0 || groups.get(0).length == 0) {
            return null;
        }
        // ExoPlayer weighs each format's support and quality at this point; this stub never does.
        return new FixedTrackSelection(groups.get(0), 0);
    }
}
