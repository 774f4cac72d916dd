/*
 * Stateless static helpers used by several screens. Most read the parsed config through
 * AppConfigStatus.getInstance() or the colours and fonts in AppData, so they give useful results
 * only after those have been filled. The methods that open other screens check the network first
 * and report problems in a Snackbar on the caller's root view instead of throwing. The font,
 * colour and banner helpers log and swallow their exceptions.
 */
package com.zalnevex.live.controller.api.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvolin.vidlibrary.utils.Connectivity;
import com.zalnevex.live.R;
import com.zalnevex.live.config.AppData;
import com.zalnevex.live.model.AppConfigStatus;
import com.zalnevex.live.view.activity.PrivacyActivity;

import java.util.Locale;

/**
 * Helpers shared by the app's screens: fonts, colours, network state, banners, share intents and
 * the web pages the menus open.
 */
public class AppUtil {

    private static final String TAG = AppUtil.class.getSimpleName();

    /**
     * Sets the typeface on the view if it is a TextView (buttons and edit texts included), or on
     * every TextView under it if it is a ViewGroup.
     */
    public static void overrideFonts(View view, Typeface typeface) {
        // Any exception while walking the tree is logged, and the rest of the walk is abandoned.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Recurses once per nesting level, so every TextView at any depth is reached.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    overrideFonts(viewGroup.getChildAt(i), typeface);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        } catch (Exception e) {
            Log.e(TAG, "overrideFonts: ", e);
        }
    }

    /**
     * Opens the "powered by" web page in a browser. Without a network, or without an app that opens
     * web pages, the reason is shown in a Snackbar on rootView.
     */
    public static void startVidgeorWebPage(Activity activity, View rootView) {
        // Checked first, so no browser is launched while offline.
        if (!isNetworkAvailable(activity)) {
            Snackbar.make(rootView, activity.getString(R.string.warning_no_internet), Snackbar.LENGTH_LONG)
                    .show();
            return;
        }
        try {
            // The page address is a string resource, parsed as is.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.screen_powered_by_url)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startVidgeorWebPage: ", e);
            Snackbar.make(rootView, activity.getString(R.string.screen_no_browser), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Delegates to the video SDK's Connectivity helper.
        return Connectivity.isConnected(context);
    }

    /**
     * Opens PrivacyActivity on the config's privacy_policy_url. Without a network the warning is
     * shown in a Snackbar on rootView instead.
     */
    public static void startPrivacyActivity(Activity activity, View rootView) {
        if (!isNetworkAvailable(activity)) {
            Snackbar.make(rootView, activity.getString(R.string.warning_no_internet), Snackbar.LENGTH_LONG)
                    .show();
            return;
        }
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra(Keys.URL, AppConfigStatus.getInstance().getPrivacyPolicyUrl());
        // The key "title" is a plain literal, not one of Keys, so PrivacyActivity must read the
        // same literal.
        intent.putExtra("title", activity.getString(R.string.screen_privacy_title));
        activity.startActivity(intent);
    }

    /**
     * Sends the config's app_share_text through the system's share chooser.
     */
    public static void shareApp(Activity activity) {
        // Unlike the page openers, no network check runs first; the text goes to whatever app the
        // user picks.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, AppConfigStatus.getInstance().getAppShareText());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.screen_share_via)));
    }

    /**
     * True when Color.parseColor reads the string, such as "#21c2ef" or "red". Null, empty and
     * malformed strings give false.
     */
    public static boolean isValidColor(String color) {
        try {
            // Only the thrown exception matters; the parsed value is dropped.
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Puts a banner into the container, by the config's homescreen_banner_preference: "admob" loads
     * an AdMob banner with homescreen_banner_id_admob, "fb" a Facebook banner with
     * homescreen_banner_id_fb. Any other preference leaves the container as it is. Whether the
     * screen shows a banner at all is decided by the caller from the config's display flags.
     */
    public static void loadAdView(Context context, LinearLayout container) {
        // A null container makes this a no-op, so callers may pass a view their layout lacks.
        if (container == null) {
            return;
        }
        // equalsIgnoreCase with a null argument is false, so a null preference also adds no
        // banner.
        String preference = AppConfigStatus.getInstance().getBannerAdPreference();
        try {
            if ("admob".equalsIgnoreCase(preference)) {
                // Fully qualified names keep the two ad libraries' AdView classes apart.
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(AppConfigStatus.getInstance().getAdmobId());
                // Clearing first means that calling again replaces the banner instead of stacking
                // a second one.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                // The request starts after the view is attached and shown; the library fills it
                // asynchronously.
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            } else if ("fb".equalsIgnoreCase(preference)) {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                        AppConfigStatus.getInstance().getFacebookAdId(),
                        com.facebook.ads.AdSize.BANNER_320_50);
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
                adView.loadAd();
            }
        } catch (Exception e) {
            // An error from an ad library leaves the container as far as the steps got, possibly
            // already visible.
            Log.e(TAG, "loadAdView: ", e);
        }
    }

    /**
     * Removes the toolbar's start and end content insets, so its title starts at the edge.
     */
    public static void removeToolbarPadding(Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0);
        }
    }

    /**
     * Tints the progress bar's spinner with AppData's primary colour. An unset or malformed colour
     * leaves the spinner as it is.
     */
    public static void setProgressBarColor(ProgressBar progressBar) {
        // Validating first keeps parseColor below from throwing on an unset or malformed colour.
        if (progressBar == null || !isValidColor(AppData.getInstance().colorPrimary)) {
            return;
        }
        try {
            // SRC_IN keeps the spinner's shape and alpha and paints it in the given colour; a null
            // drawable throws and is caught below.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(AppData.getInstance().colorPrimary), PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Log.e(TAG, "setProgressBarColor: ", e);
        }
    }

    /**
     * Shares one video through the system's share chooser: its title, its image link, its link made
     * from the config's notification_vod_url_template (when one is set) and the app_share_text.
     */
    public static void shareNews(Activity activity, String title, String image, String id) {
        // Each part that is present becomes one line. Example: title "Goal", image null, template
        // "A/video_id/B" and id "42" give "Goal\nA/42/B\n" before the share text.
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append("\n");
        }
        if (image != null) {
            text.append(image).append("\n");
        }
        String template = AppConfigStatus.getInstance().getNotificationVodUrlTemplate();
        if (template != null && id != null) {
            // replace swaps every occurrence of video_id in the template, not just the first.
            text.append(template.replace("video_id", id)).append("\n");
        }
        if (AppConfigStatus.getInstance().getAppShareText() != null) {
            // A blank line separates the share text from the video lines.
            text.append("\n").append(AppConfigStatus.getInstance().getAppShareText());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is null when no title is given.
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // trim drops the trailing newline, and the leading blank line when all the video lines are
        // missing.
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.screen_share_via)));
    }

    /**
     * Hides the status bar and the navigation bar; a swipe from the edge shows them for a moment.
     * This is what the VOD screen's portrait mode undoes.
     */
    public static void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar at window level; the flags below also cover the
        // navigation bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = activity.getWindow().getDecorView();
        // The LAYOUT_ flags lay the content out as if the bars were hidden, so it does not jump
        // when they appear; IMMERSIVE_STICKY lets a swipe show them over the content and hides
        // them again on its own.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A duration in seconds as the screens show it: "HH:MM:SS" from one hour on, else "MM:SS".
     * Examples: 75 gives "01:15", 3725 gives "01:02:05". A negative value counts as 0.
     */
    public static String splitToComponentTimes(int seconds) {
        // Clamping first keeps the divisions and modulo results below from going negative.
        if (seconds < 0) {
            seconds = 0;
        }
        // Trace for 3725: hours 3725 / 3600 = 1, minutes (3725 % 3600) / 60 = 125 / 60 = 2, secs
        // 3725 % 60 = 5.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        // Hours are not capped at 24, so 90000 seconds give "25:00:00".
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device's locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
