package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.DefaultMenuClickListener;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The menu's log out asks, then leaves the online state, clears the local user and restarts at the splash. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends JobTestBase {

    @Test
    public void confirmedLogoutGoesOfflineClearsTheUserAndRestartsAtTheSplash() throws Exception {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        int id = backend.addUser("anna", "anna@example.org", "secret1");
        app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
        app.getProfilePreferences().userName().set("anna");
        // The guest flag is set even for this full account, so the test can see that log out
        // resets it.
        app.getGuestUserPreferences().setLoggedInAsGuest(true);
        File avatar = app.getUserApiFacade().getProfileManager().getAvatarManager().getAvatarFile();
        // A few bytes make the avatar file exist, so its deletion by log out can be observed.
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        app.getUserApiFacade().getOnlineStateManager().enterApp(false);
        // The online state is confirmed on the backend first; otherwise the later offline check
        // would pass without log out doing anything.
        assertTrue(runUntil(() -> backend.isOnline(id), 5));

        // what the drawer's "Log out" entry calls once the drawer has closed (see MenuDrawerTest)
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        new DefaultMenuClickListener(overview).onLogoutClicked();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button declines. Idling the main looper runs any posted work, and the
        // unchanged user name then shows that declining kept the user.
        confirm.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("anna", app.getProfilePreferences().userName().get());

        new DefaultMenuClickListener(overview).onLogoutClicked();
        // This is cleared after the second dialog opens and before the positive click, so the next
        // started activity read below is the restart.
        shadowOf(app).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flags are masked so that only the two task flags are compared; any other flags on
        // the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(runUntil(() -> !backend.isOnline(id), 5));
        assertNull(app.getProfilePreferences().userToken().get());
        // After log out the token reads as null, while the user name reads as an empty string.
        assertEquals("", app.getProfilePreferences().userName().get());
        assertFalse(app.getGuestUserPreferences().isLoggedInAsGuest());
        assertFalse(avatar.exists());
    }
}
