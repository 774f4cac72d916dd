// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which is not served here: the
// Activity that hosts YouTubePlayerViews. The stand-in player needs nothing from its host, so it
// is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Forwards no lifecycle to its player views, unlike the library's.
 */
public class YouTubeBaseActivity extends Activity {
}
