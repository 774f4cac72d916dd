/*
 * Covers VODActivity and TestCustomVodActivity through VodTestSupport: start sets the network and
 * channel config, open builds a screen, and closeAll runs after each test. hls(name, n) builds a
 * clip whose duration shows as n seconds, as the 00:03 and 00:02 checks show. The tests cover
 * playing a list with its up-next countdown, no network, and tapping a row in the custom list.
 */
package com.evvolin.vidlibrary.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.utils.DonutProgress;
import com.google.android.gms.analytics.Tracker;
import com.zalnevex.live.TestServer;
import com.zalnevex.live.VodTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.zalnevex.live.VodTestSupport.hls;
import static com.zalnevex.live.VodTestSupport.position;
import static com.zalnevex.live.VodTestSupport.text;
import static com.zalnevex.live.VodTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvolin.vidlibrary.player") // see VodTestSupport
public class VodScreensTest {
    /**
     * A path under the media.host server, used as every video's poster.
     */
    private static final String THUMB = "/app/thumbs/t1.png";

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @After
    public void close() {
        VodTestSupport.closeAll();
    }

    /**
     * Both screens read the list from vod_url_list and the channel from ChannelName.
     */
    private static Intent intent(Class<?> screen, VodInfo... videos) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("vod_url_list", VodTestSupport.list(videos)).putExtra("ChannelName", "nn_newsnation");
    }

    /** Poster and play; the first video to its end, the up-next countdown for 5 s, then the second. */
    @Test
    public void vodActivityPlaysTheListWithUpNextBetween() throws Exception {
        // Arguments after the channel are config key and value pairs: no pre-roll tag, and the
        // interstitial off.
        VodTestSupport.start(true, "nn_newsnation", "vod_preroll_adtag", "", "vod_interstitial_preroll", "false");
        String thumb = System.getProperty("media.host") + THUMB;
        VODActivity screen = VodTestSupport.open(VODActivity.class, intent(VODActivity.class,
                new VodInfo("First", hls("first", 3), "f1", thumb), new VodInfo("Second", hls("second", 2), "s2", thumb)));
        View player = screen.findViewById(R.id.vaPrlVodPlayerView);
        // The poster's play holder must show before play can be tapped.
        assertTrue(until(() -> player.findViewById(R.id.vaRlPlayHolder).getVisibility() == View.VISIBLE));
        player.findViewById(R.id.vaIvPlay).performClick();
        assertTrue(until(() -> "00:02".equals(position(player))));
        assertEquals("00:03", text(player, R.id.time_duration));

        View upNext = player.findViewById(R.id.vaPrlTvUpNext);
        // Up next appears once the first video reaches its end.
        assertTrue(until(() -> upNext.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, player.findViewById(R.id.vaPrlVodReplayHolder).getVisibility());
        assertEquals("Second", text(player, R.id.vaPrlTvTitle));
        DonutProgress ring = player.findViewById(R.id.vaPrlPbLoader);
        // The countdown ring must reach at least half before the next video starts.
        assertTrue(until(() -> ring.getProgress() >= 50));
        assertEquals("00:03", text(player, R.id.time_duration));

        // A duration of 00:02 together with a position of 00:01 means the second video is the one
        // now playing.
        assertTrue(until(() -> "00:02".equals(text(player, R.id.time_duration)) && "00:01".equals(position(player))));
        assertEquals(View.GONE, player.findViewById(R.id.vaPrlVodReplayHolder).getVisibility());
        // &ea and &el are the event action and label fields of an Analytics hit, so this needs a
        // start event for Second.
        assertTrue(Tracker.getSentHits().stream()
                .anyMatch(hit -> "start".equals(hit.get("&ea")) && "Second".equals(hit.get("&el"))));
    }

    @Test
    public void vodActivityWithoutNetworkAlertsAndPlaysNothing() throws Exception {
        // false starts with no network, and no extra config is passed.
        VodTestSupport.start(false, "nn_newsnation");
        VODActivity screen = VodTestSupport.open(VODActivity.class, intent(VODActivity.class,
                new VodInfo("First", hls("first", 3), "f1", "")));
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Problem Connecting to Network. Please retry after sometime",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        View player = screen.findViewById(R.id.vaPrlVodPlayerView);
        // until gets 3000 ms here and must time out, so the position never leaves 00:00 in that
        // time.
        assertFalse(until(3000, () -> !"00:00".equals(position(player))));
    }

    /** The SDK's test screen lists the videos under the player; a row tap plays that video. */
    @Test
    public void testCustomVodActivityPlaysTheTappedRow() throws Exception {
        VodTestSupport.start(true, "nn_newsnation", "vod_interstitial_preroll", "false");
        String thumb = System.getProperty("media.host") + THUMB;
        TestCustomVodActivity screen = VodTestSupport.open(TestCustomVodActivity.class,
                intent(TestCustomVodActivity.class, new VodInfo("First", hls("first", 3), "f1", thumb),
                        new VodInfo("Second", hls("second", 2), "s2", thumb)));
        View player = screen.findViewById(R.id.atcvVpvVodPlayerView);
        RecyclerView rows = screen.findViewById(R.id.atcvRvList);
        // Waits until both rows are bound and the player shows its play holder.
        assertTrue(until(() -> rows.getChildCount() == 2
                && player.findViewById(R.id.vaRlPlayHolder).getVisibility() == View.VISIBLE));
        assertEquals("Second", text(rows.getChildAt(1), R.id.lciTvMainText));
        rows.getChildAt(1).performClick();
        assertTrue(until(() -> "00:01".equals(position(player))));
        // A duration of 00:02 shows that the tap chose the second video, not the first.
        assertEquals("00:02", text(player, R.id.time_duration));
        // The interstitial is off and no pre-roll tag is set, so no ad appears before the video.
        assertFalse(VodTestSupport.adShown(player));
    }
}
