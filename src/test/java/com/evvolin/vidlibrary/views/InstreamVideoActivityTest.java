/*
 * Checks an in-stream mid-roll ad over a paused VOD video. The test writes an eight-segment HLS
 * clip to the test server, opens VODActivity on it, and pauses at 00:01. It then launches
 * InstreamVideoActivity with mid-roll extras, expects its 20-row list, waits for it to finish on
 * its own, and expects the video to move on from where it stopped.
 */
package com.evvolin.vidlibrary.views;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.facebook.ads.InstreamVideoAdView;
import com.google.gson.Gson;
import com.zalnevex.live.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstreamVideoActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    /**
     * The player's current-time label, as mm:ss text.
     */
    private static String position(View player) {
        return ((TextView) player.findViewById(R.id.time_current)).getText().toString();
    }

    /** A mid-roll over a paused video: the ad plays above its list, and its end resumes the video. */
    @Test
    public void midRollAdPlaysWithItsExtrasAndItsEndResumesTheVideo() throws Exception {
        ShadowChoreographer.setPaused(true);
        TestServer.freshSdk(true);
        // Clears the channel's pre-roll tag and turns off the interstitial pre-roll, so the video
        // itself plays first.
        TestServer.channel("nn_newsnation", "vod_preroll_adtag", "", "vod_interstitial_preroll", "false");
        StringBuilder clip = new StringBuilder("#EXTM3U\n");
        // Eight one-second segments make an 8 s clip, long enough to reach 00:03 after the ad.
        for (int i = 0; i < 8; i++) {
            clip.append("#EXTINF:1.0,\n{host}/media/seg.ts\n");
        }
        TestServer.write("vod/instream.m3u8", clip.append("#EXT-X-ENDLIST\n").toString());
        String list = new Gson().toJson(Collections.singletonList(
                new VodInfo("Clip", System.getProperty("media.host") + "/vod/instream.m3u8", "c1", "")));
        VODActivity vod = Robolectric.buildActivity(VODActivity.class, new Intent()
                .putExtra("vod_url_list", list).putExtra("ChannelName", "nn_newsnation")).setup().get();
        View player = vod.findViewById(R.id.vaPrlVodPlayerView);
        assertTrue(TestServer.idleUntil(() -> "00:01".equals(position(player))));
        player.findViewById(R.id.amIBtnPlayPause).performClick();
        // Two seconds of fake time that leave the label at 00:01 show that the pause held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:01", position(player));

        InstreamVideoActivity ad = Robolectric.buildActivity(InstreamVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), InstreamVideoActivity.class)
                .putExtra("playerType", "VodPlayerView").putExtra("adType", "VodMidRoll")
                .putExtra("fb_ad_id", "vod-midroll-video").putExtra("customView", "Yes")).setup().get();
        RecyclerView rows = ad.findViewById(R.id.alRvList);
        // The ad screen fills its list with 20 rows, the same count the live list test expects.
        assertEquals(20, rows.getAdapter().getItemCount());
        // The ad screen finishes itself when the ad ends; nothing in the test closes it.
        assertTrue(TestServer.idleUntil(ad::isFinishing));
        ViewGroup container = ad.findViewById(R.id.banner_container);
        assertTrue(container.getChildAt(0) instanceof InstreamVideoAdView);
        // The ad view's inner child is laid out exactly as wide as the banner container.
        assertEquals(container.getWidth(), ((ViewGroup) container.getChildAt(0)).getChildAt(0).getLayoutParams().width);
        // Getting past 00:01 after the ad shows that the paused video resumed.
        assertTrue(TestServer.idleUntil(() -> "00:03".equals(position(player))));
    }
}
