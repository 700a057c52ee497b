/*
 * Checks that PersistentAppPreferences writes its properties through the Context it is given, so a
 * second instance on the same Context reads them back. It also checks that an observer added to a
 * property receives its values.
 */
package de.renvivex.quizplattform.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentAppPreferencesTest {

    @Test
    public void propertyPersistsAndNotifiesItsObservers() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new PersistentAppPreferences(context);
        List<Boolean> seen = new ArrayList<>();
        // The observer only records each value it is handed, in order.
        preferences.liveCommentsEnabled().addObserver((property, value) -> seen.add(value));

        preferences.liveCommentsEnabled().set(false);
        // A set of one push state is written. Its title and its push-allowed flag are checked
        // after reloading.
        preferences.liveShows().set(Collections.singleton(new LiveShowPushState("quiz1", true, false, "Quiz One")));

        // The observer hears the current value on registration, then every change.
        assertEquals(List.of(true, false), seen);
        // A new instance on the same Context has to read from storage. Matching values therefore
        // show they were written, not just held in the first instance.
        AppPreferences reloaded = new PersistentAppPreferences(context);
        assertFalse(reloaded.liveCommentsEnabled().get());
        LiveShowPushState state = reloaded.liveShows().get().iterator().next();
        assertEquals("Quiz One", state.getTitle());
        assertFalse(state.isPushAllowed());
    }
}
