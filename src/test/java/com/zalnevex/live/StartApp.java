/*
 * Runs the app from main as a program. main starts a MediaServer, publishes its base URL as the
 * media.host property and runs the Screen test through JUnitCore. It then prints any failure
 * traces, stops the server and exits with 0 on success or 1 otherwise. Screen builds the first
 * activity and replays the taps named in -Dtaps, moving to each in-app screen a tap starts.
 * Finally it prints the shown texts of the last screen and of any showing dialog, and draws its
 * window into a PNG.
 */
package com.zalnevex.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import mediaserver.MediaServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the stand-in media server with its sample data, then the app under
 * Robolectric as a user starts it (the launcher intent, or -Dactivity=class name), lets it run for a
 * few seconds, prints the visible screen's texts and saves a screenshot (-Dscreenshot=file.png).
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        MediaServer server = new MediaServer();
        server.start(0);
        // Set before JUnitCore runs, so the test, including HostMedia's radio URL, sees the
        // server's address.
        System.setProperty("media.host", server.getBaseUrl());
        Result result = new JUnitCore().run(Screen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes draw() paint real pixels for the screenshot. The qualifiers give
     * a 360 by 640 dp screen at xhdpi, two pixels per dp, so the window is about 720 by 1280
     * pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {
        @Test
        public void show() throws Exception {
            // Animations run on the looper clock (endless loading dots can't hold up idling), and the
            // device's media player learns what the server serves at the feed's radio URL.
            ShadowChoreographer.setPaused(true);
            HostMedia.add(System.getProperty("media.host") + "/radio/stream.m3u8");
            // An empty activity property picks the launcher intent; otherwise the value must be a
            // full class name inside the app's package.
            String name = System.getProperty("activity", "");
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = name.isEmpty()
                    ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                    : new Intent().setComponent(new ComponentName(pkg, name));
            Activity activity = start(intent);
            // -Dtaps="Radio 1|..." taps the views that show these texts, one after the other, as a
            // user would; a screen that a tap starts becomes the current one.
            for (String text : System.getProperty("taps", "").split("\\|")) {
                if (text.isEmpty()) {
                    continue;
                }
                View view = find(activity.getWindow().getDecorView(), text);
                if (view == null) {
                    System.out.println("no view shows: " + text);
                    break;
                }
                // A text view is often not clickable itself, so the tap goes to its nearest
                // clickable ancestor, or to the root when there is none.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                System.out.println("tap: " + text);
                view.performClick();
                run();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Only an intent for a component in the app's own package becomes the new current
                // screen. An intent without a component, such as a chooser, is just printed, and a
                // tap that starts nothing keeps the current screen.
                if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(pkg)) {
                    activity = start(next);
                } else if (next != null) {
                    System.out.println("started: " + next);
                }
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName());
            printTexts(root);
            // Only the latest dialog is checked, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            // createBitmap needs a width and height above zero, so this relies on the decor view
            // having been laid out by setup() and run().
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = System.getProperty("screenshot", "screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        }

        /**
         * Builds whatever activity class the intent names, takes it through setup(), then lets it
         * run. The cast is unchecked because the class is looked up from a string.
         */
        private static Activity start(Intent intent) throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run();
            return activity;
        }

        /** Lets the app run for six seconds of its clock. */
        private static void run() throws InterruptedException {
            // Sixty steps of 100 ms advance the main looper by 6 seconds. The 50 ms real sleep in
            // each step, 3 seconds in all, gives other threads wall time to post their results
            // back.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
        }

        /**
         * Returns the first shown TextView, found depth-first, whose text equals the given one, or
         * null.
         */
        private static View find(View view, String text) {
            if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Prints each shown non-empty text in tree order, indented. A hidden view ends the walk of
         * its whole subtree.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
