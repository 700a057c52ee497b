/*
 * Tests FriendListActivity's web view and its JavaScript bridge. The configured page loads, the
 * bridge opens the drawer and starts a game show, and back first goes through the page's history
 * and then to the overview. Guests get the restriction overlay, and the debug URL override
 * replaces the page. Setup signs a user in, lets the overview sync until the daily quiz passes its
 * integrity check, and clears the started activities so each test sees only the starts it caused.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.webcontainer.WebContainerBridge;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The friend list page in its own web view, with its own bridge; guests get the restriction overlay. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest extends JobTestBase {

    private QuizplattformApplication app;

    /** The overview has synced the config and installed the daily quiz. */
    @Before
    public void synced() throws Exception {
        app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        app.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("anna", "anna@example.org", "secret123")));
        Robolectric.buildActivity(OverviewActivity.class).setup();
        // startShowFormat below needs an installed daily quiz, so setup waits for its integrity
        // check to pass.
        assertTrue(runUntil(() -> app.getGameShowRepositoryClient().getQuizplattformStorage()
                .checkIntegrity("dailyquiz", false) == GameShowIntegrityChecker.IntegrityCheckResult.OK, 30));
        // Drops the activities the overview started, so the next started activity is one the test
        // caused.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void userSeesTheConfiguredPageWhichOpensTheMenuAndStartsAGameShow() throws Exception {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class,
                FriendListActivity.createLaunchIntent(app)).setup().get();
        WebView webView = friends.findViewById(R.id.web_view);
        assertEquals(backend.cdnBaseUrl() + "friendlist/index.html", shadowOf(webView).getLastLoadedUrl());
        // The bridge object the page calls, registered as nativeInterface; calling it here plays
        // the page's part.
        WebContainerBridge page = (WebContainerBridge) shadowOf(webView).getJavascriptInterface("nativeInterface");

        page.displayMenu();
        DrawerLayout drawer = friends.findViewById(R.id.drawerLayout);
        View root = friends.getWindow().getDecorView();
        // A window-sized bitmap to draw into; each draw moves frames forward, which animates the
        // drawer open.
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(runUntil(() -> { // the display draws frames, which move the drawer
            root.draw(screen);
            return drawer.isDrawerOpen(Gravity.START);
        }, 3));

        // Starting dailyquiz must launch GameShowActivity with the show id in its gameShowId
        // extra.
        page.startShowFormat("dailyquiz", false);
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 2));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dailyquiz", next.getStringExtra("gameShowId"));
    }

    @Test
    public void backGoesThroughThePagesHistoryThenToTheOverview() throws Exception {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class,
                FriendListActivity.createLaunchIntent(app)).setup().get();
        WebView webView = friends.findViewById(R.id.web_view);

        // While the page has history, back is handed to the page's connector script and the screen
        // stays open.
        shadowOf(webView).setCanGoBack(true);
        friends.onBackPressed();
        assertTrue(runUntil(() -> "javascript:connector.onBackButtonPressed()".equals(shadowOf(webView).getLastEvaluatedJavascript()), 2));
        assertFalse(friends.isFinishing());

        // Without history, the page's navigateBack closes the screen and starts the overview.
        shadowOf(webView).setCanGoBack(false);
        ((WebContainerBridge) shadowOf(webView).getJavascriptInterface("nativeInterface")).navigateBack();
        assertTrue(runUntil(friends::isFinishing, 2));
        assertEquals(OverviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSeesTheRestrictionOverlayAndTheDebugOverrideReplacesThePage() throws Exception {
        // As a guest, the overlay's cancel button closes the screen at once.
        app.getGuestUserPreferences().setLoggedInAsGuest(true);
        FriendListActivity guest = Robolectric.buildActivity(FriendListActivity.class,
                FriendListActivity.createLaunchIntent(app)).setup().get();
        assertNotNull(guest.findViewById(R.id.convertButton));
        guest.findViewById(R.id.cancelButton).performClick();
        assertTrue(guest.isFinishing());

        app.getGuestUserPreferences().setLoggedInAsGuest(false);
        AppPreferences.DebugAppPreferences debug = app.getAppPreferences().getDebugAppPreferences();
        // The override needs both the debug flag and its own switch; the debug URL then loads in
        // place of the configured one, and a non-guest gets no overlay.
        debug.areDebugFeaturesEnabled().set(true);
        debug.isFriendListUrlEnabled().set(true);
        debug.friendListUrl().set("http://127.0.0.1:1/friends-debug.html");
        FriendListActivity user = Robolectric.buildActivity(FriendListActivity.class,
                FriendListActivity.createLaunchIntent(app)).setup().get();
        assertEquals("http://127.0.0.1:1/friends-debug.html",
                shadowOf((WebView) user.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertNull(user.findViewById(R.id.convertButton));
    }
}
