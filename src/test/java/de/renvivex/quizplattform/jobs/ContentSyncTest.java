/*
 * Checks the start-up content sync against the stub backend's CDN. After the splash launch, each
 * listed show must be installed at the expected app and assets versions and pass its integrity
 * check. Each HTML document and the tile must be stored byte for byte as served, and the
 * friend-list URL and the client info must reach the preferences and the server. A second test
 * subscribes to the show list and checks that a show about to start is polled for its live status.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.managers.ContentDownloadManager;
import de.renvivex.quizplattform.managers.ContentUrlBuilder.HtmlContentPage;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker.IntegrityCheckResult;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start syncs config, documents, tiles and show bundles from the server. */
@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
    private final GameShowRepositoryClient client = app.getGameShowRepositoryClient();

    /**
     * Fetches a file straight from the stub CDN, giving the bytes that the stored copy must equal;
     * try-with-resources closes the stream.
     */
    private static byte[] cdn(String path) throws Exception {
        try (InputStream in = new URL(backend.cdnBaseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads a stored file in full; the URI must be a file URI, or the File constructor throws.
     */
    private static byte[] read(URI file) throws Exception {
        return Files.readAllBytes(new File(file).toPath());
    }

    @Test
    public void startDownloadsAndInstallsTheServersContent() throws Exception {
        SplashTest.launch();

        QuizplattformStorage storage = client.getQuizplattformStorage();
        // show -> app and assets version (the build number of the bundles' versions)
        Map<String, int[]> versions = Map.of("dailyquiz", new int[]{3, 2}, "livequiz", new int[]{5, 4});
        // Waits until no update is pending and every show reports both expected versions, for
        // example app 3 and assets 2 for dailyquiz, so the integrity checks below run on finished
        // installs.
        assertTrue(runUntil(() -> storage.getPendingUpdateIds().isEmpty() && versions.entrySet().stream().allMatch(e ->
                storage.getGameShowAppVersion(e.getKey()) == e.getValue()[0]
                        && storage.getGameShowAssetsVersion(e.getKey()) == e.getValue()[1]), 30));
        for (String id : versions.keySet()) {
            assertEquals(IntegrityCheckResult.OK, storage.checkIntegrity(id, true));
            assertTrue(new File(storage.getGameShowRootDirectory(id), "app/index.html").isFile());
        }

        ContentDownloadManager content = client.getContentDownloadManager();
        assertArrayEquals(cdn("documents/terms_v2.htm"), read(content.getHtmlPagePathIfExists(HtmlContentPage.TERMS)));
        assertArrayEquals(cdn("documents/privacy_v3.htm"), read(content.getHtmlPagePathIfExists(HtmlContentPage.PRIVACY)));
        assertArrayEquals(cdn("documents/faq_v1.htm"), read(content.getHtmlPagePathIfExists(HtmlContentPage.FAQ)));
        assertArrayEquals(cdn("documents/imprint_v1.htm"), read(content.getHtmlPagePathIfExists(HtmlContentPage.IMPRINT)));
        assertArrayEquals(cdn("tiles/tile.png"), read(content.getTileImagePathIfExists("dailyquiz")));
        assertEquals(backend.cdnBaseUrl() + "friendlist/index.html", app.getAppPreferences().friendlistUrl().get());
        // The client info sent to the server starts with the app version, followed by a pipe.
        assertTrue(backend.lastClientInfo().startsWith("3.0.1|"));
    }

    @Test
    public void showStartingSoonIsPolledForItsLiveStatus() throws Exception {
        // A show that starts soon on the stub but is already live; the client must query its live
        // endpoint and then report a countdown of 0.
        backend.setCountdown("livequiz", 60);
        backend.setLive("livequiz", true);
        List<GameShowMetadata> shows = new ArrayList<>();
        Disposable polling = client.getGameShows().subscribe(shows::add);
        try {
            // Streams over a copy, because the subscription can add to the list while this
            // condition runs.
            assertTrue(runUntil(() -> new ArrayList<>(shows).stream().anyMatch(show ->
                    show.getId().equals("livequiz") && show.getCountdownSeconds() == 0), 20));
            assertTrue(backend.requestLog().contains("GET /cluster/livequiz/api/info/live"));
        } finally {
            // Stops the polling and restores the livequiz state, because the backend is static and
            // shared by the other tests.
            polling.dispose();
            backend.setLive("livequiz", false);
            backend.setCountdown("livequiz", 3600);
        }
    }
}
