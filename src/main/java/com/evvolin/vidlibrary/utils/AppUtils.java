/*
 * Helpers that are stateless apart from one static alert. They give the Activity behind a Context,
 * the screen size from display metrics, time labels, ad tags made unique per request, stream types
 * and readable track names. ErrorAlert and CancelAlert share mAlertDialog, so every ErrorAlert
 * closes the alert of the call before. The screens shown here call CancelAlert from onDestroy.
 */
package com.evvolin.vidlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;

import com.evvolin.vidlibrary.player.StreamPlayer;
import com.google.android.exoplayer2.Format;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the players and the SDK screens: the hosting activity, screen size,
 * time labels, ad tag and stream type handling, and the one network alert kept open at a time.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * Cache-buster macros an ad tag may carry. Each is replaced by the current time.
     */
    private static final Pattern CACHE_BUSTER_MACRO =
            Pattern.compile("\\[(timestamp|cachebuster|cachebusting)\\]", Pattern.CASE_INSENSITIVE);

    /**
     * The correlator parameter of an ad tag, whose value the ad server uses to tell requests apart.
     */
    private static final Pattern CORRELATOR = Pattern.compile("([?&]correlator=)[^&#]*");

    /**
     * The alert shown by ErrorAlert, kept so that CancelAlert can close it.
     */
    private static AlertDialog mAlertDialog = null;

    /**
     * Private because every member is static and the class is never instantiated.
     */
    private AppUtils() {

    }

    /**
     * Walks the ContextWrapper chain down to the Activity. Null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Recursion follows each wrapper's base context, so a context wrapped several times
            // still reaches its Activity. An Application context ends the walk with null, since
            // its base is no wrapper.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean isBelowKitkat() {
        // True on API levels 18 and below.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Current screen height in pixels, so it follows the orientation.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Current screen width in pixels, so it follows the orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Milliseconds as a time label: 75000 gives "01:15" and 3725000 gives "1:02:05". Negative
     * values read as 0.
     */
    public static String stringForTime(int timeMs) {
        // Negative input is clamped before dividing, and integer division drops the milliseconds:
        // 75999 gives 75 seconds.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        // Minutes wrap at 60 because hours are shown apart: 3725 seconds gives 62 minutes, and 62
        // % 60 = 2.
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The hours field appears only from one hour up, and then unpadded, so 59:59 is followed
        // by 1:00:00.
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Makes an ad tag unique per request, so no cached ad answer is reused: the cache-buster
     * macros [timestamp], [cachebuster] and [cachebusting] and the value of a correlator parameter
     * become the current time in milliseconds. A tag with neither comes back unchanged, and null
     * or empty (no ad) stays as it is.
     */
    public static String uniqueAdsUrl(String adsUrl) {
        if (adsUrl == null || adsUrl.isEmpty()) {
            return adsUrl;
        }
        // One stamp serves every replacement, so all macros and the correlator carry the same
        // value.
        String stamp = String.valueOf(System.currentTimeMillis());
        String url = CACHE_BUSTER_MACRO.matcher(adsUrl).replaceAll(stamp);
        Matcher correlator = CORRELATOR.matcher(url);
        if (correlator.find()) {
            // $1 keeps the ?correlator= or &correlator= prefix and swaps only the value, so
            // &correlator=abc becomes &correlator= followed by the stamp. Only the first
            // correlator is changed.
            url = correlator.replaceFirst("$1" + stamp);
        }
        return url;
    }

    /**
     * Stream type from the URL: an HLS playlist (.m3u8) plays as HLS, any other http(s) URL as a
     * progressive file (Mp4), and a local path or file URL (the cached promo videos) as File.
     */
    public static StreamPlayer.StreamType getVideoType(String url) {
        if (url == null) {
            return StreamPlayer.StreamType.File;
        }
        // Lower-casing lets .M3U8 and HTTPS match as well.
        String lower = url.toLowerCase(Locale.US);
        int query = lower.indexOf('?');
        // The query is cut off first, so a .m3u8 name that appears only after the ? does not make
        // an http URL play as HLS.
        String path = query >= 0 ? lower.substring(0, query) : lower;
        if (path.contains(".m3u8")) {
            return StreamPlayer.StreamType.HLS;
        } else if (path.startsWith("http://") || path.startsWith("https://")) {
            return StreamPlayer.StreamType.Mp4;
        }
        return StreamPlayer.StreamType.File;
    }

    /**
     * A readable name for a track, for the log: resolution, bitrate and id, each only when
     * known, for example "1280x720, 2.50 Mbit, 3". "unknown" when none is known.
     */
    public static String buildTrackName(Format format) {
        if (format == null) {
            return "unknown";
        }
        StringBuilder name = new StringBuilder();
        // Width, height and bitrate count only when positive, which skips values the format leaves
        // unset.
        if (format.width > 0 && format.height > 0) {
            name.append(format.width).append('x').append(format.height);
        }
        if (format.bitrate > 0) {
            if (name.length() > 0) {
                name.append(", ");
            }
            // Bits per second divided by a million: 2500000 gives "2.50 Mbit".
            name.append(String.format(Locale.US, "%.2f Mbit", format.bitrate / 1000000f));
        }
        if (format.id != null && !format.id.isEmpty()) {
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(format.id);
        }
        // The MIME type is a last resort, used only when nothing else was appended.
        if (name.length() == 0 && format.sampleMimeType != null) {
            name.append(format.sampleMimeType);
        }
        return name.length() == 0 ? "unknown" : name.toString();
    }

    /**
     * The configured interstitial duration (videoplay_duration_for_interstital, in seconds) in
     * milliseconds: "30" gives 30000. Null, "null", empty or unparseable text gives 0.
     */
    public static long getDurationLong(String duration) {
        // The literal text "null" counts as missing too.
        if (duration == null || duration.trim().isEmpty() || duration.trim().equals("null")) {
            return 0;
        }
        try {
            // Fractions are kept until the cast, which truncates: "1.5" gives 1500 and "0.0004"
            // gives 0.
            return (long) (Double.parseDouble(duration.trim()) * 1000);
        } catch (NumberFormatException e) {
            MyLog.e(TAG, "getDurationLong", e);
            return 0;
        }
    }

    /**
     * Shows the message in an alert with an OK button that closes it. An alert still open from an
     * earlier call is closed first, so at most one is kept.
     */
    public static void ErrorAlert(String message, Context context) {
        // Closing the earlier alert first keeps mAlertDialog pointing at the only one open.
        CancelAlert();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so back or an outside tap does not close it; only OK or CancelAlert
            // does.
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            mAlertDialog = builder.create();
            mAlertDialog.show();
        } catch (Exception ex) {
            MyLog.e(TAG, "ErrorAlert", ex);
        }
    }

    /**
     * Closes the alert of ErrorAlert if one is showing. Safe to call when there is none.
     */
    public static void CancelAlert() {
        if (mAlertDialog != null) {
            try {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
            } catch (Exception ex) {
                MyLog.e(TAG, "CancelAlert", ex);
            }
            // Cleared even when dismissing failed, so a later call never touches the stale dialog.
            mAlertDialog = null;
        }
    }
}
