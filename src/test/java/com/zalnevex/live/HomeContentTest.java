/*
 * Drives the home screen and the screens it opens under Robolectric, against files served through
 * TestServer, and checks what a user would see or start. Every test launches through startHome. It
 * can rewrite the served app config for one launch and always writes the original back, then waits
 * until the shown tab lists two rows. The helpers read state from the live view tree: shownTab
 * finds the current page's list, rows and rowSize read its laid-out rows by title, and next takes
 * the intent an activity started. AppCommon's mTabData is a shared singleton, and some tests edit
 * other served files and restore them in finally blocks, so later tests still read the same data.
 */
package com.zalnevex.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevex.live.config.AppData;
import com.zalnevex.live.controller.api.util.AppCommon;
import com.zalnevex.live.controller.api.util.Keys;
import com.zalnevex.live.view.activity.AutoStartNotify;
import com.zalnevex.live.view.activity.HomeActivity;
import com.zalnevex.live.view.activity.MoreActivity;
import com.zalnevex.live.view.activity.PrivacyActivity;
import com.zalnevex.live.view.activity.SearchStartActivity;
import com.zalnevex.live.view.adapter.TabViewPagerAdapter;
import com.evvolin.vidlibrary.views.LiveTvFullScreenActivity;
import com.evvolin.vidlibrary.views.VODActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen as a user meets it: tabs, rows, More, video taps, menu, colours, banners. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeContentTest {
    /**
     * Path, relative to TestServer's data directory, of the app config that startHome rewrites and
     * then restores.
     */
    static final String CONFIG = "appconfig.example/prod/channel/channel_app_multiple.status";

    /**
     * Runs once per class before any test; the directory it returns is not used here.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    /**
     * Each test starts on Wi-Fi, because some tests change the network state and later tests must
     * not inherit that change.
     */
    @Before
    public void wifi() {
        TestServer.network(ConnectivityManager.TYPE_WIFI, 0);
    }

    /** Starts home on the app config with the given (from, to) replacements, then serves the sample again. */
    static HomeActivity startHome(String... fromTo) throws Exception {
        // fromTo holds pairs in which element i is replaced by element i+1, and each pair works on
        // the result of the one before. So ("a","b","b","c") turns every a into c, and an odd
        // count runs past the array. With no pairs the config is written back unchanged.
        String config = new String(Files.readAllBytes(new File(TestServer.data(), CONFIG).toPath()), "UTF-8");
        String changed = config;
        for (int i = 0; i < fromTo.length; i += 2) {
            changed = changed.replace(fromTo[i], fromTo[i + 1]);
        }
        // The finally restores the original text only after the home screen has read the changed
        // config and shown its rows. The change therefore lasts for this one launch, and a failed
        // start still leaves the served file as it was.
        try {
            TestServer.write(CONFIG, changed);
            Context app = RuntimeEnvironment.getApplication();
            return startHome(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } finally {
            TestServer.write(CONFIG, config);
        }
    }

    /** Starts home from its launcher intent and waits until the shown tab lists its rows. */
    static HomeActivity startHome(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume. The wait then holds until
        // exactly two titled rows are laid out, and the test fails if idleUntil returns false, so
        // a config that yields another row count cannot use this method.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(TestServer.idleUntil(() -> rows(home).size() == 2));
        return home;
    }

    /**
     * Returns the tab list on the page the ViewPager currently shows. It returns null while the
     * pager has no adapter or that page's fragment has no view yet, so a caller polling during
     * loading gets null instead of an exception.
     */
    static RecyclerView shownTab(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.tabViewpager);
        if (pager.getAdapter() == null) {
            return null;
        }
        View page = ((TabViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.tabRecyclerView);
    }

    /** The shown tab's rows by title. */
    static Map<String, View> rows(HomeActivity home) {
        // A LinkedHashMap keeps the on-screen order that the first test compares against. A
        // repeated title keeps its first position but holds the later view.
        Map<String, View> rows = new LinkedHashMap<>();
        RecyclerView list = shownTab(home);
        // Only children the RecyclerView has laid out are seen, so how many rows can appear
        // depends on the screen height set in @Config. Children without a row title view are
        // skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvCategoryRowTitle);
            if (title != null) {
                rows.put(title.getText().toString(), list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Counts the videos in the titled row's own adapter rather than its laid-out children, so
     * cards scrolled off to the side still count. A result of -1 means no row with that title is
     * laid out.
     */
    static int rowSize(HomeActivity home, String title) {
        View row = rows(home).get(title);
        return row == null ? -1 : ((RecyclerView) row.findViewById(R.id.rvCategoryRow)).getAdapter().getItemCount();
    }

    /**
     * Flattens a VOD intent into one line for comparison: the target's short class name, then the
     * text extras. The image is cut to what follows the last "/app/", so ".../app/thumbs/t2.png"
     * gives "thumbs/t2.png". The URL list is cut to the text after the last "/vod/" up to the next
     * quote, so a list holding ".../vod/v105.mp4"" gives "v105.mp4". Both image and vod_url_list
     * must be present.
     */
    static String vodExtras(Intent vod) {
        return vod.getComponent().getShortClassName() + "|" + vod.getStringExtra("title") + "|" + vod.getStringExtra("desc")
                + "|" + vod.getStringExtra("upload_time") + "|" + vod.getStringExtra("duration") + "|"
                + vod.getStringExtra("id") + "|" + vod.getStringExtra("image").replaceAll(".*/app/", "")
                + "|" + vod.getStringExtra("vod_url_list").replaceAll(".*/vod/([^\"]*).*", "$1");
    }

    /**
     * Searches depth-first for a TextView that is shown and shows exactly the given text. Because
     * isShown needs every ancestor to be visible, text under a hidden parent never matches.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes one started intent off Robolectric's record of started activities, or returns null
     * when none is left. Each call consumes an intent, so assertNull(next(...)) checks that
     * nothing new was started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Home opens with the rows Latest and Popular and three posters, and Latest shows five of the
     * six videos in latest.json. Selecting the second tab loads its own rows; after that, mTabData
     * holds three lists for each tab name, and the News list starts with v104.
     */
    @Test
    public void eachTabFetchesPostersAndRowsOfAtMostFiveAndCachesThem() throws Exception {
        HomeActivity home = startHome();
        assertEquals(Arrays.asList("Latest", "Popular"), new ArrayList<>(rows(home).keySet()));
        assertEquals(3, ((ViewPager) shownTab(home).findViewById(R.id.vpCategoryPosterSlider)).getAdapter().getCount());
        assertEquals(5, rowSize(home, "Latest")); // latest.json holds 6
        assertEquals(3, rowSize(home, "Popular"));

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(TestServer.idleUntil(() -> new ArrayList<>(rows(home).keySet()).equals(Arrays.asList("Today", "Interviews"))));
        assertEquals(3, AppCommon.getInstance().mTabData.get("Home").size());
        assertEquals(3, AppCommon.getInstance().mTabData.get("News").size());
        assertEquals("v104", AppCommon.getInstance().mTabData.get("News").get(0).get(0).id);

        // Back on Home the rows load again, and the posters come from the cache: the server has lost them.
        File showcase = new File(TestServer.data(), "app/videos/home_showcase.json");
        // The showcase file is renamed aside so the server cannot serve it, and latest.json is
        // overwritten with popular.json's three videos. A Latest row of 3 then proves the rows
        // were fetched again, while 3 posters can only have come from mTabData.
        File aside = new File(showcase.getPath() + ".aside");
        String three = new String(Files.readAllBytes(new File(TestServer.data(), "app/videos/popular.json").toPath()));
        assertTrue(showcase.renameTo(aside));
        try {
            TestServer.write("app/videos/latest.json", three);
            ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(0).select();
            assertTrue(TestServer.idleUntil(() -> rowSize(home, "Latest") == 3));
            assertEquals(3, ((ViewPager) shownTab(home).findViewById(R.id.vpCategoryPosterSlider))
                    .getAdapter().getCount());
        } finally {
            // Restores both files even when an assertion fails: the rename puts the showcase back,
            // and latest.json is copied from stubs/sample-data, a path read relative to the
            // working directory.
            assertTrue(aside.renameTo(showcase));
            Files.copy(new File("stubs/sample-data/app/videos/latest.json").toPath(),
                    new File(TestServer.data(), "app/videos/latest.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Makes two launches on an edited categories.json. First, the first "true" becomes "no" and
     * Popular's URL points at a file the server lacks, which leaves only Latest and no poster
     * slider. Then that flag becomes "false", which gives two tabs and no rows on the first.
     */
    @Test
    public void aTabWithoutShowcaseOrWithAFailedRowStillShowsItsOtherRows() throws Exception {
        String categories = new String(Files.readAllBytes(new File(TestServer.data(), "app/categories.json").toPath()), "UTF-8");
        // Clearing the shared cache makes the tab fetch its lists instead of reusing lists left by
        // earlier tests.
        AppCommon.getInstance().mTabData.clear();
        try {
            TestServer.write("app/categories.json", categories.replaceFirst("\"true\"", "\"no\"")
                    .replace("\"api_url\": \"{host}/app/videos/popular.json", "\"api_url\": \"{host}/app/videos/missing.json"));
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Built directly rather than through startHome, whose wait needs two rows that these
            // launches never show.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
            assertTrue(TestServer.idleUntil(() -> rows(home).keySet().equals(Collections.singleton("Latest"))));
            assertNull(shownTab(home).findViewById(R.id.vpCategoryPosterSlider));

            // A first tab whose only category is left out ("false") starts empty.
            TestServer.write("app/categories.json", categories.replaceFirst("\"true\"", "\"false\""));
            // The same launch intent builds a second, separate activity on the newly written file.
            HomeActivity empty = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
            assertTrue(TestServer.idleUntil(() -> ((TabLayout) empty.findViewById(R.id.tabLayout)).getTabCount() == 2));
            assertTrue(rows(empty).isEmpty());
        } finally {
            TestServer.write("app/categories.json", categories);
        }
    }

    /**
     * The More link of Latest starts MoreActivity with the title Latest. That screen lists all six
     * videos of latest.json rather than the row's five, and its second item opens v105.
     */
    @Test
    public void rowMoreOpensMoreScreenWithTheWholeListAndTitle() throws Exception {
        HomeActivity home = startHome();
        rows(home).get("Latest").findViewById(R.id.tvCategoryRowMore).performClick();
        Intent more = next(home);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Latest", more.getStringExtra("title"));

        MoreActivity screen = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        assertEquals("Latest", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.tabRecyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        // getChildAt(1) is the second laid-out card, here v105's.
        list.getChildAt(1).performClick();
        assertEquals(".view.activity.CustomVodActivity|Evening Bulletin|The day in news, in brief.|2024-05-04|00:28"
                + "|v105|thumbs/t2.png|v105.mp4", vodExtras(next(screen)));
    }

    /**
     * Tapping the second Popular video and tapping the first poster each start CustomVodActivity
     * with that video's own extras.
     */
    @Test
    public void videoAndPosterTapsOpenTheVodScreenWithTheirExtras() throws Exception {
        HomeActivity home = startHome();
        ((RecyclerView) rows(home).get("Popular").findViewById(R.id.rvCategoryRow)).getChildAt(1).performClick();
        assertEquals(".view.activity.CustomVodActivity|Ocean Waves|Waves rolling in on a quiet beach.|2024-05-03|00:36"
                + "|v103|thumbs/t3.png|v103.mp4", vodExtras(next(home)));
        ViewPager slider = shownTab(home).findViewById(R.id.vpCategoryPosterSlider);
        // getChildAt(0) is the first page the ViewPager holds as a child, which here shows the
        // Mountain Sunrise poster.
        slider.getChildAt(0).findViewById(R.id.ivSliderImage).performClick();
        assertEquals(".view.activity.CustomVodActivity|Mountain Sunrise|Morning light over the hills, filmed from the"
                + " ridge.|2024-05-01|00:24|v101|thumbs/t1.png|v101.mp4", vodExtras(next(home)));
    }

    /**
     * Checks that each menu item starts its screen. Privacy carries the config's privacy URL,
     * which its WebView then loads. Live TV carries the config's channel name, and the toolbar
     * icon starts the same. Share starts a chooser around an ACTION_SEND text, and the powered-by
     * text opens the URL from resources.
     */
    @Test
    public void menuOpensSearchPrivacyLiveTvAndSharesTheApp() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(SearchStartActivity.class.getName(), next(home).getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.action_privacy);
        Intent privacy = next(home);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra(Keys.URL).endsWith("/app/privacy.html"));
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle());
        assertEquals(privacy.getStringExtra(Keys.URL),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_privacy)).getLastLoadedUrl());

        shadowOf(home).clickMenuItem(R.id.action_live_tv);
        Intent live = next(home);
        assertEquals(LiveTvFullScreenActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("nn_newsnation", live.getStringExtra("ChannelName"));
        home.findViewById(R.id.iv_live_tv_icon).performClick();
        assertEquals("nn_newsnation", next(home).getStringExtra("ChannelName"));

        shadowOf(home).clickMenuItem(R.id.action_share_app);
        // Sharing goes through a chooser, so the share intent itself sits inside its EXTRA_INTENT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Watch live TV, news and videos with Zalnevex Live", share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.powered_by).performClick();
        assertEquals(home.getString(R.string.screen_powered_by_url), next(home).getDataString());
    }

    /**
     * After TestServer.network(-1, 0), search starts nothing and the no-internet warning shows,
     * and live TV and the powered-by link start nothing either. The changed state lasts until the
     * next test's wifi() call.
     */
    @Test
    public void withoutNetworkTheMenuWarnsAndOpensNothing() throws Exception {
        HomeActivity home = startHome();
        TestServer.network(-1, 0);
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertNull(next(home));
        assertTrue(TestServer.idleUntil(() -> hasText(home.getWindow().getDecorView(),
                home.getString(R.string.warning_no_internet))));
        shadowOf(home).clickMenuItem(R.id.action_live_tv);
        home.findViewById(R.id.powered_by).performClick();
        assertNull(next(home));
    }

    /**
     * The first back press only shows the exit warning and keeps the activity. A second press
     * finishes it.
     */
    @Test
    public void backTwiceExitsAfterTheWarning() throws Exception {
        HomeActivity home = startHome();
        home.onBackPressed();
        assertTrue(TestServer.idleUntil(() -> hasText(home.getWindow().getDecorView(), "Press once again to exit!")));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Checks the config colours and fonts. The primary colour is on the home tab bar and on the
     * toolbars of Home, More, Privacy and Search, and the dark colour is the status bar colour of
     * all four. AppData's bold and normal typefaces are used for row titles and the powered-by
     * text.
     */
    @Test
    public void configColoursAndFontsDressTheFourScreens() throws Exception {
        HomeActivity home = startHome();
        int primary = Color.parseColor("#1565c0");
        int dark = Color.parseColor("#0d47a1");
        assertEquals(primary, ((ColorDrawable) home.findViewById(R.id.tabLayout).getBackground()).getColor());
        TextView title = rows(home).get("Latest").findViewById(R.id.tvCategoryRowTitle);
        // assertSame checks that the row title uses the very Typeface object AppData holds, not
        // just an equal style.
        assertSame(AppData.getInstance().boldFont, title.getTypeface());
        assertSame(AppData.getInstance().normalFont,
                ((TextView) home.findViewById(R.id.powered_by)).getTypeface());
        for (Activity screen : new Activity[]{home,
                Robolectric.buildActivity(MoreActivity.class).setup().get(),
                Robolectric.buildActivity(PrivacyActivity.class).setup().get(),
                Robolectric.buildActivity(SearchStartActivity.class).setup().get()}) {
            assertEquals(primary, ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor());
            assertEquals(dark, screen.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void bannersFollowTheDisplayFlagsAndPreference() throws Exception {
        // Every value equal to the first string becomes the second, and the home banner flag
        // becomes false. Home then adds no view to its ad container, while More shows the swapped
        // network's AdView. A second start on the unedited config brings back the other network's
        // banner on home.
        HomeActivity home = startHome("\"admob\"", "\"fb\"", "\"homescreen_banner_display\": \"true\"",
                "\"homescreen_banner_display\": \"false\"");
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.ll_ad_container)).getChildCount());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertTrue(((LinearLayout) more.findViewById(R.id.ll_ad_container)).getChildAt(0)
                instanceof com.facebook.ads.AdView);
        home = startHome(); // and the sample config's settings stay for the tests after this one
        assertTrue(((LinearLayout) home.findViewById(R.id.ll_ad_container)).getChildAt(0)
                instanceof com.google.android.gms.ads.AdView);
    }

    /**
     * A home launch with is_notification and a video_id forwards straight away. "live" and
     * "liveevent" open LiveTvFullScreenActivity, with isLiveEventEnabled set only for "liveevent",
     * and v102 opens VODActivity. Every forward carries the title as mIsVideoTittle, along with
     * is_from_notification.
     */
    @Test
    public void notificationLinksOpenLiveTvOrTheVideo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[][] links = {{"live", LiveTvFullScreenActivity.class.getName()},
                {"liveevent", LiveTvFullScreenActivity.class.getName()}, {"v102", VODActivity.class.getName()}};
        for (String[] link : links) {
            // startHome still waits for two rows before next() reads the intent that home
            // forwarded.
            HomeActivity home = startHome(new Intent(app, HomeActivity.class).putExtra("is_notification", true)
                    .putExtra("video_id", link[0]).putExtra("video_title", "Title " + link[0]));
            Intent opened = next(home);
            assertEquals(link[1], opened.getComponent().getClassName());
            assertEquals("Title " + link[0], opened.getStringExtra("mIsVideoTittle"));
            assertTrue(opened.getBooleanExtra("is_from_notification", false));
            assertEquals(link[0].equals("liveevent"), opened.getBooleanExtra("isLiveEventEnabled", false));
            // The stream check needs the media.host system property; without it the expected text
            // would hold "null" in place of a host.
            if (link[0].equals("v102")) {
                assertTrue(opened.getStringExtra("vod_url_list")
                        .contains(System.getProperty("media.host") + "/vod/v102.mp4"));
            }
        }
    }

    /**
     * With the manufacturer set, the prompt days come from the config's "1,15" value. The prompt
     * starts only when today is listed, and only once.
     */
    @Test
    public void xiaomiPhonesGetTheAutoStartPromptOnAListedDayOnce() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // today % 28 + 1 is never today, yet it is always a day that every month has: day 5 gives
        // 6, day 28 gives 1, and day 31 gives 4.
        assertNull(next(startHome("\"1,15\"", "\"" + (today % 28 + 1) + "\"")));
        // Listing "3,today" starts AutoStartNotify. Its open button starts the package checked
        // below and finishes the prompt.
        Intent prompt = next(startHome("\"1,15\"", "\"3," + today + "\""));
        assertEquals(AutoStartNotify.class.getName(), prompt.getComponent().getClassName());
        AutoStartNotify screen = Robolectric.buildActivity(AutoStartNotify.class, prompt).setup().get();
        assertTrue(hasText(screen.getWindow().getDecorView(), screen.getString(R.string.screen_auto_start_title)));
        screen.findViewById(R.id.btnAutoStartOpen).performClick();
        assertEquals("com.miui.securitycenter", next(screen).getComponent().getPackageName());
        assertTrue(screen.isFinishing());
        // A third launch with today still listed starts nothing, so a prompt already shown is not
        // repeated.
        assertNull(next(startHome("\"1,15\"", "\"3," + today + "\"")));
    }
}
