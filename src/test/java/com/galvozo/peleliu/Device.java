package com.galvozo.peleliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import example.updates.UpdatesServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The phone the tests run the app on: its start, its network, its files and its taps. */
final class Device {

    /**
     * Start values of every static, non-final field of GameSettings and AppState, taken when this
     * class loads; tests call newPhone before changing any of them, so the snapshot holds the
     * app's fresh state.
     */
    private static final Map<Field, Object> START_VALUES = new HashMap<>();

    static {
        for (Class<?> c : new Class<?>[] {GameSettings.class, AppState.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Final fields are left out because reflection cannot set a static final field.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    try {
                        START_VALUES.put(f, f.get(null));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    private Device() {
    }

    /** A new process: the app's static state is back at its start values, its files stay. */
    static void newProcess() {
        try {
            // Static fields outlive a single test, so each one is set back; only the references
            // are restored, and objects the fields point to are not reset themselves.
            for (Map.Entry<Field, Object> e : START_VALUES.entrySet()) e.getKey().set(null, e.getValue());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** A new process on a phone without network (Robolectric gives each test empty app files). */
    static void newPhone() {
        newProcess();
        // No active network, so the app's start takes its offline path.
        network().setActiveNetworkInfo(null);
    }

    private static ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A connected network that reaches the stand-in of updates.example. */
    static UpdatesServer goOnline() throws IOException {
        UpdatesServer server = UpdatesServer.install();
        // Dropping earlier entries lets a test compare hallOfFame with just the scores sent during
        // it.
        server.hallOfFame.clear();
        network().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return server;
    }

    /** Waits for the AsyncTasks started so far: they run one after another on AsyncTask's serial executor. */
    static void waitForTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs this only after every task queued before it; results posted
        // back to the main thread then run in idle(). Tasks queued later are not awaited.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // A hung task fails the test after 20 seconds rather than blocking it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Main startMain() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    /** Opens the screen that {@code from} started most recently (and not yet opened), checking that it is of that class. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Each call consumes one started intent, newest first; with none left the intent is null
        // and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The root view that the screen set as its content. */
    static ViewGroup layout(Activity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A tap once the minimum time to show dialogs has passed. */
    static void tapLater(View view) {
        // One millisecond past the minimum on the main looper's clock, read at call time so a
        // changed minDialogTime is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSettings.minDialogTime + 1));
        view.performClick();
    }

    static void write(String name, String text) throws IOException {
        try (OutputStream out = context().openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's text, or null where there is none. */
    static String read(String name) throws IOException {
        try (InputStream in = context().openFileInput(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
