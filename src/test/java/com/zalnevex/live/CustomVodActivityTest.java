/*
 * Follows the app's first home poster into CustomVodActivity with a 2 s pre-roll tag set for the
 * channel. The test expects the ad to show and last at least 1500 ms of looper time, then the 24 s
 * video to play from its start with its seek bar showing. VodTestSupport opens the screens and
 * closeAll shuts them after each test.
 */
package com.zalnevex.live;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.zalnevex.live.view.activity.CustomVodActivity;
import com.zalnevex.live.view.activity.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.zalnevex.live.VodTestSupport.adShown;
import static com.zalnevex.live.VodTestSupport.position;
import static com.zalnevex.live.VodTestSupport.text;
import static com.zalnevex.live.VodTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvolin.vidlibrary.player") // see VodTestSupport
public class CustomVodActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @After
    public void close() {
        VodTestSupport.closeAll();
    }

    /** Home's first poster, with a 2 s pre-roll tag configured: the ad plays, then the video. */
    @Test
    public void posterTapPlaysThePreRollThenTheVideo() throws Exception {
        // adTag("pre", 2) is set as the channel's vod_preroll_adtag, giving the 2 s pre-roll.
        VodTestSupport.start(true, "nn_newsnation", "vod_preroll_adtag", VodTestSupport.adTag("pre", 2));
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = VodTestSupport.open(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A one-element array, because the lambda can only capture effectively final locals; it
        // lets the wait both find the poster and keep it.
        View[] poster = {null};
        assertTrue(TestServer.idleUntil(() -> (poster[0] = home.findViewById(R.id.ivSliderImage)) != null));
        poster[0].performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomVodActivity.class.getName(), intent.getComponent().getClassName());

        CustomVodActivity screen = VodTestSupport.open(CustomVodActivity.class, intent);
        assertEquals("Mountain Sunrise", text(screen.getWindow().getDecorView(), R.id.tvPosterTitle));
        View player = screen.findViewById(R.id.PrlVodPlayerView);
        assertTrue(until(() -> adShown(player)));
        // Uptime follows the fake looper clock, so the ad's length is measured in fake time.
        long adFrom = SystemClock.uptimeMillis();
        assertTrue(until(() -> !adShown(player)));
        // At least 1500 ms must pass, so the ad cannot be skipped almost at once.
        assertTrue(SystemClock.uptimeMillis() - adFrom >= 1500);
        // Then the video itself (v101.mp4, 24 s) plays from its start.
        assertTrue(until(() -> "00:02".equals(position(player))));
        assertEquals(View.VISIBLE, player.findViewById(R.id.pclLlSeekBarHolder).getVisibility());
        assertEquals("00:24", text(player, R.id.time_duration));
    }
}
