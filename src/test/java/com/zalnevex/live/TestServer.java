/*
 * Starts one MediaServer per JVM over a temporary copy of stubs/sample-data and publishes its base
 * URL in the media.host system property; the other helpers then set up app state against that
 * server. data() must run before anything reads media.host. The test.media.data property doubles
 * as the flag that the server already runs. freshSdk replaces the EvvolinSDK singleton and, when
 * fetching, drives the main looper through idleUntil until the listener reports true. channel
 * edits the JSON that the fetch stored in AOP_PREFS, and network sets the active network on
 * Robolectric's ConnectivityManager shadow.
 */
package com.zalnevex.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evvolin.vidlibrary.controller.EvvolinSDK;
import com.evvolin.vidlibrary.controller.EvvolinStatusInit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import mediaserver.MediaServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One stand-in media server for the whole test run, on a copy of the sample data (so a test may
 * change a file), with media.host pointing the app's fixed hosts at it.
 */
public final class TestServer {
    private TestServer() {
    }

    /** The served folder; the first call starts the server, once for the JVM. */
    public static synchronized File data() throws IOException {
        // A system property outlives each test class in the JVM, so a second call finds it and
        // skips the start; the method being synchronized keeps two callers from starting two
        // servers.
        String dir = System.getProperty("test.media.data");
        if (dir == null) {
            Path copy = Files.createTempDirectory("sample-data");
            Path from = new File("stubs/sample-data").toPath();
            // Files.walk gives each folder before the entries inside it, so copying a folder (as
            // an empty folder) always happens before its files are copied into it.
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    // The walk's first entry is the source root itself, which resolves to copy, a
                    // folder that already exists; REPLACE_EXISTING lets that step pass instead of
                    // failing.
                    Files.copy(p, copy.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            MediaServer server = new MediaServer(copy.toFile());
            // Started with 0 as the port; the address actually used is read back from getBaseUrl
            // below rather than built here.
            server.start(0);
            System.setProperty("media.host", server.getBaseUrl());
            dir = copy.toString();
            System.setProperty("test.media.data", dir);
        }
        return new File(dir);
    }

    public static void write(String path, String text) throws IOException {
        // The path is relative to the served copy, and an existing file is overwritten; the folder
        // (e.g. vod in "vod/a.m3u8") must already exist, since Files.write creates no folders.
        Files.write(new File(data(), path).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * The SDK as a new process starts it, with this test's application (its instance outlives a
     * test); with fetch, its status feed is fetched and the channels stored.
     */
    public static void freshSdk(boolean fetch) throws Exception {
        // The old instance is detached and its status manager stopped, so it delivers nothing more
        // into a later test's listener.
        EvvolinSDK old = EvvolinSDK.getThis();
        if (old != null) {
            old.setListener(null);
            old.stopStatusManager();
        }
        // Cleared through reflection, so that getThis() no longer returns the old instance when
        // init runs.
        ReflectionHelpers.setStaticField(EvvolinSDK.class, "mThis", null);
        EvvolinSDK.init(RuntimeEnvironment.getApplication());
        if (fetch) {
            List<Boolean> updates = new ArrayList<>();
            // The listener is set before EvvolinStatusInit.init, so an update that arrives quickly
            // is not missed.
            EvvolinSDK.getThis().setListener(updates::add);
            EvvolinStatusInit.init(RuntimeEnvironment.getApplication());
            // The test fails here if no true update arrives within idleUntil's ten seconds of
            // looper time.
            assertTrue(idleUntil(() -> updates.contains(true)));
        }
    }

    /** Changes settings of a stored channel, as a feed with these values would have stored them. */
    public static void channel(String name, Object... keyValues) {
        // The channel must already be stored under its name, as freshSdk(true) leaves it.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        JsonObject json = new Gson().fromJson(prefs.getString(name, ""), JsonObject.class);
        // keyValues alternate key and value, and an odd count runs past the end of the array; e.g.
        // channel("news", "ads", false) replaces or adds the member "ads" with JSON false.
        for (int i = 0; i < keyValues.length; i += 2) {
            json.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        // commit writes synchronously, so code that reads the preferences right after sees the
        // change.
        prefs.edit().putString(name, json.toString()).commit();
    }

    /** The active network: a connected network of this type and subtype, or none for type -1. */
    public static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // e.g. network(ConnectivityManager.TYPE_WIFI, 0) gives a connected Wi-Fi network, and
        // network(-1, 0) leaves no active network.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper (and its clock) until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 steps of 50 ms of looper time, which makes ten seconds; the 20 ms real sleep
        // per step lets background work, such as the status fetch, finish between steps.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more, so a condition that first holds after the last step still returns
        // true.
        return condition.getAsBoolean();
    }
}
