/*
 * Registers with Robolectric's ShadowMediaPlayer how a URL will play, based on one HTTP request to
 * it made at registration time.
 */
package com.zalnevex.live;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells the device's media player (under Robolectric its shadow, ShadowMediaPlayer) what the host's
 * player would find at a stream URL, by asking the server: a stream that is served plays (live,
 * for an hour) after a short preparation; one that is not fails with MEDIA_ERROR_IO as playback
 * starts. The shadow forgets it after each test, so call it in the test (or the run) itself.
 */
public final class HostMedia {
    public static final int PREPARE_MS = 300;

    private HostMedia() {
    }

    public static void add(String url) {
        boolean served;
        try {
            // Only a 200 answer counts as served. Any other status, or an IOException such as a
            // refused connection, makes the stream fail.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            served = connection.getResponseCode() == 200;
            connection.disconnect();
        } catch (IOException e) {
            served = false;
        }
        // The duration is one hour, 60 * 60 * 1000 = 3,600,000 ms, with PREPARE_MS as the
        // preparation delay. The error is scheduled 1 ms into playback.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60 * 60 * 1000, PREPARE_MS);
        if (!served) {
            info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
    }
}
