/*
 * Signs a user in, makes the stub config demand an update, and opens OverviewActivity. The test
 * then checks the blocking dialog: its positive button starts a view intent for the store page
 * while the dialog and the overview stay open. Leaving the dialog with back finishes the overview.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A config that forces an update blocks the overview with a dialog that leads to the store. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest extends JobTestBase {


    @Test
    public void forcedUpdateDialogOpensTheStoreAndClosesTheOverviewWhenLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int user = backend.addUser("ann", "ann@example.org", "secret123");
        QuizplattformApplication.getApplication(app).getProfilePreferences().userToken().set(backend.issueUserToken(user));
        backend.setForceUpdate(true);

        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The dialog comes only after the config has been fetched, so the test waits up to 20 for
        // it.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 20));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update required", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=de.ppa.ard.quiz.app", store.getDataString());
        // The dialog stays after the store opens, so returning without updating still finds the
        // overview blocked.
        assertTrue(dialog.isShowing());
        assertFalse(overview.isFinishing());

        // Back on the dialog closes the overview itself, not just the dialog.
        dialog.onBackPressed();
        assertTrue(runUntil(overview::isFinishing, 2));
    }
}
