/*
 * Checks that a snapshot sync requested through the page's JavaScript bridge downloads the named
 * snapshot and the bundle it lists, and tells the page about success or failure through connector
 * calls. While the show is open, the update must stay pending. The test signs a user in, waits for
 * the first sync to install the shows and opens the daily quiz. It then swaps the backend on the
 * same port for one that serves changed content, built by the shared helper from a copied
 * directory. The finally block restores a backend with the default content even when an assertion
 * fails.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.webcontainer.WebContainerBridge;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.backend.StubBackend;

/** A page asks for a content snapshot; the app syncs it and tells the page how it went. */
@RunWith(RobolectricTestRunner.class)
public class PageBundlesUpdateTest extends JobTestBase {

    @Test
    public void aRequestedSnapshotIsSyncedAndThePageToldTheOutcome() throws Exception {
        QuizplattformApplication qa = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        qa.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("ann", "ann@example.org", "secret123")));
        // Subscribing with empty handlers only starts the show sync and ignores its outcome; the
        // wait below checks the result instead.
        qa.getGameShowRepositoryClient().getGameShows().subscribe(m -> { }, e -> { });
        QuizplattformStorage storage = qa.getGameShowRepositoryClient().getQuizplattformStorage();
        // The shows must be installed before the show opens and before the backend is swapped, so
        // the first sync fetches nothing from the changed content.
        assertTrue(runUntil(() -> showsInstalled(qa.getGameShowRepositoryClient()), 30));
        Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(qa, "dailyquiz")).setup();
        // The bridge object that the page's script would call; the test calls it directly.
        WebContainerBridge page = (WebContainerBridge) shadowOf((WebView) qa.getWebContainer().getChildAt(0)).getJavascriptInterface("nativeInterface");

        // the snapshot holds a new version of the daily quiz's page
        int port = backend.port();
        // Restarting on the same port keeps the address the app already uses valid for the new
        // backend.
        backend.stop();
        backend = StubBackend.start(port, contentWithDailyQuizApp("1.0.4"));
        try {
            // The argument is the snapshot id and becomes the file name of the requested snapshot,
            // so "42" fetches .../snapshot/aqua/42.json.
            page.requestBundlesUpdate("42");
            assertTrue(runUntil(() -> pageCalls().contains("onBundlesUpdateSuccess()"), 20));
            assertTrue(backend.requestLog().containsAll(List.of("GET /cdn/app-config/snapshot/aqua/42.json",
                    "GET /cdn/bundles/dailyquiz/app_1.0.4.zip")));
            // the playing show keeps its page until it is left (see PendingBundlesTest)
            assertEquals(List.of("dailyquiz"), storage.getPendingUpdateIds());

            // With no backend running, the request for snapshot 43 cannot be served and must reach
            // the page as onBundlesUpdateError().
            backend.stop();
            page.requestBundlesUpdate("43");
            assertTrue(runUntil(() -> pageCalls().contains("onBundlesUpdateError()"), 20));
        } finally {
            // Stops whichever backend is current, possibly one already stopped, before starting
            // the default one on the same port.
            backend.stop();
            backend = StubBackend.start(port);
        }
    }

    /** A copy of the stand-in's content whose daily quiz app bundle has the given version (PendingBundlesTest uses it too). */
    static Path contentWithDailyQuizApp(String version) throws Exception {
        // A relative path, so it is resolved against the working directory of the test run.
        Path source = Paths.get("stubs/backend/content");
        Path content = Files.createTempDirectory("content");
        // Files.walk yields the root first and each directory before its entries, so copying a
        // directory creates it before its files are copied. The root maps to the existing temp
        // directory, which REPLACE_EXISTING lets the copy overwrite.
        for (Path p : (Iterable<Path>) Files.walk(source)::iterator) {
            Files.copy(p, content.resolve(source.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        Path config = content.resolve("config.json");
        // Rewrites only the entry that names app_1.0.3.zip with id 101 and version 1.0.3. For
        // "1.0.4" it becomes app_1.0.4.zip with version 1.0.4, and if the text does not match, the
        // config is left unchanged.
        Files.writeString(config, Files.readString(config).replace("app_1.0.3.zip\", \"id\": 101, \"version\": \"1.0.3\"",
                "app_" + version + ".zip\", \"id\": 101, \"version\": \"" + version + "\""));
        return content;
    }

    /**
     * Keeps the log messages that record JavaScript sent to the page and strips the connector
     * prefix, leaving for example "onBundlesUpdateSuccess()".
     */
    private static List<String> pageCalls() {
        return ShadowLog.getLogs().stream().map(l -> l.msg)
                .filter(m -> m != null && m.startsWith("JS called: javascript:connector."))
                .map(m -> m.substring("JS called: javascript:connector.".length())).collect(Collectors.toList());
    }
}
