// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which is not served
// here: why a player could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The only value here; the library's enum also has SUCCESS, SERVICE_MISSING and many more.
     */
    DEVELOPER_KEY_INVALID
}
