// Stand-in for ExoPlayer's SimpleExoPlayer (2.7-era API), which is not served here. A renderer
// without decoding: prepare opens the media URL on a background thread and reads what the media
// says about itself (an HLS playlist's #EXTINF sum, live with no #EXT-X-ENDLIST; an MP4's mvhd
// duration and tkhd size; anything else unknown), then reports buffering (2), ready (3) and the
// video size on the main looper. While playing, the position runs on the main looper's clock
// (SystemClock.uptimeMillis) and the end (4) is scheduled there. A media it can't open reports
// idle (1) and the error. The playback logic of all the player stand-ins lives here.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /** What the player reports, on the main looper. */
    public interface EventListener {
        /**
         * ExoPlayer's EventListener also has timeline, track, loading and position discontinuity
         * callbacks, and it gives onPlayerError an ExoPlaybackException. ExoPlayer reports the
         * video size through the separate SimpleExoPlayer.VideoListener, not through this
         * interface.
         */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(Exception error);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /** One video renderer. */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DefaultTrackSelector mTrackSelector;
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();

    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mReleased;
    // Bumped by prepare, stop and release, so a load that finishes later is dropped.
    private int mLoadId;
    private long mDurationMs = C.TIME_UNSET;
    // Position at mClockStartMs; mClockStartMs is -1 while the clock is stopped.
    private long mPositionMs;
    private long mClockStartMs = -1;
    private TrackGroupArray[] mRendererTrackGroups;
    private Format mVideoFormat;
    private boolean mSizeReported;
    private int mReportedWidth;
    private int mReportedHeight;

    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            stopClock();
            mPositionMs = mDurationMs;
            setState(STATE_ENDED);
        }
    };

    private final Runnable mSeekDoneRunnable = new Runnable() {
        @Override
        public void run() {
            becomeReady();
        }
    };

    /**
     * ExoPlayer makes its player through ExoPlayerFactory, with renderers and a load control as
     * well as the track selector. Here only the track selector is taken, and no renderer is built.
     */
    public SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        mTrackSelector = trackSelector;
        mTrackSelector.setInvalidationListener(new Runnable() {
            @Override
            public void run() {
                selectTracks();
            }
        });
    }

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    /** Opens the media at url (http(s), file:// or a path) and reads its duration and tracks. */
    public void prepare(final String url, final String userAgent, boolean resetPosition) {
        // ExoPlayer's prepare takes a MediaSource and a resetState flag, and it decodes the media.
        // This one takes the URL itself, reads only the media's header for the duration and
        // tracks, and decodes or renders nothing.
        if (mReleased) {
            return;
        }
        final int loadId = ++mLoadId;
        mHandler.removeCallbacks(mSeekDoneRunnable);
        stopClock();
        if (resetPosition) {
            mPositionMs = 0;
        }
        mDurationMs = C.TIME_UNSET;
        // Buffering is reported on the main looper after prepare has returned, like the other
        // reports; getPlaybackState tells it at once.
        mState = STATE_BUFFERING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadId == mLoadId && mState == STATE_BUFFERING) {
                    notifyState();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Media media = null;
                Exception error = null;
                try {
                    media = Media.load(url, userAgent);
                } catch (Exception e) {
                    error = e;
                }
                final Media loaded = media;
                final Exception failure = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(loadId, loaded, failure);
                    }
                });
            }
        }, "SimpleExoPlayer-load").start();
    }

    private void onLoaded(int loadId, Media media, Exception error) {
        if (mReleased || loadId != mLoadId) {
            return;
        }
        if (error != null) {
            stopClock();
            setState(STATE_IDLE);
            for (EventListener listener : mListeners) {
                listener.onPlayerError(error);
            }
            return;
        }
        mDurationMs = media.durationMs;
        if (mDurationMs != C.TIME_UNSET && mPositionMs > mDurationMs) {
            mPositionMs = mDurationMs;
        }
        mRendererTrackGroups = new TrackGroupArray[]{new TrackGroupArray(new TrackGroup(media.formats))};
        mVideoFormat = null;
        mSizeReported = false;
        becomeReady();
        selectTracks();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        if (playWhenReady && mState == STATE_READY) {
            startClock();
        } else if (!playWhenReady) {
            stopClock();
        }
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public int getPlaybackState() {
        return mState;
    }

    /** C.TIME_UNSET seeks to the default position, the start. */
    public void seekTo(long positionMs) {
        if (mReleased) {
            return;
        }
        stopClock();
        // Here the default position is always 0. ExoPlayer's default position for a live stream
        // lies near its live edge.
        if (positionMs == C.TIME_UNSET || positionMs < 0) {
            positionMs = 0;
        }
        if (mDurationMs != C.TIME_UNSET && positionMs > mDurationMs) {
            positionMs = mDurationMs;
        }
        mPositionMs = positionMs;
        if (mState == STATE_READY || mState == STATE_ENDED) {
            setState(STATE_BUFFERING);
            mHandler.post(mSeekDoneRunnable);
        }
    }

    public void stop() {
        mLoadId++;
        mHandler.removeCallbacks(mSeekDoneRunnable);
        stopClock();
        if (mState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    public void release() {
        mReleased = true;
        mLoadId++;
        mHandler.removeCallbacks(mSeekDoneRunnable);
        stopClock();
        mListeners.clear();
        mTrackSelector.setInvalidationListener(null);
    }

    /** C.TIME_UNSET while unknown (not loaded yet, or live). */
    public long getDuration() {
        return mDurationMs;
    }

    public long getCurrentPosition() {
        // The position is the one the clock started at plus the uptime since then, capped at the
        // duration: 5000 ms at the start with 2000 ms elapsed gives 7000. ExoPlayer instead takes
        // the position of the media it has actually rendered.
        long position = mPositionMs;
        if (mClockStartMs >= 0) {
            position += SystemClock.uptimeMillis() - mClockStartMs;
        }
        if (mDurationMs != C.TIME_UNSET && position > mDurationMs) {
            position = mDurationMs;
        }
        return position;
    }

    /** What is loaded ahead of the start, in percent of the duration; 0 while it is unknown. */
    public int getBufferedPercentage() {
        if (mDurationMs == C.TIME_UNSET) {
            return 0;
        }
        if (mDurationMs == 0) {
            return 100;
        }
        // Once the player is ready, the whole duration counts as buffered, because nothing beyond
        // the header is loaded. While buffering, the position counts instead, so 15000 of 60000 ms
        // gives 25. ExoPlayer reports what its loader actually holds.
        long buffered = mState == STATE_READY || mState == STATE_ENDED ? mDurationMs : getCurrentPosition();
        return (int) (buffered * 100 / mDurationMs);
    }

    public int getRendererType(int index) {
        // Only index 0 exists here, so any other index throws ArrayIndexOutOfBoundsException.
        // ExoPlayer's default renderers also include audio, text and metadata ones.
        return RENDERER_TYPES[index];
    }

    /**
     * Called by the player view when its video surface is shown again: as a new surface does, it
     * gets the last video size again.
     */
    public void onVideoSurfaceShown() {
        if (mSizeReported && mState != STATE_IDLE) {
            notifyVideoSize();
        }
    }

    private void becomeReady() {
        mState = STATE_READY;
        if (mPlayWhenReady) {
            startClock();
        }
        notifyState();
    }

    private void selectTracks() {
        if (mRendererTrackGroups == null || mState == STATE_IDLE) {
            return;
        }
        TrackSelection selection = mTrackSelector.selectTracks(mRendererTrackGroups)[0];
        Format format = selection == null ? null : selection.getSelectedFormat();
        if (format == null) {
            return;
        }
        mVideoFormat = format;
        if (!mSizeReported || format.width != mReportedWidth || format.height != mReportedHeight) {
            mSizeReported = true;
            mReportedWidth = format.width;
            mReportedHeight = format.height;
            notifyVideoSize();
        }
    }

    private void startClock() {
        stopClock();
        mClockStartMs = SystemClock.uptimeMillis();
        if (mDurationMs != C.TIME_UNSET) {
            // The end comes after the remaining duration of wall time, with no media played: at
            // 45000 of 60000 ms it comes 15000 ms later. A live or unknown duration never ends
            // here.
            mHandler.postDelayed(mEndRunnable, Math.max(0, mDurationMs - mPositionMs));
        }
    }

    private void stopClock() {
        mHandler.removeCallbacks(mEndRunnable);
        if (mClockStartMs >= 0) {
            mPositionMs = getCurrentPosition();
            mClockStartMs = -1;
        }
    }

    private void setState(int state) {
        mState = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, mState);
        }
    }

    private void notifyVideoSize() {
        for (EventListener listener : mListeners) {
            // Rotation is always 0 and the pixel ratio always 1 here. The size is the selected
            // format's, taken from the playlist's RESOLUTION or the tkhd box, not the size of
            // decoded frames, which is what ExoPlayer reports.
            listener.onVideoSizeChanged(mVideoFormat.width, mVideoFormat.height, 0, 1f);
        }
    }

    /** What the media says about itself. */
    private static final class Media {

        private static final List<String> MP4_BOXES = Arrays.asList("ftyp", "moov", "mdat", "free", "skip", "wide");
        private static final Pattern BANDWIDTH = Pattern.compile("(?:^|,)BANDWIDTH=(\\d+)");
        private static final Pattern RESOLUTION = Pattern.compile("(?:^|,)RESOLUTION=(\\d+)x(\\d+)");
        private static final Pattern CODECS = Pattern.compile("(?:^|,)CODECS=\"([^\"]*)\"");

        final long durationMs;
        final Format[] formats;

        Media(long durationMs, Format... formats) {
            this.durationMs = durationMs;
            this.formats = formats;
        }

        static Media load(String url, String userAgent) throws IOException {
            InputStream in = new BufferedInputStream(Util.openStream(url, userAgent));
            try {
                in.mark(16);
                byte[] head = new byte[11];
                int length = 0;
                int read;
                while (length < head.length && (read = in.read(head, length, head.length - length)) > 0) {
                    length += read;
                }
                in.reset();
                String text = new String(head, 0, length, "ISO-8859-1");
                if (text.startsWith("#EXTM3U") || text.startsWith("\u00ef\u00bb\u00bf#EXTM3U")) {
                    return hls(url, userAgent, readText(in));
                }
                if (length >= 8 && MP4_BOXES.contains(text.substring(4, 8))) {
                    return mp4(new DataInputStream(in));
                }
                // Content that is neither HLS nor MP4 still becomes ready here, with nothing known
                // about it. ExoPlayer's extractor source fails such input with an
                // UnrecognizedInputFormatException.
                return new Media(C.TIME_UNSET, new Format("0", null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE));
            } finally {
                in.close();
            }
        }

        /** A master playlist's variants are the formats; the duration is its first variant's. */
        private static Media hls(String url, String userAgent, String playlist) throws IOException {
            List<Format> variants = new ArrayList<>();
            List<String> variantUrls = new ArrayList<>();
            String streamInf = null;
            for (String line : playlist.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    streamInf = line.substring("#EXT-X-STREAM-INF:".length());
                } else if (streamInf != null && !line.isEmpty() && !line.startsWith("#")) {
                    Matcher bandwidth = BANDWIDTH.matcher(streamInf);
                    Matcher resolution = RESOLUTION.matcher(streamInf);
                    Matcher codecs = CODECS.matcher(streamInf);
                    boolean hasResolution = resolution.find();
                    variants.add(new Format(String.valueOf(variants.size()),
                            codecs.find() ? videoMimeType(codecs.group(1)) : null,
                            bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : Format.NO_VALUE,
                            hasResolution ? Integer.parseInt(resolution.group(1)) : Format.NO_VALUE,
                            hasResolution ? Integer.parseInt(resolution.group(2)) : Format.NO_VALUE));
                    variantUrls.add(resolve(url, line));
                    streamInf = null;
                }
            }
            if (variants.isEmpty()) {
                return new Media(playlistDuration(playlist),
                        new Format("0", null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE));
            }
            InputStream in = Util.openStream(variantUrls.get(0), userAgent);
            try {
                return new Media(playlistDuration(readText(in)), variants.toArray(new Format[0]));
            } finally {
                in.close();
            }
        }

        /** The sample MIME type of the video codec among an HLS variant's CODECS, if it names one. */
        private static String videoMimeType(String codecs) {
            for (String codec : codecs.split(",")) {
                codec = codec.trim();
                if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
                    return "video/avc";
                }
                if (codec.startsWith("hvc1") || codec.startsWith("hev1")) {
                    return "video/hevc";
                }
            }
            return null;
        }

        /** The #EXTINF sum of a media playlist, or C.TIME_UNSET (live) without #EXT-X-ENDLIST. */
        private static long playlistDuration(String playlist) {
            double seconds = 0;
            boolean ended = false;
            for (String line : playlist.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble((comma >= 0 ? value.substring(0, comma) : value).trim());
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                }
            }
            return ended ? Math.round(seconds * 1000) : C.TIME_UNSET;
        }

        private static String resolve(String base, String reference) throws IOException {
            if (reference.contains("://")) {
                return reference;
            }
            String lower = base.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                return new URL(new URL(base), reference).toString();
            }
            if (reference.startsWith("/")) {
                return reference;
            }
            String basePath = lower.startsWith("file:") ? Uri.parse(base).getPath() : base;
            return new File(new File(basePath).getParentFile(), reference).getPath();
        }

        /** Walks the top-level boxes up to moov; without one the duration is unknown. */
        private static Media mp4(DataInputStream in) throws IOException {
            while (true) {
                long size;
                try {
                    size = in.readInt() & 0xffffffffL;
                } catch (EOFException e) {
                    break;
                }
                byte[] type = new byte[4];
                in.readFully(type);
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if ("moov".equals(new String(type, "ISO-8859-1"))) {
                    byte[] moov;
                    if (size == 0) {
                        moov = readAll(in);
                    } else {
                        moov = new byte[(int) (size - header)];
                        in.readFully(moov);
                    }
                    return moov(ByteBuffer.wrap(moov));
                }
                if (size == 0 || size < header) {
                    break;
                }
                long skip = size - header;
                while (skip > 0) {
                    long skipped = in.skip(skip);
                    if (skipped <= 0) {
                        if (in.read() < 0) {
                            throw new EOFException();
                        }
                        skipped = 1;
                    }
                    skip -= skipped;
                }
            }
            return new Media(C.TIME_UNSET, new Format("0", null, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE));
        }

        /** mvhd gives the duration; the first trak whose tkhd has a size gives the video size. */
        private static Media moov(ByteBuffer moov) {
            long durationMs = C.TIME_UNSET;
            int[] size = null;
            for (int box = 0; box + 8 <= moov.limit(); box = next(moov, box)) {
                String type = type(moov, box);
                int content = box + 8;
                if ("mvhd".equals(type)) {
                    boolean v1 = moov.get(content) == 1;
                    long timescale = moov.getInt(content + (v1 ? 20 : 12)) & 0xffffffffL;
                    long duration = v1 ? moov.getLong(content + 24) : moov.getInt(content + 16) & 0xffffffffL;
                    if (timescale > 0 && duration > 0 && duration != (v1 ? -1L : 0xffffffffL)) {
                        durationMs = duration * 1000 / timescale;
                    }
                } else if ("trak".equals(type) && size == null) {
                    int end = next(moov, box);
                    for (int child = content; child + 8 <= end; child = next(moov, child)) {
                        if ("tkhd".equals(type(moov, child))) {
                            int tkhd = child + 8;
                            int offset = tkhd + (moov.get(tkhd) == 1 ? 88 : 76);
                            int width = moov.getInt(offset) >>> 16;
                            int height = moov.getInt(offset + 4) >>> 16;
                            if (width > 0 && height > 0) {
                                size = new int[]{width, height};
                            }
                        }
                    }
                }
            }
            return new Media(durationMs, new Format("0", null, Format.NO_VALUE,
                    size == null ? Format.NO_VALUE : size[0], size == null ? Format.NO_VALUE : size[1]));
        }

        private static String type(ByteBuffer buffer, int box) {
            return new String(new char[]{(char) buffer.get(box + 4), (char) buffer.get(box + 5),
                    (char) buffer.get(box + 6), (char) buffer.get(box + 7)});
        }

        /** Where the box after the one at box starts; a size of 0 runs to the end. */
        private static int next(ByteBuffer buffer, int box) {
            long size = buffer.getInt(box) & 0xffffffffL;
            if (size == 1) {
                size = buffer.getLong(box + 8);
            }
            if (size < 8 || box + size > buffer.limit()) {
                return buffer.limit();
            }
            return (int) (box + size);
        }

        private static String readText(InputStream in) throws IOException {
            return new String(readAll(in), "UTF-8");
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
