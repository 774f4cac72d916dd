// Stand-in for ExoPlayer's Util (2.7-era API), which is not served here: the user agent the
// players send, and (for the stand-ins only) the opening of a media or ad-tag URL.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Util {

    private static final int TIMEOUT_MS = 8000;

    private Util() {
    }

    /** "appName/versionName (Linux;Android release)" for the calling app. */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // ExoPlayer appends its library version token after the closing parenthesis; this stub
        // leaves it out.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Opens an http(s) URL (GET, with the user agent when there is one), a file:// URL or a plain
     * file path. An empty URL, a connection failure or a status outside 2xx is an IOException.
     * Blocking: call it off the main thread.
     */
    public static InputStream openStream(String url, String userAgent) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("No URL");
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new IOException("Response code " + code + " for " + url);
            }
            return connection.getInputStream();
        }
        return new FileInputStream(lower.startsWith("file:") ? Uri.parse(url).getPath() : url);
    }
}
