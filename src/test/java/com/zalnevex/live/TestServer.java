package com.zalnevex.live;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import mediaserver.MediaServer;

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
        String dir = System.getProperty("test.media.data");
        if (dir == null) {
            Path copy = Files.createTempDirectory("sample-data");
            Path from = new File("stubs/sample-data").toPath();
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Files.copy(p, copy.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            MediaServer server = new MediaServer(copy.toFile());
            server.start(0);
            System.setProperty("media.host", server.getBaseUrl());
            dir = copy.toString();
            System.setProperty("test.media.data", dir);
        }
        return new File(dir);
    }

    public static void write(String path, String text) throws IOException {
        Files.write(new File(data(), path).toPath(), text.getBytes("UTF-8"));
    }

    /** Runs the main looper (and its clock) until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
