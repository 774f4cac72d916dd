/*
 * A table-driven check of the SDK's test launcher screen. Once the status fetch has stored both
 * channels, each BUTTONS row is clicked in turn and the started intent is checked for the screen
 * class, ChannelName and block_rotation. Extra checks depend on the kind of screen: flags for live
 * screens, a four-video list for VOD screens, and a single extra for the radio.
 */
package com.evvolin.vidlibrary.views;

import android.app.Application;
import android.content.Intent;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.model.VodInfo;
import com.google.gson.Gson;
import com.zalnevex.live.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestNewActivityTest {
    private static final String NN = "nn_newsnation";
    private static final String T3 = "test3";

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    /**
     * Short aliases keep each BUTTONS row on one line, and the test compares rows against them
     * with ==.
     */
    private static final Class<?> LIVE = LiveTvFullScreenActivity.class, LIST = TestingCustomLiveTv.class,
            VOD = VODActivity.class, CVOD = TestCustomVodActivity.class, FM = FmAudioActivity.class;

    /** Each button: its screen, its channel, whether it blocks rotation. */
    private static final Object[][] BUTTONS = {
            {R.id.amBtnLiveTv, LIVE, NN, false}, {R.id.livetv1, LIVE, NN, true}, {R.id.livetv2, LIVE, T3, false},
            {R.id.customlive1, LIVE, NN, true}, {R.id.customlive2, LIVE, NN, false}, {R.id.customlive3, LIVE, T3, false},
            {R.id.customlivetv1, LIST, NN, true}, {R.id.customlivetv2, LIST, NN, true}, {R.id.customlivetv3, LIST, T3, false},
            {R.id.amBtnVod, VOD, NN, true}, {R.id.vod1, VOD, NN, true}, {R.id.vod2, VOD, T3, true},
            {R.id.customvod1, CVOD, NN, true}, {R.id.customvod2, CVOD, NN, true}, {R.id.customvod3, CVOD, T3, true},
            {R.id.fm1, FM, NN, false}, {R.id.fm2, FM, NN, false}, {R.id.fm3, FM, T3, false},
    };

    @Test
    public void startsTheStatusFetchAndEachButtonOpensItsScreenWithItsExtras() throws Exception {
        TestServer.freshSdk(false);
        Application app = RuntimeEnvironment.getApplication();
        TestNewActivity screen = Robolectric.buildActivity(TestNewActivity.class).setup().get();
        // Buttons for both channels need their stored data, so the wait covers both keys.
        assertTrue(TestServer.idleUntil(() -> app.getSharedPreferences("AOP_PREFS", 0).contains(NN)
                && app.getSharedPreferences("AOP_PREFS", 0).contains(T3)));

        for (Object[] button : BUTTONS) {
            screen.findViewById((Integer) button[0]).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            // The button's resource name is used as the assertion message, so a failure names the
            // row.
            String name = screen.getResources().getResourceEntryName((Integer) button[0]);
            assertEquals(name, ((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
            assertEquals(name, button[2], intent.getStringExtra("ChannelName"));
            // A missing extra reads as false, so rows marked false also pass when the intent has
            // no block_rotation.
            assertEquals(name, button[3], intent.getBooleanExtra("block_rotation", false));
            if (button[1] == LIVE || button[1] == LIST) {
                // The default here is true, so these pass only when the extra is present and set
                // to false.
                assertFalse(name, intent.getBooleanExtra("isLiveEventEnabled", true));
                assertFalse(name, intent.getBooleanExtra("isHidePause", true));
                assertFalse(name, intent.getBooleanExtra("isHideFullScreen", true));
            } else if (button[1] == VOD || button[1] == CVOD) {
                VodInfo[] videos = new Gson().fromJson(intent.getStringExtra("vod_url_list"), VodInfo[].class);
                // The list must hold four videos, and the first must point at the host given by
                // media.host.
                assertEquals(name, 4, videos.length);
                assertEquals(name, System.getProperty("media.host")
                        + "/streamer5.media.example/vod-origin/promos/demo/0_0123abcd.mp4/playlist.m3u8", videos[0].getUrl());
            } else {
                // Radio intents carry ChannelName alone, which also means they never carry
                // block_rotation.
                assertEquals(name, 1, intent.getExtras().size());
            }
        }
    }
}
