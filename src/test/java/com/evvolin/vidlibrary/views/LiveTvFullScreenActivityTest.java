/*
 * Exercises the live-TV screens using LiveTestSupport helpers: setUp puts the fake network on
 * Wi-Fi and calls feed, tearDown calls end, and start builds each screen. One test follows home's
 * live icon into LiveTvFullScreenActivity, through its pre-roll to the live stream. Another plays
 * TestingCustomLiveTv above its 20-row list, and the last checks the network alert shown when
 * there is no connection.
 */
package com.evvolin.vidlibrary.views;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.player.LivePlayerView;
import com.zalnevex.live.TestServer;
import com.zalnevex.live.model.AppConfigStatus;
import com.zalnevex.live.view.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.evvolin.vidlibrary.player.LiveTestSupport.end;
import static com.evvolin.vidlibrary.player.LiveTestSupport.feed;
import static com.evvolin.vidlibrary.player.LiveTestSupport.live;
import static com.zalnevex.live.TestServer.network;
import static com.evvolin.vidlibrary.player.LiveTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTvFullScreenActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @Before
    public void setUp() throws Exception {
        // Wi-Fi is the case in which the channel's pre-roll is expected to play.
        network(ConnectivityManager.TYPE_WIFI, 0);
        feed();
    }

    @After
    public void tearDown() throws Exception {
        end();
    }

    @Test
    public void homeLiveIconOpensLiveTvWhichPlaysTheChannelAfterItsPreRoll() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Waits for the config to name the channel, so the icon's intent has a channel to carry.
        assertTrue(TestServer.idleUntil(() -> "nn_newsnation".equals(AppConfigStatus.getInstance().getChannelName())));
        home.findViewById(com.zalnevex.live.R.id.iv_live_tv_icon).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveTvFullScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nn_newsnation", next.getStringExtra("ChannelName"));

        LiveTvFullScreenActivity screen = start(LiveTvFullScreenActivity.class, next);
        LivePlayerView player = screen.findViewById(R.id.altfsLpvLivePlayerView);
        // On Wi-Fi the channel's IMA pre-roll (a 5 s ad) plays first, then the live stream.
        assertTrue(TestServer.idleUntil(() -> player.mStreamType == EvvolinSDK.StreamType.PreAds));
        assertTrue(TestServer.idleUntil(() -> live(player)));
    }

    @Test
    public void testingCustomLiveTvPlaysTheChannelAboveItsList() throws Exception {
        TestingCustomLiveTv screen = start(TestingCustomLiveTv.class,
                new Intent(RuntimeEnvironment.getApplication(), TestingCustomLiveTv.class).putExtra("ChannelName", "nn_newsnation"));
        LivePlayerView player = screen.findViewById(R.id.alLpvLivePlayerView);
        assertTrue(TestServer.idleUntil(() -> live(player)));
        assertEquals(20, ((RecyclerView) screen.findViewById(R.id.alRvList)).getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheLiveScreenShowsTheAlert() {
        // Overrides setUp's Wi-Fi with no connection, for this test only.
        network(-1, 0);
        start(LiveTvFullScreenActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveTvFullScreenActivity.class)
                .putExtra("ChannelName", "nn_newsnation"));
        // The alert is read right after start with no idling, so it must already be showing once
        // the screen has started.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Problem Connecting to Network. Please retry after sometime",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
