package com.evvolin.vidlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * <b><font color="#800000">CLASS</font></b> : <em>Utils</em>.
 *  Utils
 */
public final class Utils {

    /**
     * <b><font color="#800000">Constructor</font></b> : <em>Utils</em>.
     */
    private Utils() {

    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>dp2px</em>.
     * @param resources the resources
     * @param dp the dp
     * @return the float
     */
    public static float dp2px(final Resources resources, final float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5f is a rounding offset for a later int cast; the float itself is not rounded.
        // For example, 10 dp at density 1.5 gives 15.5.
        return dp * scale + 0.5f;
    }

    /**
     * <b><font color="#800000">METHOD</font></b> : <em>sp2px</em>.
     * @param resources the resources
     * @param sp the sp
     * @return the float
     */
    public static float sp2px(final Resources resources, final float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font size setting is included. There is no rounding
        // offset here, unlike dp2px.
        return sp * scale;
    }

    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent (final View view, final int width, final int height) throws IllegalArgumentException {

        // A view with no parent, or a parent of any other type, falls through to the
        // IllegalArgumentException. The params class must match the parent for its layout to
        // accept them.
        final ViewParent parent = view.getParent();

        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }

        if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        }

        if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        }

        throw new IllegalArgumentException("The PARENT of a FrameLayout container used by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. Please ensure that the container is inside one of these three supported view groups.");
    }

    public static int getHeight(Activity activity){
        //Get the display height from the window manager
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // This is the height in pixels of the default display reported by the activity's window
        // manager.
        return metrics.heightPixels;
    }

    /**
     * The URL with the fixed hosts the code names pointed at the base URL in the system property
     * "media.host" (e.g. http://127.0.0.1:8089), when it is set: http://media.example/a/b goes to
     * {media.host}/a/b, https://appconfig.example/a/b to {media.host}/appconfig.example/a/b and
     * http://streamer5.media.example/a/b to {media.host}/streamer5.media.example/a/b. Unset, or
     * for any other URL, the URL is returned as it is.
     */
    public static String hostUrl(String url) {
        String mediaHost = System.getProperty("media.host");
        if (url == null || mediaHost == null || mediaHost.isEmpty()) {
            return url;
        }
        if (mediaHost.endsWith("/")) {
            mediaHost = mediaHost.substring(0, mediaHost.length() - 1);
        }
        String[][] hosts = {{"http://media.example", ""},
                {"https://appconfig.example", "/appconfig.example"},
                {"http://streamer5.media.example", "/streamer5.media.example"}};
        for (String[] host : hosts) {
            if (url.equals(host[0]) || url.startsWith(host[0] + "/")) {
                return mediaHost + host[1] + url.substring(host[0].length());
            }
        }
        return url;
    }
}
