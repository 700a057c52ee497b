/*
 * Plays the daily quiz page from the test side. The setup signs a user in, waits until the daily
 * quiz passes its integrity check, opens the show with the "participation" deep link and takes the
 * web view and its bridge object. Tests call bridge methods in the page's place and check the
 * connector calls the app logs as JavaScript sent to the page. They also check the splash image
 * and the menu drawer. Back is checked both with no page history, which leaves for the overview,
 * and with history, which is passed to the page.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.webcontainer.WebContainerBridge;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A game show plays as its page in the shared web view. Robolectric's WebView runs no page
 * script, so the test plays the page: it calls the bridge ("nativeInterface") as the page's script
 * would and reads what the app sends back (connector calls).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGameShowTest extends JobTestBase {

    private Application app;
    /**
     * The token given to the app at sign-in, later compared with the one inside the page's
     * configuration.
     */
    private String token;
    private GameShowActivity show;
    private WebView webView;
    private WebContainerBridge page;

    @Before
    public void signedInWithTheShowsSynced() throws Exception {
        app = RuntimeEnvironment.getApplication();
        QuizplattformApplication qa = QuizplattformApplication.getApplication(app);
        token = backend.issueUserToken(backend.addUser("ann", "ann@example.org", "secret123"));
        qa.getProfilePreferences().userToken().set(token);
        qa.getGameShowRepositoryClient().getGameShows().subscribe(m -> { }, e -> { });
        // Waits up to 30 seconds for the first sync to leave the daily quiz with an OK integrity
        // result before the show is opened.
        assertTrue(runUntil(() -> qa.getGameShowRepositoryClient().getQuizplattformStorage().checkIntegrity("dailyquiz", false)
                == GameShowIntegrityChecker.IntegrityCheckResult.OK, 30));

        show = Robolectric.buildActivity(GameShowActivity.class,
                GameShowActivity.createLaunchIntent(app, "dailyquiz", "participation")).setup().get();
        // The shared web container holds the web view as its first child.
        webView = (WebView) qa.getWebContainer().getChildAt(0);
        page = (WebContainerBridge) shadowOf(webView).getJavascriptInterface("nativeInterface");
    }

    @Test
    public void theShowsPageGetsItsConfigurationDeepLinkAndSplashAndBackIsAskedOfThePage() throws Exception {
        // The page is a local file under the show's app directory, loaded with a rand query
        // parameter after index.html.
        assertTrue(shadowOf(webView).getLastLoadedUrl().matches("file:.*/dailyquiz/app/index\\.html\\?rand=.*"));

        // One request for the init config is answered with both the configuration and the
        // deep-link navigation.
        page.getInitConfig();
        assertTrue(runUntil(() -> pageCalls().contains("onNavigateToDeeplink(\"participation\")"), 5));
        String config = pageCalls().stream().filter(c -> c.startsWith("onInitConfigurationReceived(")).findFirst().get();
        // The payload is the first quoted string of the call, Base64 text of UTF-8 JSON. Splitting
        // onInitConfigurationReceived("abc=") on quotes gives the parts before, inside and after
        // the quotes, and index 1 is abc=.
        JSONObject json = new JSONObject(new String(Base64.decode(config.split("\"")[1], Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals(token, json.getString("token"));

        // the show's splash picture covers the page until the page hides it
        ImageView splash = show.findViewById(R.id.splashImage);
        assertTrue(splash.getVisibility() == View.VISIBLE && splash.getDrawable() != null);
        page.hideSplashScreen();
        assertTrue(runUntil(() -> splash.getVisibility() == View.GONE, 5));

        // the page has no history of its own: back leaves the show for the overview
        show.onBackPressed();
        // Finishing happens asynchronously, so the test waits up to 2 seconds for it.
        assertTrue(runUntil(show::isFinishing, 2));
        assertEquals(OverviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesToThePageWhileItHasHistory() throws Exception {
        // Pushing the loaded URL and then a second entry gives the web view a history to go back
        // in, so back is handed to the page instead of leaving.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("file:///second.html");
        show.onBackPressed();
        assertTrue(runUntil(() -> pageCalls().contains("onBackButtonPressed()"), 2));
        // The show must stay open, unlike the back press with no history.
        assertTrue(!show.isFinishing());
    }

    @Test
    public void theMenuDrawerTakesThePagesEntriesAndCallsThemBack() throws Exception {
        // A JSON array of menu entries; callback names the connector function called when the
        // entry is tapped, here openRules().
        page.populateMenuItems("[{\"callback\":\"openRules\",\"title\":\"Rules\",\"path\":\"assets/rules.png\"}]");
        page.displayMenu();
        DrawerLayout drawer = show.findViewById(R.id.drawerLayout);
        // drawn() is called on every poll so the drawer's opening animation advances; it always
        // returns true, so only the drawer state decides.
        assertTrue(runUntil(() -> drawn() && drawer.isDrawerOpen(Gravity.START), 5));
        TextView header = show.findViewById(R.id.dynamic_menu_header);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header shows the show's name above the page's entries.
        assertEquals("Daily Quiz", header.getText().toString());

        ViewGroup entries = (ViewGroup) header.getParent();
        // The page gave a single entry, taken as the last child of the header's parent.
        entries.getChildAt(entries.getChildCount() - 1).performClick();
        assertTrue(runUntil(() -> drawn() && pageCalls().contains("openRules()"), 5));
    }

    /** Draws a frame, as the display would; the drawer slides as it is drawn. */
    private boolean drawn() {
        // Needs a laid-out window, since createBitmap rejects a width or height of zero.
        View screen = show.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** What the app has sent to the page, as connector calls: name(arguments). */
    private static List<String> pageCalls() {
        // Keeps the logged JavaScript sent to the page and strips the connector prefix, leaving
        // for example "openRules()".
        return ShadowLog.getLogs().stream().map(l -> l.msg)
                .filter(m -> m != null && m.startsWith("JS called: javascript:connector."))
                .map(m -> m.substring("JS called: javascript:connector.".length())).collect(Collectors.toList());
    }
}
