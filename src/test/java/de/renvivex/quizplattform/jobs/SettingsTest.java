/*
 * Checks the settings screen's switches, its list of live show switches and the hidden debug
 * unlock. The test adds a backend user marked with testUser, stores that user's token and two live
 * show states, then builds SettingsActivity once into the settings field that the withText helper
 * searches. Each click is checked against AppPreferences; the answer video switch is also checked
 * against the JavaScript the app's WebView last evaluated, and the title taps against the debug
 * preference.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** Each switch stores its preference and tells the pages; one switch per activated live show; ten title taps unlock debug features. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends JobTestBase {

    private SettingsActivity settings;

    @Test
    public void switchesStoreAndTellThePagesLiveShowsGetASwitchAndTheTitleUnlocksDebugForATestUser() throws Exception {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        AppPreferences prefs = app.getAppPreferences();
        int id = backend.addUser(StubBackend.UserSpec.of("tina", "tina@example.org", "secret1").testUser());
        app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
        // the live quiz was played (activated), the daily quiz never was
        prefs.liveShows().set(new HashSet<>(Set.of(new LiveShowPushState("livequiz", true, true, "Live Quiz"),
                new LiveShowPushState("dailyquiz", true, false, "Daily Quiz"))));
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        ViewGroup shows = settings.findViewById(R.id.gameShowsContainer);
        // Only the live show whose third flag is true gets a switch, so two stored states give one
        // child.
        assertEquals(1, shows.getChildCount());
        CompoundButton live = (CompoundButton) shows.getChildAt(0);
        assertEquals("Live Quiz", live.getText().toString());
        live.performClick();
        // Clicking the switch stores the show as disabled in the same set of states.
        assertFalse(find(prefs.liveShows().get(), "livequiz").isEnabled());

        CompoundButton video = (CompoundButton) withText("Skip answer videos");
        boolean wasOn = prefs.isResolutionVideoActive().get();
        assertEquals(!wasOn, video.isChecked()); // the switch is bound to the negated preference
        video.performClick();
        // For example, with the preference on the switch shows unchecked, and one click turns the
        // preference off.
        assertEquals(!wasOn, prefs.isResolutionVideoActive().get());
        // The exact call the page receives, e.g. {"isResolutionVideoActive":false} when the
        // preference was on before the click.
        String told = "javascript:connector.onSettingsChanged({\"isResolutionVideoActive\":" + !wasOn + "})";
        // Polled, because the script reaches the WebView only some time after the click.
        assertTrue(runUntil(() -> told.equals(shadowOf(app.getWebContainer().controller.webView).getLastEvaluatedJavascript()), 2));
        boolean sounds = prefs.gameSoundsEnabled().get();
        withText("Game sounds").performClick();
        assertEquals(!sounds, prefs.gameSoundsEnabled().get());

        View title = withText("Settings");
        // Nine taps must not be enough; the wait of 1 confirms debug features stay off before the
        // tenth tap.
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        assertFalse(runUntil(() -> prefs.getDebugAppPreferences().areDebugFeaturesEnabled().get(), 1));
        title.performClick();
        // The tenth tap unlocks them, which the test user created above is expected to allow.
        assertTrue(runUntil(() -> prefs.getDebugAppPreferences().areDebugFeaturesEnabled().get(), 10));
    }

    private View withText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the search text, ignoring case,
        // so the filter below keeps only exact matches.
        settings.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> text.contentEquals(((android.widget.TextView) v).getText())).findFirst().get();
    }

    private static LiveShowPushState find(Set<LiveShowPushState> states, String id) {
        // get throws if no state has the id, failing the test at once.
        return states.stream().filter(s -> s.getId().equals(id)).findFirst().get();
    }
}
