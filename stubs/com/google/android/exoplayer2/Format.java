// Stand-in for ExoPlayer's Format (2.7-era API), which is not served here: what the media says
// about one track (for HLS, one #EXT-X-STREAM-INF variant). Values the media doesn't give are
// NO_VALUE (numbers) or null.
package com.google.android.exoplayer2;

import java.util.Arrays;

public final class Format {

    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;

    /**
     * ExoPlayer builds a Format through static factory methods and gives it many more fields, such
     * as codecs, frame rate and language.
     */
    public Format(String id, String sampleMimeType, int bitrate, int width, int height) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Format)) {
            return false;
        }
        Format other = (Format) obj;
        return bitrate == other.bitrate && width == other.width && height == other.height
                && Arrays.equals(new Object[]{id, sampleMimeType}, new Object[]{other.id, other.sampleMimeType});
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, sampleMimeType, bitrate, width, height});
    }
}
