/*
 * Helpers the VOD tests call in a fixed order. start() sets the network, replays app start with
 * the status fetch, and then edits one stored channel. open() builds screens and records their
 * controllers in OPEN, and closeAll() tears them down after each test. hls() and adTag() write
 * media into the TestServer copy and return URLs under media.host. until() advances the main
 * looper in 50 ms steps, waiting first for the player threads' loads, while adShown, position and
 * text read the player's views.
 */
package com.zalnevex.live;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolin.vidlibrary.model.VodInfo;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the VOD tests share: the network, the channel settings the player reads, short media, time.
 * Their classes instrument com.evvolin.vidlibrary.player, so that the player's own clock
 * (System.currentTimeMillis; it drops an end within 500 ms of the last) runs with the looper's,
 * as a device's runs with playback.
 */
public final class VodTestSupport {
    /**
     * Filled by open() and emptied by closeAll(); shared static state, so every test must end with
     * closeAll() or later tests inherit live screens.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private VodTestSupport() {
    }

    /**
     * Wi-Fi (or no network), animations on the looper clock, and the status feed the app fetched
     * at start, with these channel settings changed in the stored copy the player reads. The test
     * class calls TestServer.data() in @BeforeClass, before the app starts.
     */
    public static void start(boolean connected, String channel, Object... keyValues) throws Exception {
        // With the choreographer paused, frame callbacks wait for the looper's clock, so
        // animations advance only as until() idles it.
        ShadowChoreographer.setPaused(true);
        TestServer.network(connected ? ConnectivityManager.TYPE_WIFI : -1, 0);
        // Channel settings are changed after the fetch, because the fetch stores the channels and
        // would overwrite an earlier edit, and channel() needs the stored entry.
        TestServer.freshSdk(true);
        TestServer.channel(channel, keyValues);
    }

    /** Starts the screen as the system does (created, started, resumed); closeAll() ends it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible, as a
        // normal launch does.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Ends the screens open() started, so that none of their players plays on into the next test,
     * and the players' loading dots (one process-wide SpotView, which a player that never got to
     * play leaves turning) stop.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // Taken down in the order the system uses: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        SpotView.getThis().stopSpotView();
    }

    /** A VOD HLS playlist of the given length on the server; its URL. */
    public static String hls(String name, int seconds) throws Exception {
        // e.g. hls("a", 3) writes #EXTM3U, three one-second #EXTINF entries that all point at
        // {host}/media/seg.ts (the {host} text is written as is), and #EXT-X-ENDLIST, which marks
        // a finished VOD list of 3 seconds.
        StringBuilder text = new StringBuilder("#EXTM3U\n");
        for (int i = 0; i < seconds; i++) {
            text.append("#EXTINF:1.0,\n{host}/media/seg.ts\n");
        }
        TestServer.write("vod/" + name + ".m3u8", text.append("#EXT-X-ENDLIST\n").toString());
        // The same relative path as the file written, under the server's base URL.
        return System.getProperty("media.host") + "/vod/" + name + ".m3u8";
    }

    /** A VAST ad tag whose ad lasts the given seconds; its URL. */
    public static String adTag(String name, int seconds) throws Exception {
        // The ad's media is itself an HLS list of that length, so adTag("pre", 5) writes
        // vod/ad-pre.m3u8 and ads/pre.xml; the ads folder must exist in the copy.
        String media = hls("ad-" + name, seconds);
        TestServer.write("ads/" + name + ".xml", "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear>"
                + "<MediaFiles><MediaFile>" + media + "</MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>");
        return System.getProperty("media.host") + "/ads/" + name + ".xml";
    }

    /**
     * Whether the player shows the ad surface: StreamPlayer puts its ad layer (the last child of
     * the player's container) on top of the content layer while an ad is on.
     */
    public static boolean adShown(View player) {
        ViewGroup container = player.findViewById(R.id.lspFlLiveTvContainer);
        int n = container.getChildCount();
        // Fewer than two children means no ad layer. Otherwise the last child must be visible and
        // the one under it hidden.
        return n >= 2 && container.getChildAt(n - 1).getVisibility() == View.VISIBLE
                && container.getChildAt(n - 2).getVisibility() != View.VISIBLE;
    }

    /** The content clock under the seek bar, e.g. "00:03". */
    public static String position(View player) {
        return text(player, R.id.time_current);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String list(VodInfo... videos) {
        return new Gson().toJson(Arrays.asList(videos));
    }

    /**
     * Runs the main looper and its clock in 50 ms steps until the condition holds (at most 40 s).
     * Before each step the player stand-ins' loads (media, ad tags) finish, so that what the
     * player sees does not hang on how fast this machine is.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        return until(40000, condition);
    }

    /** The same for at most ms of the looper's clock. */
    public static boolean until(int ms, BooleanSupplier condition) throws InterruptedException {
        // ms / 50 steps, e.g. 800 for the 40000 default. Each step first waits up to 2500 × 2 ms,
        // or five seconds of real time, while a loading thread lives.
        for (int i = 0; i < ms / 50 && !condition.getAsBoolean(); i++) {
            // A load that outlives the five-second wait does not block the test; the step goes on
            // anyway.
            for (int wait = 0; wait < 2500 && loading(); wait++) {
                Thread.sleep(2);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    private static boolean loading() {
        // The spare eight slots cover threads started between activeCount and enumerate, which
        // drops any that don't fit.
        Thread[] threads = new Thread[Thread.activeCount() + 8];
        int n = Thread.enumerate(threads);
        for (int i = 0; i < n; i++) {
            String name = threads[i].getName();
            if (name.startsWith("SimpleExoPlayer-") || name.startsWith("AdPlayerController-")) {
                return true;
            }
        }
        return false;
    }
}
