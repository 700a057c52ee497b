/*
 * Robolectric tests of live show push states kept in preferences. The first test merges stored
 * states with the tiles of an info response. It stores three states, two of whose ids differ only
 * in case, runs the handler on a parsed response, and reads back the set keyed by lower-cased id.
 * The second test stores one state whose title contains a colon and reads it back.
 */
package de.renvivex.quizplattform.logic.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;
import de.renvivex.quizplattform.persistence.PersistentAppPreferences;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A plain Application is configured; the preferences are built directly over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveShowsPushPreferenceHandlerTest {

    @Test
    public void infoResponseSyncsTheLiveShowPushStates() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new PersistentAppPreferences(app);
        Set<LiveShowPushState> stored = new HashSet<>();
        // Arguments, as the assertions read them back: id, enabled, activated, title. So quiz1
        // starts disabled and activated, with an empty title.
        stored.add(new LiveShowPushState("quiz1", false, true, ""));
        stored.add(new LiveShowPushState("old", true, true, "Old"));
        // After the handler runs, three keys are expected: quiz1, quiz2 and old.
        stored.add(new LiveShowPushState("OLD", true, false, "Old"));
        preferences.liveShows().set(stored);
        // The global switch starts off; a new show copies it, so quiz2 is not enabled, and
        // afterwards the global switch reads true.
        preferences.liveShowsEnabled().set(false);
        QuizplattformInfoResponseModel info = new Gson().fromJson("{\"cdnBaseUrl\":\"https://cdn.example/\",\"tiles\":["
                + "{\"moduleId\":\"QUIZ1\",\"moduleName\":\"Quiz One\"},{\"moduleId\":\"quiz2\",\"moduleName\":\"Quiz Two\"}]}",
                QuizplattformInfoResponseModel.class);

        // The handler returns the same response object; its effect shows only in the preferences.
        assertSame(info, new LiveShowsPushPreferenceHandler(app, preferences).intercept(info));

        Map<String, LiveShowPushState> states = new HashMap<>();
        // Ids are lower-cased for the map, so QUIZ1 from the response and quiz1 from storage meet
        // under one key.
        for (LiveShowPushState state : preferences.liveShows().get()) states.put(state.getId().toLowerCase(), state);
        // A stored show gets its missing title and keeps its switches; a new show starts with the
        // previous global switch, not activated; ids differing only in case collapse to one.
        assertEquals(3, states.size());
        assertEquals("Quiz One", states.get("quiz1").getTitle());
        assertTrue(states.get("quiz1").isActivated());
        assertFalse(states.get("quiz1").isEnabled());
        assertEquals("Quiz Two", states.get("quiz2").getTitle());
        assertFalse(states.get("quiz2").isEnabled() || states.get("quiz2").isActivated());
        assertTrue(preferences.liveShowsEnabled().get());
    }

    @Test
    public void aTitleWithAColonKeepsItsSwitches() {
        AppPreferences preferences = new PersistentAppPreferences(RuntimeEnvironment.getApplication());
        Set<LiveShowPushState> stored = new HashSet<>();
        stored.add(new LiveShowPushState("quiz1", false, true, "Quiz: One"));
        preferences.liveShows().set(stored);

        // A fresh read must return the colon-bearing title with the switches still false and true.
        LiveShowPushState read = preferences.liveShows().get().iterator().next();
        assertEquals("Quiz: One", read.getTitle());
        assertFalse(read.isEnabled());
        assertTrue(read.isActivated());
    }
}
