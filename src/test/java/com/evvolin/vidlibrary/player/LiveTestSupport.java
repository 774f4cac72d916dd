/*
 * Helpers shared by the live-TV tests that bring each test to a known start and undo what a test
 * leaves in static state. Screens started through start are remembered in SCREENS so that end can
 * destroy them. end also stops the spot view, detaches and stops the SDK, and clears its
 * singleton. feed relies on that clearing before it builds a fresh SDK.
 */
package com.evvolin.vidlibrary.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvolin.vidlibrary.R;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.spotview.SpotView;
import com.zalnevex.live.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;


/** Shared steps of the live-TV tests: the network, a fresh status feed, starting a screen. */
public final class LiveTestSupport {
    /**
     * Static across tests, so end must clear it after destroying each screen.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private LiveTestSupport() {
    }

    /**
     * Fetches the status feed again and waits for it, so the channel settings are stored. Frames
     * run only as the clock moves, so the endless loading-dots animation can't hold up idling.
     */
    public static void feed() throws Exception {
        TestServer.data();
        ShadowChoreographer.setPaused(true);
        // The previous SDK is cleared before freshSdk, so the new one takes this test's context
        // and feed.
        end();
        TestServer.freshSdk(true);
    }

    /**
     * Ends what outlives a test in this JVM as a process end would: the screens it started (their
     * players), the loading dots (the animation handler outlasts the test) and the SDK instance,
     * which keeps the context it was first given and, as its listener, a player of the test.
     */
    public static void end() throws Exception {
        for (ActivityController<?> screen : SCREENS) {
            // Pause, stop and destroy run in lifecycle order, so each screen's teardown runs as it
            // would on a real close.
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
        SpotView.getThis().stopSpotView();
        EvvolinSDK sdk = EvvolinSDK.getThis();
        if (sdk != null) {
            sdk.setListener(null);
            sdk.stopStatusManager();
        }
        // Clearing the static mThis by reflection makes EvvolinSDK.getThis return null until a new
        // SDK is made.
        java.lang.reflect.Field instance = EvvolinSDK.class.getDeclaredField("mThis");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Live is on screen: the first frame came, no spinner, the live player owns the screen. */
    public static boolean live(LivePlayerView view) {
        // All four conditions must hold at once; the null check keeps player(view).isPlaying from
        // throwing before the player exists.
        return view.isLiveTvRunning() && view.mStreamType == EvvolinSDK.StreamType.Live
                && view.findViewById(R.id.altvFlSpotViewHolder).getVisibility() == View.GONE
                && player(view) != null && player(view).isPlaying();
    }

    public static StreamPlayer player(LivePlayerView view) {
        try {
            // The player field is private, so it is read by reflection; a missing field fails the
            // test as an AssertionError.
            java.lang.reflect.Field field = LivePlayerView.class.getDeclaredField("mLiveTvPlayer");
            field.setAccessible(true);
            return (StreamPlayer) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
