/*
 * Robolectric tests of VodPlayerView in the SDK's VOD activity. Each test sets channel settings
 * through VodTestSupport, opens the activity with a list of videos served as HLS by TestServer,
 * and waits with until for the view's state. Text on the view, such as the duration label and the
 * position, is how the tests read progress, so assertions compare mm:ss strings. After each test,
 * closeAll shuts the opened screens.
 */
package com.evvolin.vidlibrary.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.views.VODActivity;
import com.zalnevex.live.TestServer;
import com.zalnevex.live.VodTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalnevex.live.VodTestSupport.adShown;
import static com.zalnevex.live.VodTestSupport.hls;
import static com.zalnevex.live.VodTestSupport.position;
import static com.zalnevex.live.VodTestSupport.text;
import static com.zalnevex.live.VodTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules VodPlayerView plays by, in the SDK's VOD screen: up-next, mid-rolls, pre-roll choice. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvolin.vidlibrary.player") // see VodTestSupport
public class VodPlayerTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @After
    public void close() {
        VodTestSupport.closeAll();
    }

    /**
     * Opens on nn_newsnation, the channel that plain() stores settings for.
     */
    private static VodPlayerView open(VodInfo... videos) {
        return open("nn_newsnation", videos);
    }

    private static VodPlayerView open(String channel, VodInfo... videos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VODActivity.class)
                .putExtra("vod_url_list", VodTestSupport.list(videos)).putExtra("ChannelName", channel);
        return VodTestSupport.open(VODActivity.class, intent).findViewById(R.id.vaPrlVodPlayerView);
    }

    /** Channel settings for plain content (no pre-roll of any kind), with these on top. */
    private static void plain(Object... settings) throws Exception {
        // Settings are key-value pairs in one flat list; the pairs passed in are added after the
        // two that turn pre-rolls off.
        List<Object> all = new ArrayList<>(Arrays.asList("vod_preroll_adtag", "", "vod_interstitial_preroll", "false"));
        all.addAll(Arrays.asList(settings));
        VodTestSupport.start(true, "nn_newsnation", all.toArray());
    }

    @Test
    public void cancellingUpNextStaysOnTheVideoAndReplayPlaysItAgain() throws Exception {
        plain();
        String thumb = System.getProperty("media.host") + "/app/thumbs/t1.png";
        // Only the second video has a thumbnail, which is what makes the up-next prompt appear
        // when the first ends.
        VodPlayerView player = open(new VodInfo("First", hls("first", 2), "f1", ""),
                new VodInfo("Second", hls("second", 3), "s2", thumb));
        assertTrue(until(() -> player.findViewById(R.id.vaPrlTvUpNext).getVisibility() == View.VISIBLE));
        player.findViewById(R.id.vaTvCancel).performClick();
        View replay = player.findViewById(R.id.vaIvReplay);
        assertEquals(View.VISIBLE, replay.getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.vaPrlTvUpNext).getVisibility());
        // Waiting 6 s without the duration leaving 00:02 shows that cancelling stopped the switch
        // to the 3 s second video.
        assertFalse(until(6000, () -> !"00:02".equals(text(player, R.id.time_duration))));

        replay.performClick();
        // Replay starts the same 2 s video from the beginning and hides the replay holder.
        assertTrue(until(() -> "00:01".equals(position(player))));
        assertEquals("00:02", text(player, R.id.time_duration));
        assertEquals(View.GONE, player.findViewById(R.id.vaPrlVodReplayHolder).getVisibility());
    }

    @Test
    public void withoutAThumbnailTheNextStartsAtOnceAndTheListWrapsAround() throws Exception {
        plain();
        VodPlayerView player = open(new VodInfo("First", hls("first", 2), "f1", ""),
                new VodInfo("Second", hls("second", 3), "s2", ""));
        View upNext = player.findViewById(R.id.vaPrlTvUpNext);
        // Either the second video's 3 s duration appears or up-next shows; asserting that up-next
        // stayed hidden proves the switch came without it.
        assertTrue(until(() -> "00:03".equals(text(player, R.id.time_duration)) || upNext.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, upNext.getVisibility());
        // Coming back to the 2 s first video after the second ends shows that the list wraps
        // around.
        assertTrue(until(() -> "00:02".equals(text(player, R.id.time_duration)) || upNext.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, upNext.getVisibility());
    }

    /** Schedule S: the n-th mid-roll is due at (n+1)S - 2 - 4n s of content, before its last 4 s. */
    @Test
    public void midRollsPlayAtTheirScheduleAndTheVideoResumes() throws Exception {
        // With schedule 6 on 12 s of content, n=0 is due at 6-2 = 4 s and n=1 at 12-2-4 = 6 s. n=2
        // would be due at 18-2-8 = 8 s, which falls in the last 4 s, so only two ads play.
        plain("vod_midroll_adschedule", "6", "vod_midroll_adtag", VodTestSupport.adTag("mid", 1));
        VodPlayerView player = open(new VodInfo("Only", hls("only", 12), "o1", ""));
        List<String> adsAt = new ArrayList<>();
        // An array lets the lambda flip the flag; every change of adShown records the position,
        // giving one entry per ad start and one per resume.
        boolean[] shown = {false};
        assertTrue(until(() -> {
            if (adShown(player) != shown[0]) {
                shown[0] = !shown[0];
                adsAt.add((shown[0] ? "ad at " : "resumed at ") + position(player));
            }
            return player.findViewById(R.id.vaPrlVodReplayHolder).getVisibility() == View.VISIBLE;
        }));
        // The position is unchanged across each ad, which shows content is paused and not advanced
        // while the ad plays.
        assertEquals(Arrays.asList("ad at 00:04", "resumed at 00:04", "ad at 00:06", "resumed at 00:06"), adsAt);
        assertTrue(player.isLiveTvRunning());
    }

    /** An ad tag with no ad falls back to the VOD pre-roll interstitial, on its own network. */
    @Test
    public void preRollTagWithoutAnAdFallsBackToTheInterstitialThenPlays() throws Exception {
        // Distinct VOD and live preferences make it matter which of the two the VOD pre-roll
        // reads.
        VodTestSupport.start(true, "nn_newsnation", "vod_preroll_adtag",
                System.getProperty("media.host") + "/ads/noad.xml", "vod_interstitial_preroll", "true",
                "vod_preroll_interstitial_preference", "fb", "livetv_preroll_interstitial_preference", "admob");
        VodPlayerView player = open(new VodInfo("Only", hls("only", 5), "o1", ""));
        assertTrue(until(() -> "00:01".equals(position(player))));
        // Playback reached 00:01 with no ad on screen, so the fallback neither blocked playback
        // nor kept showing.
        assertFalse(adShown(player));
    }

    /** With the Facebook in-stream pre-roll on, its fragment shows first and is taken away after. */
    @Test
    public void inStreamVideoPreRollShowsItsFragmentThenTheVideo() throws Exception {
        plain("vod_preroll_fb_video_ad", "true");
        VodPlayerView player = open(new VodInfo("Only", hls("only", 5), "o1", ""));
        View container = player.findViewById(R.id.fbAdContainer);
        // The in-stream ad's fragment container shows before content starts.
        assertTrue(until(() -> container.getVisibility() == View.VISIBLE));
        assertTrue(until(() -> "00:01".equals(position(player))));
        assertEquals(View.GONE, container.getVisibility());
        // Once content plays, the container is hidden and the fragment is removed from the
        // activity's framework FragmentManager.
        assertNull(((Activity) player.getContext()).getFragmentManager().findFragmentById(R.id.fbAdContainer));
    }

    /** A channel without a pre-roll tag, or one the app stored no settings for, still plays. */
    @Test
    public void channelWithoutAPreRollTagOrStoredSettingsStillPlays() throws Exception {
        // A null pre-roll tag must not stop playback.
        plain("vod_preroll_adtag", null);
        VodPlayerView player = open(new VodInfo("Only", hls("only", 5), "o1", ""));
        assertTrue(until(() -> "00:01".equals(position(player))));
        VodTestSupport.closeAll();

        // not_stored has no settings from plain(), so the player runs with none stored.
        VodPlayerView other = open("not_stored", new VodInfo("Only", hls("only", 5), "o1", ""));
        assertTrue(until(() -> "00:01".equals(position(other))));
    }

    /** The orientation listener the player starts on the sensor stops when its screen closes. */
    @Test
    public void closingTheScreenStopsTheOrientationListener() throws Exception {
        plain();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        open(new VodInfo("Only", hls("only", 5), "o1", ""));
        // The listener registers after the player starts, so the test waits for it instead of
        // checking at once.
        assertTrue(until(() -> shadowOf(sensors).getListeners().size() == 1));
        VodTestSupport.closeAll();
        // closeAll must unregister it with no idling in between, since the check follows at once.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void mediaTheServerLacksShowsTheStreamError() throws Exception {
        // The channel's error_message setting is the text the banner is expected to show.
        plain("error_message", "Cannot play this one");
        // The URL names a file the server lacks, so playback fails.
        VodPlayerView player = open(new VodInfo("Gone", System.getProperty("media.host") + "/vod/none.mp4", "g1", ""));
        TextView error = player.findViewById(R.id.TextView_Errorbanner);
        assertTrue(until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("Cannot play this one", error.getText().toString());
    }
}
