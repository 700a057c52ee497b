package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.webcontainer.WebContainerBridge;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.ui.activities.DebugActivity;
import de.renvivex.quizplattform.ui.activities.FaqActivity;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.ImprintActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The side menu on the overview and in a game show, as a signed-in user uses it. */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerTest extends JobTestBase {

    private QuizplattformApplication app;

    @Before
    public void signedIn() {
        app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        // Each test starts with a stored token for a newly added backend user, so every screen
        // opens as signed in.
        app.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("anna", "anna@example.org", "secret123")));
    }

    @Test
    public void toolbarToggleOpensTheDrawerAndEachEntryOpensItsScreenOnceClosed() throws Exception {
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) overview.findViewById(R.id.container).getParent();
        // The debug entry is hidden by default; the debug flag is switched on only afterwards, and
        // the loop below still includes that entry.
        assertEquals(View.GONE, overview.findViewById(R.id.debug).getVisibility());
        app.getAppPreferences().getDebugAppPreferences().areDebugFeaturesEnabled().set(true);

        // Map.of has no fixed iteration order, so entries are visited in an unspecified order.
        // Each pass reopens the drawer, so the order does not matter.
        Map<Integer, Class<?>> entries = Map.of(R.id.profile, ProfileActivity.class, R.id.friendlist, FriendListActivity.class,
                R.id.faq, FaqActivity.class, R.id.settings, SettingsActivity.class, R.id.agb, TermsActivity.class,
                R.id.privacy, PrivacyActivity.class, R.id.imprint, ImprintActivity.class, R.id.debug, DebugActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // The toolbar's navigation button is found by its type among the action bar's
            // touchable views, not by an id.
            for (View button : overview.findViewById(R.id.action_bar).getTouchables()) {
                if (button instanceof ImageButton) {
                    button.performClick(); // the toolbar's navigation button
                }
            }
            assertTrue(frames(overview, () -> drawer.isDrawerOpen(Gravity.START)));
            shadowOf(app).clearNextStartedActivities();

            overview.findViewById(entry.getKey()).performClick();
            // Right after the click nothing has started yet: the entry's action waits for the
            // drawer to close.
            assertNull("runs once the drawer is closed", shadowOf(app).getNextStartedActivity());
            assertTrue(frames(overview, () -> !drawer.isDrawerOpen(Gravity.START)));
            assertEquals(entry.getValue().getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void swipeOpensTheGameShowDrawerWhoseEntriesFromThePageCallBackIntoIt() throws Exception {
        // Building the overview starts the show sync. The show is opened only once its installed
        // files pass the integrity check.
        Robolectric.buildActivity(OverviewActivity.class).setup();
        assertTrue(runUntil(() -> app.getGameShowRepositoryClient().getQuizplattformStorage()
                .checkIntegrity("dailyquiz", false) == GameShowIntegrityChecker.IntegrityCheckResult.OK, 30));
        Activity show = Robolectric.buildActivity(GameShowActivity.class,
                GameShowActivity.createLaunchIntent(app, "dailyquiz")).setup().get();
        // The bridge is read back as the JavaScript interface registered on the container's web
        // view under "nativeInterface", so the test can call it as the page would.
        WebContainerBridge page = (WebContainerBridge) shadowOf(app.getWebContainer().controller.webView)
                .getJavascriptInterface("nativeInterface");
        // One menu item: the callback to call back into, its title, and an image path.
        page.populateMenuItems("[{\"callback\":\"onRulesTapped\",\"title\":\"Rules\",\"path\":\"img/rules.png\"}]");
        DrawerLayout drawer = show.findViewById(R.id.drawerLayout);

        // The swipe presses at x=2 in the vertical middle and moves ten times, 16 ms apart, each
        // move adding width/20. The last move and the release at 176 ms both land at 2 + width/2.
        // For a 480 px wide drawer the moves run from 26 to 242.
        long t = SystemClock.uptimeMillis(); // a finger drags from the left edge to the middle
        float y = drawer.getHeight() / 2f;
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 2 + i * drawer.getWidth() / 20f, y, 0));
        }
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 2 + drawer.getWidth() / 2f, y, 0));
        assertTrue(frames(show, () -> drawer.isDrawerOpen(Gravity.START)));
        // The dynamic menu's header shows the show's display name.
        assertEquals("Daily Quiz", ((TextView) show.findViewById(R.id.dynamic_menu_header)).getText().toString());

        // The title text view is found by its text, and the click goes to its parent, the menu
        // row.
        ArrayList<View> rules = new ArrayList<>();
        drawer.findViewsWithText(rules, "Rules", View.FIND_VIEWS_WITH_TEXT);
        ((View) rules.get(0).getParent()).performClick();
        // The app answers the tap by evaluating connector.onRulesTapped() in the web view, named
        // after the callback in the menu JSON.
        assertTrue(frames(show, () -> "javascript:connector.onRulesTapped()".equals(
                shadowOf(app.getWebContainer().controller.webView).getLastEvaluatedJavascript())));
    }

    /** Runs the looper and draws the screen as the display would, which moves the drawer. */
    private static boolean frames(Activity activity, BooleanSupplier condition) throws InterruptedException {
        // The canvas wraps a bitmap the size of the decor view. Drawing the root into it on each
        // poll advances the drawer's movement before the condition is read.
        View root = activity.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return runUntil(() -> {
            root.draw(screen);
            return condition.getAsBoolean();
        }, 5);
    }
}
