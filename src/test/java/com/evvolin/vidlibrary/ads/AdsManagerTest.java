/*
 * Robolectric tests of the ad managers' interstitial flows, each building a manager on a test
 * Activity, choosing a network, loading, then showing. Every listener callback is recorded as text
 * in events, so a test can assert the exact callbacks, their order, and whether the screen started
 * finishing. Ad work is posted to the main looper, which runs only when idle moves the clock.
 * Asserts placed before and after idle therefore separate what happens at once from what happens
 * later.
 */
package com.evvolin.vidlibrary.ads;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.evvolin.vidlibrary.player.LivePlayerView;
import com.zalnevex.live.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Unit ids in the shape each network expects; an empty id is used below to make a load fail.
     */
    private static final String ADMOB = "ca-app-pub-0000000000000000/126";
    private static final String FB = "100000000000000_131";

    /**
     * Each entry reads as callback kind, network, then type, matching the strings the tests
     * compare.
     */
    private final List<String> events = new ArrayList<>();
    private Activity screen;
    private final OnAdsManagerListener listener = new OnAdsManagerListener() {
        public void onAdLoaded(ViewGroup holder, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            events.add("loaded " + network + " " + type);
        }

        public void onAdFailedToLoad(ViewGroup holder, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            events.add("failed " + network + " " + type);
        }

        public void onAdClick(ViewGroup holder, AdsManager.AdsNetwork network, AdsManager.AdsType type) {
            events.add("click " + network + " " + type);
        }
    };

    @BeforeClass
    public static void server() throws Exception {
        // The app's start fetches the feed, and its API client keeps the first host it is given.
        TestServer.data();
    }

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main-looper tasks due within the next 100 ms of the clock, which is enough for the
     * load and show callbacks used here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** As the live player sets it up: the pre-roll shows, and its close lets the player go on. */
    @Test
    public void preRollInterstitialShowsAndItsCloseLetsThePlayerGoOn() {
        AdsManager ads = new AdsManager(screen, listener);
        ads.setAdsType(AdsManager.AdsType.PreInterstitial);
        ads.setAdsInfo("admob", ADMOB, FB, "mediation-136");
        ads.adMobInterstitialAd();
        idle();
        ads.showInterstitialAd();
        // Showing only posts work, so nothing is reported until the looper runs.
        assertTrue(events.isEmpty());
        idle();
        assertEquals(Collections.singletonList("click AdMob PreInterstitial"), events);
        assertFalse(screen.isFinishing());

        // As the VOD player sets it up, with no Facebook unit id: it fails, so the player goes on.
        events.clear();
        AdsPreRollManager vod = new AdsPreRollManager(screen, listener);
        vod.setAdsType(AdsManager.AdsType.PreInterstitial);
        // An empty Facebook unit id makes the load fail, and that failure is the signal that lets
        // the player continue.
        vod.setAdsInfo("fb", ADMOB, "", "mediation-138", null);
        vod.initFbAds();
        vod.showInterstitialAd();
        idle();
        assertEquals(Collections.singletonList("failed Fb PreInterstitial"), events);

        // With its default type and a unit id, the ad loads and shows, and no failure is told.
        events.clear();
        AdsPreRollManager byDefault = new AdsPreRollManager(screen, listener);
        // There is no setAdsType call here: the expected event shows that the default type is
        // PreInterstitial.
        byDefault.setAdsInfo("fb", ADMOB, FB, "mediation-138", null);
        byDefault.initFbAds();
        byDefault.showInterstitialAd();
        idle();
        assertEquals(Collections.singletonList("click Fb PreInterstitial"), events);
    }

    /** A back interstitial closes the screen once it closes; a failed one only after back. */
    @Test
    public void backInterstitialClosesTheScreenWhenItClosesAndAFailedOneOnlyAfterBack() throws Exception {
        AdsManager ads = new AdsManager(screen, listener);
        ads.setAdsInfo("admob", ADMOB, FB, "mediation-139");
        ads.adMobInterstitialAd();
        idle();
        // Marking the show as coming from back is what ties the ad's close to finishing the
        // screen.
        ads.setBackPressed(true);
        ads.showInterstitialAd();
        assertFalse(screen.isFinishing());
        idle();
        assertTrue(screen.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager failing = new AdsManager(other, listener);
        // The empty AdMob unit id makes this load fail before any show.
        failing.setAdsInfo("admob", "", FB, "mediation-139");
        failing.adMobInterstitialAd();
        idle();
        assertFalse(other.isFinishing());
        failing.setBackPressed(true);
        failing.showInterstitialAd();
        // With no loaded ad, a back show finishes the screen at once and reports no callback.
        assertTrue(other.isFinishing());
        assertTrue(events.isEmpty());

        // A Facebook one, loaded on a screen without a live player, closes the screen when it closes.
        Field livePlayer = LivePlayerView.class.getDeclaredField("mThis");
        // Clearing the static LivePlayerView instance makes the manager act as it does on a screen
        // with no live player.
        livePlayer.setAccessible(true);
        livePlayer.set(null, null);
        Activity vod = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager fb = new AdsManager(vod, listener);
        fb.setAdsInfo("fb", ADMOB, FB, "mediation-139");
        fb.initFbBackAds();
        idle();
        fb.showInterstitialAd();
        assertFalse(vod.isFinishing());
        idle();
        assertTrue(vod.isFinishing());
    }
}
