/*
 * Checks the reminder screen against the shows stored after a content sync. The test subscribes to
 * the repository's game show stream to start the sync, waits until showsStored sees the shows in
 * QuizplattformStorage, and then builds ReminderActivity, finding its switches by label with
 * PushRegistrationTest.withText. A click must write the flag to storage, and a newly built screen
 * must read it back.
 */
package de.renvivex.quizplattform.jobs;

import static de.renvivex.quizplattform.jobs.PushRegistrationTest.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.activities.ReminderActivity;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reminder screen has one switch per installed show, and each switch is stored. */
@RunWith(RobolectricTestRunner.class)
public class ReminderScreenTest extends JobTestBase {

    @Test
    public void eachInstalledShowHasAStoredReminderSwitch() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        QuizplattformStorage storage = app.getGameShowRepositoryClient().getQuizplattformStorage();
        // the app's content sync installs the backend's two shows
        Disposable sync = app.getGameShowRepositoryClient().getGameShows().subscribe(show -> { }, error -> { });
        assertTrue(runUntil(() -> showsStored(storage), 30));
        // Disposed once the shows are stored, so the stream does nothing more during the rest of
        // the test.
        sync.dispose();

        View screen = Robolectric.buildActivity(ReminderActivity.class, ReminderActivity.createLaunchIntent(app)).setup()
                .get().getWindow().getDecorView();
        // Both reminders start switched on.
        assertTrue(((Checkable) withText(screen, "Daily Quiz")).isChecked());
        assertTrue(((Checkable) withText(screen, "Live Quiz")).isChecked());
        withText(screen, "Daily Quiz").performClick();
        // The click is stored at once, before the screen is left, and only the clicked show
        // changes.
        assertFalse(storage.findGameShowById("dailyquiz").isReminderEnabled());
        assertTrue(storage.findGameShowById("livequiz").isReminderEnabled());

        // A second, separate screen has to take its switch state from storage, not from the first
        // screen's views.
        View again = Robolectric.buildActivity(ReminderActivity.class, ReminderActivity.createLaunchIntent(app)).setup()
                .get().getWindow().getDecorView();
        assertFalse(((Checkable) withText(again, "Daily Quiz")).isChecked());
    }
}
