package com.Priverel.PartyHistoryMuseum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the museum server stand-in (stubs/server) as its own process, once per JVM, on a copy of its
 * sample data, and plays Android's part for the app: it starts the activities that the app
 * asks for and runs the main looper while background work finishes.
 */
public final class MuseumHost {
    private static final Path STUBS = Paths.get(System.getProperty("stubs.dir", "stubs"));
    // JVM-wide, since each Robolectric sandbox loads this class anew
    private static final String RUNNING_PROPERTY = "museum.standin.running";
    private static final Path DATA = STUBS.resolveSibling("target").resolve("standin-data");
    /** The table that the stand-in reads on each request: a test may change it and put it back. */
    public static final Path TABLE = DATA.resolve("sources.tsv");

    /** Starts the stand-in on a copy of its sample data (stubs/server/data), unless it already runs. */
    public static void startServer() throws Exception {
        if (System.getProperty(RUNNING_PROPERTY) != null) {
            return;
        }
        Path sample = STUBS.resolve("server/data").toAbsolutePath();
        Files.createDirectories(DATA);
        Files.copy(sample.resolve("sources.tsv"), TABLE, StandardCopyOption.REPLACE_EXISTING);
        if (!Files.exists(DATA.resolve("files"))) {
            Files.createSymbolicLink(DATA.resolve("files"), sample.resolve("files"));
        }
        Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                STUBS.resolve("server/MuseumServer.java").toString(), DATA.toString(),
                STUBS.resolve("standin.p12").toString(), "standin").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (!"ready".equals(line)) {
            throw new IllegalStateException("the museum stand-in did not start: " + line);
        }
        System.setProperty(RUNNING_PROPERTY, "true");
    }

    /** Runs the main looper a frame (16 ms) at a time until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /**
     * Taps the view and lets the main looper run, as it does on a device between two taps
     * (ButterKnife's click debouncing is released by a posted task).
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as Android would, the next activity that the app asked for; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // a system screen, such as the permission request, is not the app's to start
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
