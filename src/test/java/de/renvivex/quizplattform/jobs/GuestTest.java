package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.models.GuestUserData;
import de.renvivex.quizplattform.ui.activities.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** Playing as guest needs the privacy tick; a first guest registers, a returning one logs in. */
@RunWith(RobolectricTestRunner.class)
public class GuestTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    private void playAsGuest() throws Exception {
        AuthActivity auth = AuthTest.start(false);
        auth.findViewById(R.id.guestAccountBtn).performClick();
        AuthTest.settle();
        // Before the privacy tick the guest sign-up button must be disabled; the tick alone
        // enables it.
        assertFalse(auth.findViewById(R.id.guestSignUpBtn).isEnabled());
        auth.findViewById(R.id.privacyCheckBox).performClick();
        AuthTest.settle();
        auth.findViewById(R.id.guestSignUpBtn).performClick();
        assertTrue(runUntil(auth::isFinishing, 10));
    }

    @Test
    public void firstGuestRegistersReturningGuestLogsIn() throws Exception {
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        playAsGuest();
        // The credentials the first run generated and stored locally must match the user the
        // backend created.
        GuestUserData stored = app.getGuestUserPreferences().getStoredGuestUserData();
        StubBackend.UserView guest = backend.users().get(0);
        assertTrue(guest.guest && guest.online);
        assertEquals(guest.username, stored.getUserName());
        // The generated guest password is exactly 16 ASCII letters or digits.
        assertTrue(stored.getPassword().matches("[a-zA-Z0-9]{16}"));
        assertTrue(app.getGuestUserPreferences().isLoggedInAsGuest());

        // Clearing the profile preferences leaves the stored guest credentials in place, so the
        // second run has a guest to log back in with.
        app.getProfilePreferences().clearAll();
        playAsGuest();
        // There is still only one user: the second run reused the stored guest through the login
        // endpoint instead of registering again.
        assertEquals(1, backend.users().size());
        assertTrue(backend.requestLog().contains("POST /api/v2/users/login"));
        assertEquals(guest.username, app.getProfilePreferences().userName().get());
    }
}
