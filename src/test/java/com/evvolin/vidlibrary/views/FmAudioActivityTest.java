/*
 * Drives the radio screen FmAudioActivity under Robolectric against the local test server,
 * steering its player through success, early and late errors, a refused stream, back during
 * loading, and network loss. The create listener set in setUp puts every player the screen makes
 * into players, so player() is the newest one and the list's size counts retries. Time moves only
 * when the paused main looper is idled, through idle or TestServer.idleUntil, and the paused
 * choreographer makes animation frames follow that same clock. dots and alertOk read the visible
 * state that the assertions check.
 */
package com.evvolin.vidlibrary.views;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.comscore.Analytics;
import com.evvolin.vidlibrary.R;
import com.zalnevex.live.HostMedia;
import com.zalnevex.live.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// The screen's System.currentTimeMillis (its 5 s error window) then follows the looper clock.
@Config(instrumentedPackages = "com.evvolin.vidlibrary.views")
public class FmAudioActivityTest {
    /**
     * Every shadow player created during the current test, in creation order. JUnit makes a new
     * instance for each test method, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private String radio;

    /**
     * Runs once per class for its side effect. The second test also uses its return value as the
     * directory that holds radio/stream.m3u8.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @Before
    public void setUp() {
        // Frames run as the clock moves, so the endless loading dots can't hold up idling.
        ShadowChoreographer.setPaused(true);
        // Registered before any screen is built, so no player the screen creates is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        radio = System.getProperty("media.host") + "/radio/stream.m3u8";
    }

    /**
     * Runs the full setup lifecycle with ChannelName as the only extra, so the screen starts its
     * stream at once.
     */
    private static ActivityController<FmAudioActivity> radio(String channel) {
        return Robolectric.buildActivity(FmAudioActivity.class, new Intent().putExtra("ChannelName", channel)).setup();
    }

    /**
     * Runs every main-looper task that falls due within ms of fake time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * players.get(-1) throws when no player exists yet, so call it only after the screen has
     * created one.
     */
    private ShadowMediaPlayer player() {
        return players.get(players.size() - 1);
    }

    /**
     * Loading counts as shown only when the holder is VISIBLE; INVISIBLE and GONE both count as
     * stopped.
     */
    private static boolean dots(FmAudioActivity activity) {
        return activity.findViewById(R.id.altvFlSpotViewHolder).getVisibility() == View.VISIBLE;
    }

    /** The alert's message; its OK is tapped. */
    private static String alertOk() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Read before the click, because tapping OK dismisses the dialog.
        String message = shadowOf(alert).getMessage().toString();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the click's work, which closes the screen, time to run before the caller checks
        // isFinishing.
        idle(100);
        return message;
    }

    @Test
    public void radioButtonOpensTheRadioWhichPlaysTheStreamAndBackStopsIt() throws Exception {
        TestServer.freshSdk(false);
        TestNewActivity screen = Robolectric.buildActivity(TestNewActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Waits for the status fetch to store the channel, so the fm1 button has channel data to
        // pass on.
        assertTrue(TestServer.idleUntil(() -> app.getSharedPreferences("AOP_PREFS", 0).contains("nn_newsnation")));
        TestServer.channel("nn_newsnation", "comscore", "true");
        HostMedia.add(radio);
        screen.findViewById(R.id.fm1).performClick();
        // Drops calls made by the launcher screen, so only the radio screen's Analytics calls are
        // compared.
        Analytics.getCalls().clear();
        ActivityController<FmAudioActivity> controller =
                Robolectric.buildActivity(FmAudioActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        FmAudioActivity fm = controller.get();
        assertTrue(dots(fm));
        assertTrue(TestServer.idleUntil(() -> player().isReallyPlaying()));
        assertFalse(dots(fm));
        assertEquals(DataSource.toDataSource(radio), player().getDataSource());
        // Both calls must be present, in this order, once playing starts.
        assertEquals(Arrays.asList("notifyEnterForeground", "notifyUxActive"), Analytics.getCalls());

        // A tap while it plays changes nothing.
        fm.findViewById(R.id.afaIvMic).performClick();
        idle(1000);
        // A second player would mean the tap had restarted the stream.
        assertEquals(1, players.size());
        assertTrue(player().isReallyPlaying());

        fm.onBackPressed();
        // END is the shadow state after release(), so back frees the player and does not just
        // pause it.
        assertEquals(ShadowMediaPlayer.State.END, player().getState());
        assertTrue(fm.isFinishing());
        // The exit calls appear only after the lifecycle moves through pause, stop and destroy.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("notifyEnterForeground", "notifyUxActive", "notifyExitForeground", "notifyUxInactive"),
                Analytics.getCalls());
    }

    @Test
    public void radioUrlThatCannotPlayGivesTheAlertWhoseOkClosesTheScreen() throws Exception {
        TestServer.freshSdk(true);
        File stream = new File(TestServer.data(), "radio/stream.m3u8");
        File aside = new File(stream.getPath() + ".aside");
        // The file is missing only while HostMedia.add(radio) runs and is put back in finally, yet
        // the screen still fails. The test therefore relies on the file being absent when the
        // stream is registered.
        assertTrue(stream.renameTo(aside));
        try {
            HostMedia.add(radio);
        } finally {
            assertTrue(aside.renameTo(stream));
        }
        FmAudioActivity fm = radio("nn_newsnation").get();
        // The failure comes inside the first 5 s, so it ends in the alert rather than just
        // stopping the dots.
        assertTrue(TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertFalse(dots(fm));
        // The screen stays open until OK is tapped.
        assertFalse(fm.isFinishing());
        assertEquals("We are facing technical difficulties. Please retry after sometime", alertOk());
        assertTrue(fm.isFinishing());
    }

    /** After the first 5 s a failure only stops the dots; a tap on the mic then plays the stream. */
    @Test
    public void laterFailureStopsTheDotsWithoutAlertAndTheMicPlaysAgain() throws Exception {
        TestServer.freshSdk(true);
        // The stream does not answer: its preparation never ends.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio), new ShadowMediaPlayer.MediaInfo(1000, -1));
        FmAudioActivity fm = radio("nn_newsnation").get();
        // 5500 ms moves past the 5 s window while the stream is still loading.
        idle(5500);
        assertTrue(dots(fm));
        // Preparation never ends on its own, so the error is raised by hand.
        player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_TIMED_OUT);
        assertFalse(dots(fm));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Registers the stream only now, so the retry can reach it.
        HostMedia.add(radio);
        fm.findViewById(R.id.afaIvMic).performClick();
        assertTrue(dots(fm));
        // The tap must create a second player, not reuse the failed one.
        assertTrue(TestServer.idleUntil(() -> players.size() == 2 && player().isReallyPlaying()));

        // So does a failure while it plays.
        player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        fm.findViewById(R.id.afaIvMic).performClick();
        assertTrue(TestServer.idleUntil(() -> players.size() == 3 && player().isReallyPlaying()));
    }

    /** A stream the player cannot open stops the dots, so a tap can try again. */
    @Test
    public void streamThePlayerCannotOpenStopsTheDots() throws Exception {
        TestServer.freshSdk(true);
        // ShadowMediaPlayer throws this IOException when the screen sets the stream as the data
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(radio), new IOException("Connection refused"));
        FmAudioActivity fm = radio("nn_newsnation").get();
        // Half a second is enough for the dots to go.
        idle(500);
        assertFalse(dots(fm));
    }

    /** Back while the stream still loads: nothing plays once it would have been ready. */
    @Test
    public void backWhileTheStreamLoadsLeavesNothingPlaying() throws Exception {
        TestServer.freshSdk(true);
        // MediaInfo takes duration then preparation delay: a 60 s stream that is ready 2000 ms
        // after it starts preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio), new ShadowMediaPlayer.MediaInfo(60000, 2000));
        ActivityController<FmAudioActivity> controller = radio("nn_newsnation");
        idle(500);
        // Back at 500 ms, while preparation still has 1500 ms left.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // 500 + 3000 = 3500 ms, past the 2000 ms ready point, so a late prepared callback would
        // have fired by now.
        idle(3000);
        for (ShadowMediaPlayer player : players) {
            assertFalse(player.isReallyPlaying());
        }
    }

    /** Each holder's first child is its preferred network's banner, empty; the second the other's, shown. */
    @Test
    public void bannerWhoseFirstNetworkFailsShowsTheOther() throws Exception {
        TestServer.freshSdk(true);
        // Top prefers AdMob and bottom Facebook; the preferred network of each has no unit id.
        TestServer.channel("nn_newsnation", "radio_top_banner_id_admob", "", "radio_bottom_banner_id_fb", "");
        HostMedia.add(radio);
        FmAudioActivity fm = radio("nn_newsnation").get();
        ViewGroup top = fm.findViewById(R.id.header_ad);
        ViewGroup bottom = fm.findViewById(R.id.footer_ad);
        // Both holders must end with two children: the failed preferred banner and the fallback.
        assertTrue(TestServer.idleUntil(() -> top.getChildCount() == 2 && bottom.getChildCount() == 2));
        // Extra time lets loading finish before visibility and children are read.
        idle(1000);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertTrue(top.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(top.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertTrue(bottom.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(bottom.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
        for (ViewGroup holder : new ViewGroup[] {top, bottom}) {
            // The preferred banner stays an empty container, and the fallback holds exactly one
            // child.
            assertEquals(0, ((ViewGroup) holder.getChildAt(0)).getChildCount());
            assertEquals(1, ((ViewGroup) holder.getChildAt(1)).getChildCount());
        }
    }

    @Test
    public void networkLossWhileOnTheRadioGivesTheAlertWhoseOkClosesTheScreen() throws Exception {
        TestServer.freshSdk(true);
        HostMedia.add(radio);
        FmAudioActivity fm = radio("nn_newsnation").get();
        assertTrue(TestServer.idleUntil(() -> player().isReallyPlaying()));
        Application app = RuntimeEnvironment.getApplication();
        // network(-1, 0) takes the connection away, as the expected alert shows.
        TestServer.network(-1, 0);
        // The broadcast makes the screen check the changed connectivity; without it nothing would
        // react.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertEquals("Problem Connecting to Network. Please retry after sometime", alertOk());
        assertTrue(fm.isFinishing());
    }
}
