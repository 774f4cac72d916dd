/*
 * Checks the app's start path: the launcher intent resolves to HomeActivity with its toolbar and
 * tabs, and the status fetch fills the tabs, the stream URLs in EvvolinConstants, and the channel
 * prefs. The last test moves the feed file aside during a refetch and expects the SDK listener to
 * report false with the constants left as they were. EvvolinConstants and the SDK instance are
 * static, so values carry from one test to the next in the same JVM.
 */
package com.zalnevex.live;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.evvolin.vidlibrary.constants.EvvolinConstants;
import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.zalnevex.live.view.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Path under TestServer.data() of the channel status feed that the tests read or hide.
     */
    private static final String FEED = "prod/channel/channel_app_multiple.status";

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    @Test
    public void launcherStartsAppAndHomeWithToolbarAndTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The package's launcher intent must resolve to HomeActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertTrue(home.findViewById(R.id.toolbar) instanceof Toolbar);
        assertNotNull(home.findViewById(R.id.tabLayout));
    }

    @Test
    public void startFetchesFeedAndConfigAndHomeShowsTheTabs() throws Exception {
        // The field is static, so it is cleared first; the wait below then passes only once this
        // fetch has written it again.
        EvvolinConstants.streamUrl = "";
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Two tabs and the main stream URL must both be in place.
        assertTrue(TestServer.idleUntil(() -> tabs.getTabCount() == 2
                && EvvolinConstants.streamUrl.endsWith("/live/ch0/index.m3u8")));
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("News", tabs.getTabAt(1).getText().toString());

        // The feed also fills the lower-bandwidth stream URLs.
        assertTrue(EvvolinConstants.streamUrl3G.endsWith("/live/ch0/mid.m3u8"));
        assertTrue(EvvolinConstants.streamUrl2G.endsWith("/live/ch0/low.m3u8"));
        // The SDK keeps the context it was first given (in this JVM, an earlier test's application).
        Context sdkContext = ReflectionHelpers.getField(EvvolinSDK.getThis(), "mContext");
        // The prefs are read through that kept context, not through the current application.
        SharedPreferences prefs = sdkContext.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        assertTrue(prefs.contains("nn_newsnation"));
        assertTrue(prefs.contains("test3"));
    }

    @Test
    public void feedTheServerCannotGiveReportsFalseAndKeepsTheConstants() throws Exception {
        File feed = new File(TestServer.data(), FEED);
        File aside = new File(feed.getPath() + ".aside");
        List<Boolean> updates = new ArrayList<>();
        EvvolinSDK.getThis().setListener(updates::add);
        // Waits for a first report, then clears it so only the refetch's result is checked.
        assertTrue(TestServer.idleUntil(() -> !updates.isEmpty()));
        updates.clear();
        // A marker value that the failed fetch must leave untouched.
        EvvolinConstants.streamUrl = "kept";
        // The feed stays aside only while the refetch runs, and finally puts it back even if the
        // wait fails.
        assertTrue(feed.renameTo(aside));
        try {
            EvvolinSDK.getThis().startStatusManager();
            assertTrue(TestServer.idleUntil(() -> !updates.isEmpty()));
        } finally {
            assertTrue(aside.renameTo(feed));
        }
        // The first report after the failed refetch must be false.
        assertFalse(updates.get(0));
        assertEquals("kept", EvvolinConstants.streamUrl);
    }
}
