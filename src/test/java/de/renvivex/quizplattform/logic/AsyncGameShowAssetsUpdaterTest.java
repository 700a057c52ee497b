/*
 * Robolectric test of the show asset updater against a local HTTP server that serves a zipped app
 * bundle. The updater gets an OkHttp-backed cluster API and a storage under the files directory
 * through init before any update is checked. Every event it emits is recorded. It queues one
 * update and polls until nothing is in flight. The test then checks the event order, that the
 * bundle waits as a pending update, and that flushing installs version 4 with an app/index.html.
 */
package de.renvivex.quizplattform.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import de.renvivex.quizplattform.BundleZips;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadFinishedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadProgressEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadStartedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterInactiveEvent;
import de.renvivex.quizplattform.network.HttpShowClusterApi;
import de.renvivex.quizplattform.persistence.games.PersistentQuizplattformStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * A plain Application is configured, so the app's own startup does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncGameShowAssetsUpdaterTest {

    /**
     * Kept in a field so tearDown can stop it even when an assertion fails.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // Null if the test failed before the server was created; stop(0) stops without waiting.
        if (server != null) server.stop(0);
    }

    @Test
    public void downloadsABundleAndInstallsItWithEvents() throws Exception {
        byte[] bundle = BundleZips.appBundle(4);
        // Port 0 lets the system pick a free port, which is read back from the address to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/quiz1/app.zip", exchange -> {
            // The response declares the bundle's size as its content length.
            exchange.sendResponseHeaders(200, bundle.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(bundle);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/quiz1/app.zip";

        Application app = RuntimeEnvironment.getApplication();
        PersistentQuizplattformStorage storage = new PersistentQuizplattformStorage(
                new File(app.getFilesDir(), "shows"), app.getSharedPreferences("shows", Context.MODE_PRIVATE));
        AsyncGameShowAssetsUpdater updater = new AsyncGameShowAssetsUpdater();
        updater.init(new HttpShowClusterApi(new OkHttpClient()), storage);
        // A thread-safe list, because events may be added from other threads while the test reads
        // them.
        List<GameShowAssetsUpdaterEvent> events = new CopyOnWriteArrayList<>();
        updater.addEventsObserver(events::add);

        // The first call returns true and queues the download of version 4 for quiz1.
        assertTrue(updater.checkAppUpdate(url, "quiz1", 4));
        // The same version is not queued twice.
        assertFalse(updater.checkAppUpdate(url, "quiz1", 4));
        // Polls up to 500 times, 10 ms apart, which is about 5 s, and idles the main looper each
        // round so work posted there runs.
        for (int i = 0; i < 500 && updater.isUpdateInFlight(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(updater.isUpdateInFlight());
        // The first event must be the start event and the last the inactive event, with progress
        // and finish events somewhere between.
        assertTrue(events.get(0) instanceof GameShowAssetsDownloadStartedEvent);
        assertTrue(events.stream().anyMatch(e -> e instanceof GameShowAssetsDownloadProgressEvent));
        assertTrue(events.stream().anyMatch(e -> e instanceof GameShowAssetsDownloadFinishedEvent));
        assertTrue(events.get(events.size() - 1) instanceof GameShowAssetsUpdaterInactiveEvent);
        // After download the show is only pending; flushAllPendingUpdates applies it, after which
        // the version reads 4 and index.html sits under the show's root.
        assertEquals(List.of("quiz1"), storage.getPendingUpdateIds());
        assertTrue(storage.flushAllPendingUpdates());
        assertEquals(4, storage.getGameShowAppVersion("quiz1"));
        assertTrue(new File(storage.getGameShowRootDirectory("quiz1"), "app/index.html").exists());
    }
}
