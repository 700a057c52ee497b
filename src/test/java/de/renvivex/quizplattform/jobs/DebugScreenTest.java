/*
 * Exercises DebugActivity as a signed-in test user with debug features switched on. The tests read
 * the version info, set the URL overrides and a country and check that FriendListActivity uses
 * them, flip the staging switch, clear the web cache, upload logs, and use the cache browser on a
 * file the test writes. Views are found by their text with withText and by their type with the
 * recursive views helper. The before-method sets up the user, the token and the debug flag that
 * every test relies on.
 */
package de.renvivex.quizplattform.jobs;

import static de.renvivex.quizplattform.jobs.PushRegistrationTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.ui.activities.DebugActivity;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The debug screen of a test user shows the versions, stores its overrides, uploads logs and browses the cache. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest extends JobTestBase {

    private QuizplattformApplication app;
    private int userId;

    /**
     * Each test gets a fresh backend user whose token and id go into the profile; that id is what
     * the version info must show.
     */
    @Before
    public void signInTestUser() {
        app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        userId = backend.addUser("tess", "tess@example.org", "secret1");
        app.getProfilePreferences().userToken().set(backend.issueUserToken(userId));
        app.getProfilePreferences().userId().set(userId);
        app.getAppPreferences().getDebugAppPreferences().areDebugFeaturesEnabled().set(true);
    }

    @Test
    public void theScreenShowsTheVersionsAndStoresItsOverridesWhichTakeEffect() throws Exception {
        // the drawer's debug entry opens this intent (see MenuDrawerTest)
        View screen = debugScreen();
        String info = views(screen, TextView.class).stream().map(v -> ((TextView) v).getText().toString())
                .filter(text -> text.contains("User id")).findFirst().orElse("");
        // The info text is passed as the failure message, so a mismatch prints the whole text.
        assertTrue(info, info.contains("Appversion: 3.0.1") && info.contains("User id: " + userId));

        AppPreferences.DebugAppPreferences debug = app.getAppPreferences().getDebugAppPreferences();
        // The two fields are then taken by position in tree order: index 0 for the web view URL
        // and index 1 for the friend-list URL.
        withText(screen, "Debug web view URL").performClick();
        ((EditText) views(screen, EditText.class).get(0)).setText("http://127.0.0.1/show/index.html");
        withText(screen, "Debug friend list URL").performClick();
        ((EditText) views(screen, EditText.class).get(1)).setText("http://127.0.0.1/friends/index.html");
        // Opens the country list; picking item 3 is what makes getCountryIso return AT below.
        screen.findViewById(R.id.value).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertTrue(debug.isWebViewUrlEnabled().get() && debug.isFriendListUrlEnabled().get());
        assertEquals("http://127.0.0.1/show/index.html", debug.webViewUrl().get());
        assertEquals("http://127.0.0.1/friends/index.html", debug.friendListUrl().get());
        assertEquals("AT", ConnectivityStatusProvider.getCountryIso(app));
        // A fresh friend-list screen must load the overridden URL, which shows that the override
        // takes effect and is not only stored.
        View friendList = Robolectric.buildActivity(FriendListActivity.class, FriendListActivity.createLaunchIntent(app)).setup()
                .get().getWindow().getDecorView();
        assertEquals("http://127.0.0.1/friends/index.html", shadowOf((WebView) views(friendList, WebView.class).get(0)).getLastLoadedUrl());

        // the staging switch restarts the app
        withText(screen, "Staging").performClick();
        assertTrue(debug.isStaging().get());
        // The staging switch ends the process, which Robolectric only records, so the test can
        // observe it.
        assertTrue(runUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 3));
    }

    @Test
    public void theWebCacheIsClearedAndTheLogsUploaded() throws Exception {
        View screen = debugScreen();
        // The app's shared web view is the container's first child, and its cache is the one the
        // button must clear.
        WebView webView = (WebView) app.getWebContainer().getChildAt(0);
        withText(screen, "Clear web view cache").performClick();
        assertTrue(shadowOf(webView).wasClearCacheCalled());

        withText(screen, "Upload logs").performClick();
        // The upload runs in the background; the dialog shows once the server returns an id, which
        // must match the single log the stub received.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null, 10));
        assertEquals(1, backend.uploadedLogs().size());
        String id = backend.uploadedLogs().keySet().iterator().next();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Uploaded log id: " + id, message.getText().toString());
    }

    @Test
    public void theCacheBrowserListsReadsAndDeletesTheStoredFiles() throws Exception {
        // Gives the cache browser an entry with known content to list, open and delete.
        Files.write(new File(app.getFilesDir(), "notes.txt").toPath(), "hello".getBytes());
        View screen = debugScreen();
        withText(screen, "Show cache").performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View browser = dialog.getWindow().getDecorView();
        runUntil(() -> withText(browser, "notes.txt") != null, 3);
        ((View) withText(browser, "notes.txt").getParent()).performClick();
        // The browser shows the content with a trailing newline added.
        assertTrue(runUntil(() -> withText(browser, "hello\n") != null, 5));

        withText(browser, "Delete").performClick();
        assertTrue(runUntil(() -> !new File(app.getFilesDir(), "notes.txt").exists(), 5));
        // Deleting a file also ends with the process being killed.
        assertTrue(runUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 3));
    }

    /**
     * Builds and sets up a fresh debug activity and returns its window's root view, so lookups
     * search the whole window.
     */
    private View debugScreen() {
        return Robolectric.buildActivity(DebugActivity.class, DebugActivity.createLaunchIntent(app)).setup().get().getWindow().getDecorView();
    }

    /**
     * Depth-first search that adds the view and then each descendant that is an instance of type,
     * in tree order; a view that is not a group ends the recursion.
     */
    private static List<View> views(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
