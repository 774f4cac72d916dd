/*
 * Robolectric tests of the live-TV player in the SDK's full-screen and custom screens, run against
 * the local TestServer. Each test starts on Wi-Fi with a freshly fetched status feed. Each ends by
 * tearing down screens and the SDK singleton through LiveTestSupport, because the SDK keeps static
 * state across tests in the same JVM. Tests steer the player by changing the reported network,
 * rewriting server files such as the ad-break poll answer, or scripting the shadow MediaPlayer.
 * They then wait with TestServer.idleUntil until the view's state matches.
 */
package com.evvolin.vidlibrary.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.EvvolinSDK.StreamType;
import com.evvolin.vidlibrary.utils.Connectivity;
import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity;
import com.evvolin.vidlibrary.views.TestingCustomLiveTv;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zalnevex.live.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Collections;

import static com.evvolin.vidlibrary.player.LiveTestSupport.end;
import static com.evvolin.vidlibrary.player.LiveTestSupport.feed;
import static com.evvolin.vidlibrary.player.LiveTestSupport.live;
import static com.zalnevex.live.TestServer.network;
import static com.evvolin.vidlibrary.player.LiveTestSupport.player;
import static com.evvolin.vidlibrary.player.LiveTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @Before
    public void setUp() throws Exception {
        // Wi-Fi is the default each test starts from; tests that need a mobile class set it again
        // before starting a screen.
        network(ConnectivityManager.TYPE_WIFI, 0);
        feed();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the previous test's screens, player and SDK listener would keep running
        // into the next test.
        end();
    }

    /**
     * Starts the SDK's full-screen live activity for the channel whose settings feed() stored, and
     * returns its player view.
     */
    private static LivePlayerView liveTv() {
        return start(LiveTvFullScreenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveTvFullScreenActivity.class).putExtra("ChannelName", "nn_newsnation"))
                .findViewById(R.id.altfsLpvLivePlayerView);
    }

    /**
     * Moves the main-looper clock forward by ms, running every task that falls due on the way.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void streamUrlFollowsTheNetworkClass() throws Exception {
        // A 3G class is set before the screen starts, so the first URL chosen is the one ending in
        // mid.m3u8.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        LivePlayerView view = liveTv();
        assertTrue(TestServer.idleUntil(() -> live(view)));
        assertTrue(view.LivetvUrl.endsWith("/live/ch0/mid.m3u8"));

        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        // After the start, getStreamUrl is checked directly: EDGE maps to streamUrl2G and LTE to
        // the default streamUrl.
        assertEquals(EvvolinConstants.streamUrl2G, Connectivity.getStreamUrl(view.getContext(), "Live"));
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(EvvolinConstants.streamUrl, Connectivity.getStreamUrl(view.getContext(), "Live"));
    }

    @Test
    public void networkChangeBroadcastPicksTheVideoTrackForTheNewNetwork() throws Exception {
        LivePlayerView view = liveTv();
        assertTrue(TestServer.idleUntil(() -> live(view)));
        // On Wi-Fi, as set in setUp, the player starts on index.m3u8.
        assertTrue(view.LivetvUrl.endsWith("/live/ch0/index.m3u8"));

        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        // The player learns of the new network through this broadcast, which idle(50) then
        // delivers.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(50);
        MappingTrackSelector selector = player(view).getDefaultTrackSelector();
        TrackGroupArray groups = selector.getCurrentMappedTrackInfo().getTrackGroups(0);
        // Asking the track selector to choose from the first renderer's groups shows which video
        // format it now prefers; for UMTS a 640-pixel-wide track is expected.
        assertEquals(640, selector.selectTracks(new TrackGroupArray[]{groups})[0].getSelectedFormat().width);
    }

    @Test
    public void pollAnswerStartsAnAdBreakAfter20sWithPromoAndMidRollAndItsEndBringsLiveBack() throws Exception {
        // The poll answer s=ad_s tells the player that a break has started; the finally block
        // restores s=ad_e so later tests start with no break.
        TestServer.write("live/adbreak.txt", "s=ad_s");
        try {
            LivePlayerView view = liveTv();
            assertTrue(TestServer.idleUntil(() -> live(view)));
            // At 19 s no poll has happened yet, so the stream type is still Live.
            idle(19000);
            assertEquals(StreamType.Live, view.mStreamType);
            // From 20 s on the player polls every 3 s; the promos are fetched from 20 s on too.
            View breakInfo = view.findViewById(R.id.lspRlBreakHolder);
            View promo = view.findViewById(R.id.lspFlPromoContainer);
            // The break switches the stream type to Promo and shows the promo container and the
            // break info holder together.
            assertTrue(TestServer.idleUntil(() -> view.mStreamType == StreamType.Promo && promo.getVisibility() == View.VISIBLE));
            assertEquals(View.VISIBLE, breakInfo.getVisibility());
            // The promo's mid-roll (at 5 s) plays in the promo player, live stays paused.
            assertTrue(TestServer.idleUntil(() -> view.mStreamType == StreamType.MidAds));
            // The live StreamPlayer not playing shows that live is paused while the mid-roll
            // plays.
            assertFalse(player(view).isPlaying());

            // Answering s=ad_e ends the break at the next poll: live resumes and both break views
            // are hidden.
            TestServer.write("live/adbreak.txt", "s=ad_e");
            assertTrue(TestServer.idleUntil(() -> view.mStreamType == StreamType.Live && player(view).isPlaying()));
            assertEquals(View.GONE, breakInfo.getVisibility());
            assertEquals(View.GONE, promo.getVisibility());
        } finally {
            TestServer.write("live/adbreak.txt", "s=ad_e");
        }
    }

    @Test
    public void streamTheServerLacksShowsTheErrorOrFallsBackToYouTube() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        // The framework's MediaPlayer, which probes the stream, answers an I/O error.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, -1));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.postEventDelayed((p, s) -> s.invokeErrorListener(1, -1004), 100));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestingCustomLiveTv.class)
                .putExtra("ChannelName", "nn_newsnation")
                .putExtra("StreamUrl", System.getProperty("media.host") + "/live/none/index.m3u8");

        LivePlayerView view = start(TestingCustomLiveTv.class, intent).findViewById(R.id.alLpvLivePlayerView);
        TextView banner = view.findViewById(R.id.TextView_Errorbanner);
        // Errors in the first 5 s after the load (counted on System.currentTimeMillis) are let pass.
        assertTrue(TestServer.idleUntil(() -> banner.getVisibility() == View.VISIBLE)
                || TestServer.idleUntil(() -> banner.getVisibility() == View.VISIBLE));
        assertEquals(EvvolinConstants.mLiveStreamErrorMsg, banner.getText().toString());

        // The fallback flag is static, so the finally block turns it off again for later tests in
        // this JVM.
        EvvolinConstants.mIsYoutubeFallbackEnabled = true;
        try {
            ViewGroup youTube = view.findViewById(R.id.lspYoutubeHolder);
            // Once the flag is set, the YouTube player is added to its holder, and the spot-view
            // holder is hidden.
            assertTrue(TestServer.idleUntil(() -> youTube.getChildCount() > 0));
            assertEquals(View.VISIBLE, youTube.getVisibility());
            assertTrue(youTube.getChildAt(0) instanceof YouTubePlayerView);
            assertEquals(View.GONE, view.findViewById(R.id.altvFlSpotViewHolder).getVisibility());
        } finally {
            EvvolinConstants.mIsYoutubeFallbackEnabled = false;
        }
    }

    /** The probe's error reaches the screen of a host that is no OnLivePlayerListener too. */
    @Test
    public void streamErrorInAHostThatListensToNothingShowsTheError() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(0, -1));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.postEventDelayed((p, s) -> s.invokeErrorListener(1, -1004), 100));
        // A bare Activity with the custom layout is a host that implements no listener; the player
        // gets its channel and stream through setters instead of intent extras.
        Activity host = start(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        host.setContentView(R.layout.custom_live_activity);
        LivePlayerView view = host.findViewById(R.id.alLpvLivePlayerView);
        view.setChannelName("nn_newsnation");
        view.setLiveStream(System.getProperty("media.host") + "/live/none/index.m3u8");
        TextView banner = view.findViewById(R.id.TextView_Errorbanner);
        assertTrue(TestServer.idleUntil(() -> banner.getVisibility() == View.VISIBLE)
                || TestServer.idleUntil(() -> banner.getVisibility() == View.VISIBLE));
    }

    /** Loading the player again, as a switch of stream does, plays on in the same two layers. */
    @Test
    public void loadingThePlayerAgainPlaysTheNewStream() throws Exception {
        LivePlayerView view = liveTv();
        assertTrue(TestServer.idleUntil(() -> live(view)));
        // Loading a second channel into the same StreamPlayer is how a stream switch reaches it.
        player(view).load(System.getProperty("media.host") + "/live/ch1/index.m3u8", null, StreamPlayer.StreamType.HLS);
        assertTrue(TestServer.idleUntil(() -> live(view)));
        // Reloading keeps the container at the same two child views instead of adding new ones.
        assertEquals(2, ((ViewGroup) view.findViewById(R.id.lspFlLiveTvContainer)).getChildCount());
    }

    /** A break whose every promo failed to download starts nothing; live plays on. */
    @Test
    public void adBreakWithNoPromoDownloadedKeepsLivePlaying() throws Exception {
        // The channel's only promo URL points at a file the server lacks, so no promo can
        // download.
        TestServer.channel("nn_newsnation", "livetv_promo_videos",
                Collections.singletonList(System.getProperty("media.host") + "/promo/none.mp4"));
        TestServer.write("live/adbreak.txt", "s=ad_s");
        try {
            LivePlayerView view = liveTv();
            assertTrue(TestServer.idleUntil(() -> live(view)));
            idle(19000);
            // The assertFalse means the wait timed out with the type still Live, through the polls
            // that would otherwise start the break.
            assertFalse(TestServer.idleUntil(() -> view.mStreamType != StreamType.Live));
            assertTrue(live(view));
        } finally {
            TestServer.write("live/adbreak.txt", "s=ad_e");
        }
    }

    /** With auto-rotate on, the orientation listener on the sensor stops when the screen closes. */
    @Test
    public void closingTheScreenStopsTheOrientationListener() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer there is no sensor for the orientation listener to register on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LivePlayerView view = liveTv();
        assertTrue(TestServer.idleUntil(() -> live(view)));
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // end() destroys the screen, and the listener must be gone right after.
        end();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
