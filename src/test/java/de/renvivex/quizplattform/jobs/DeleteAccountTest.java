/*
 * Tests the profile's delete-account flow against the stub backend. Before each test, a user is
 * signed in and marked online, gets an avatar file, and opens the profile's confirm dialog. One
 * test confirms and checks the deletion, the offline call, the restart intent and the cleared
 * local data. The other makes the server refuse and checks that the dialog stays with the error
 * and that the token is kept.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile's delete button asks, deletes the account, goes offline, clears local data and restarts at the splash. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
    private int userId;
    /**
     * The confirm dialog opened in setup; each test presses its positive button.
     */
    private AlertDialog confirm;

    /** A signed-in user, online, with a stored avatar, opens the profile and taps delete. */
    @Before
    public void openDeleteDialog() throws Exception {
        userId = backend.addUser("anna", "anna@example.org", "secret1");
        app.getProfilePreferences().userToken().set(backend.issueUserToken(userId));
        // Puts the user online, so a deletion must also send the offline request that the request
        // log shows later.
        app.getUserApiFacade().getOnlineStateManager().enterApp(false);
        File avatar = app.getUserApiFacade().getProfileManager().getAvatarManager().getAvatarFile();
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits until the profile has loaded and the user is online, so the delete starts from a
        // settled screen.
        assertTrue(runUntil(() -> backend.isOnline(userId) && "anna".equals(app.getProfilePreferences().userName().get()), 10));
        profile.findViewById(R.id.deleteAccountBtn).performClick();
        // Gives the dialog time to show before it is taken as the latest dialog.
        runUntil(() -> false, 0.2);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
    }

    @Test
    public void confirmDeletesGoesOfflineClearsLocalDataAndRestartsAtTheSplash() throws Exception {
        // Takes the avatar path before the deletion, so the check afterwards looks at the same
        // file.
        File avatar = app.getUserApiFacade().getProfileManager().getAvatarManager().getAvatarFile();
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();

        assertTrue(runUntil(() -> backend.user(userId).deleted
                && backend.requestLog().contains("POST /api/v2/users/me/isOnline/false"), 10));
        // Masking with both flags and comparing to both means each must be set, so the restart
        // replaces the whole task.
        Intent restart = nextStarted(SplashActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertNull(app.getProfilePreferences().userToken().get());
        assertFalse(avatar.exists());
        assertFalse(confirm.isShowing());
    }

    @Test
    public void aRefusedDeletionShowsItsErrorInTheDialogAndKeepsTheUser() throws Exception {
        String token = app.getProfilePreferences().userToken().get();
        // Once the stub treats the user as deleted, the deletion request is refused with
        // UserIsDeleted.
        backend.markUserDeleted(userId);
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();

        String error = ApiErrorCode.UserIsDeleted.errorText(app);
        ArrayList<View> shown = new ArrayList<>();
        assertTrue(runUntil(() -> {
            // The shown list fills only when the error text matches, so the wait ends as soon as
            // the dialog displays it.
            confirm.getWindow().getDecorView().findViewsWithText(shown, error, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        }, 10));
        assertTrue(confirm.isShowing());
        assertEquals(token, app.getProfilePreferences().userToken().get());
    }

    /**
     * Takes started intents off the queue until one targets the given class, discarding those
     * before it; if the queue runs out first, the test fails.
     */
    private static Intent nextStarted(Class<?> activity) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(activity.getName())) {
                return i;
            }
        }
        throw new AssertionError(activity.getSimpleName() + " not started");
    }
}
