/*
 * Opens search the way a user does, through the home screen's menu, then submits queries and
 * checks the results list, the message shown for no matches and the no-internet warning.
 */
package com.zalnevex.live;

import android.net.ConnectivityManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnevex.live.view.activity.CustomVodActivity;
import com.zalnevex.live.view.activity.HomeActivity;
import com.zalnevex.live.view.activity.SearchStartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu search: the typed text goes to the config's search_api; results open the VOD screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchStartActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.data();
    }

    private static SearchStartActivity openSearch() throws Exception {
        TestServer.network(ConnectivityManager.TYPE_WIFI, 0);
        HomeActivity home = HomeContentTest.startHome();
        shadowOf(home).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchStartActivity.class, search).setup().get();
    }

    /**
     * Submits once with the keyboard's search action and twice with the go button. "travel" lists
     * two videos, and the second, City Lights (v102), opens CustomVodActivity. "cricket" gives one
     * result, and "opera" gives none plus a message that quotes the query.
     */
    @Test
    public void typedTextListsTheMatchingVideosAndATapOpensOne() throws Exception {
        SearchStartActivity search = openSearch();
        EditText query = search.findViewById(R.id.etSearchQuery);
        query.setText("travel");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rvSearchResults);
        // Waits on laid-out children because the second card is tapped next. The later waits use
        // the adapter's count instead.
        assertTrue(TestServer.idleUntil(() -> results.getChildCount() == 2));
        assertEquals("City Lights",
                ((TextView) results.getChildAt(1).findViewById(R.id.tvPosterTitle)).getText().toString());
        results.getChildAt(1).performClick();
        Intent vod = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomVodActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals("v102", vod.getStringExtra("id"));
        assertTrue(vod.getStringExtra("vod_url_list").contains("/vod/v102.mp4"));

        query.setText("cricket");
        search.findViewById(R.id.ivSearchGo).performClick();
        assertTrue(TestServer.idleUntil(() -> results.getAdapter().getItemCount() == 1));
        query.setText("opera");
        search.findViewById(R.id.ivSearchGo).performClick();
        TextView message = search.findViewById(R.id.tvSearchMessage);
        assertTrue(TestServer.idleUntil(() -> message.isShown()));
        assertEquals("No videos found for \"opera\".", message.getText().toString());
    }

    /**
     * After TestServer.network(-1, 0), a search shows the no-internet warning, and the results
     * list never receives an adapter, so no results were ever set.
     */
    @Test
    public void withoutNetworkSearchWarnsAndSendsNothing() throws Exception {
        SearchStartActivity search = openSearch();
        TestServer.network(-1, 0);
        ((EditText) search.findViewById(R.id.etSearchQuery)).setText("news");
        search.findViewById(R.id.ivSearchGo).performClick();
        assertTrue(TestServer.idleUntil(() -> HomeContentTest.hasText(search.getWindow().getDecorView(),
                search.getString(R.string.warning_no_internet))));
        assertNull(((RecyclerView) search.findViewById(R.id.rvSearchResults)).getAdapter());
    }
}
