// Stand-in for ExoPlayer's MappingTrackSelector (2.7-era API), which is not served here. It maps
// the track groups of the prepared media to the player's renderers (MappedTrackInfo), keeps the
// overrides set per renderer and track group array, and picks each renderer's track: the
// override's when one is set for those groups, otherwise the subclass's default.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.Map;

public abstract class MappingTrackSelector {

    /** A fixed choice of tracks within one group, made by the given factory. */
    public static final class SelectionOverride {

        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }

    /** The track groups of each renderer; length is the number of renderers. */
    public static final class MappedTrackInfo {

        public final int length;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }
    }

    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> mOverrides = new HashMap<>();
    private MappedTrackInfo mCurrentMappedTrackInfo;
    private Runnable mInvalidationListener;

    /** Null until a player has prepared media with this selector. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return mCurrentMappedTrackInfo;
    }

    /** Takes effect at once: the player selects its tracks again. */
    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> overrides = mOverrides.get(rendererIndex);
        if (overrides == null) {
            overrides = new HashMap<>();
            mOverrides.put(rendererIndex, overrides);
        }
        overrides.put(groups, override);
        // Runs even when the same override is set again, unlike ExoPlayer, which returns early on
        // an unchanged override and only re-selects on a change.
        if (mInvalidationListener != null) {
            mInvalidationListener.run();
        }
    }

    /** The player that selects through this selector, told when the selections are stale. */
    public final void setInvalidationListener(Runnable listener) {
        mInvalidationListener = listener;
    }

    /** One selection per renderer (null for a renderer with nothing to play). */
    public final TrackSelection[] selectTracks(TrackGroupArray[] rendererTrackGroups) {
        // The caller passes each renderer's groups already mapped; ExoPlayer's selectTracks takes
        // renderer capabilities and one TrackGroupArray and maps them itself.
        mCurrentMappedTrackInfo = new MappedTrackInfo(rendererTrackGroups);
        TrackSelection[] selections = new TrackSelection[rendererTrackGroups.length];
        for (int i = 0; i < rendererTrackGroups.length; i++) {
            TrackGroupArray groups = rendererTrackGroups[i];
            Map<TrackGroupArray, SelectionOverride> overrides = mOverrides.get(i);
            SelectionOverride override = overrides == null ? null : overrides.get(groups);
            if (override != null) {
                selections[i] = override.factory.createTrackSelection(groups.get(override.groupIndex), override.tracks);
            } else {
                selections[i] = selectDefault(groups);
            }
        }
        return selections;
    }

    protected abstract TrackSelection selectDefault(TrackGroupArray groups);
}
