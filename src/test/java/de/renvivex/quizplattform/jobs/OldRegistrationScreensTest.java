package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.models.GuestUserData;
import de.renvivex.quizplattform.ui.fragments.AccountConversionFragment;
import de.renvivex.quizplattform.ui.fragments.SignUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** The older sign-up and guest-conversion screens (no route leads to them) register and convert accounts. */
@RunWith(RobolectricTestRunner.class)
public class OldRegistrationScreensTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    /**
     * commitNow adds the fragment synchronously, so its views can be found as soon as this
     * returns; settle then lets pending work run.
     */
    private static AppCompatActivity show(Fragment fragment) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AuthTest.settle();
        return host;
    }

    /**
     * Ids and values are paired by index; fewer values than ids makes the loop throw.
     */
    private static void fill(AppCompatActivity screen, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((TextView) screen.findViewById(ids[i])).setText(values[i]);
        }
    }

    @Test
    public void signUpShowsTheServersFieldErrorThenRegistersAndEntersTheApp() throws Exception {
        AppCompatActivity screen = show(new SignUpFragment());
        int[] fields = {R.id.username, R.id.email, R.id.password};
        // "1nna" starts with a digit, the case the server rejects below.
        fill(screen, fields, "1nna", "anna@example.org", "secret1");
        screen.findViewById(R.id.sign_up_btn).performClick();
        AuthTest.settle();
        // Without the privacy tick the click must not reach the registration endpoint.
        assertFalse(backend.requestLog().contains("POST /api/v2/users/aqua"));
        screen.findViewById(R.id.privacyCheckBox).performClick();

        screen.findViewById(R.id.sign_up_btn).performClick();
        // The error is shown on the TextInputLayout two parents above the edit text, not on the
        // field itself.
        TextInputLayout usernameLayout = (TextInputLayout) screen.findViewById(R.id.username).getParent().getParent();
        assertTrue(runUntil(() -> usernameLayout.getError() != null, 10));
        assertEquals("Username must start with letter", usernameLayout.getError().toString());

        // The same email and password as before, now with a name that starts with a letter.
        fill(screen, fields, "anna", "anna@example.org", "secret1");
        screen.findViewById(R.id.sign_up_btn).performClick();
        assertTrue(runUntil(() -> app.getProfilePreferences().userToken().get() != null, 10));
        // The stored user id identifies the new account in the backend.
        int annaId = app.getProfilePreferences().userId().get();
        assertEquals("anna@example.org", backend.user(annaId).email);
        assertEquals("anna", app.getProfilePreferences().userName().get());
        // Registration also enters the app, which sets the new user online.
        assertTrue(runUntil(() -> backend.user(annaId).online, 10));
    }

    @Test
    public void guestConversionKeepsTheGuestsNameAndMakesAFullAccount() throws Exception {
        int id = backend.addUser(StubBackend.UserSpec.of("Guest123456", null, "secret1").guest());
        app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
        app.getGuestUserPreferences().setLoggedInAsGuest(true);
        // The token, the guest flag and the stored credentials together form the guest session the
        // conversion starts from.
        app.getGuestUserPreferences().setStoredGuestUserData(new GuestUserData("Guest123456", "secret1"));

        AppCompatActivity screen = show(new AccountConversionFragment());
        // The name field opens prefilled with the stored guest name; the test then overwrites it.
        assertEquals("Guest123456", ((TextView) screen.findViewById(R.id.userName)).getText().toString());
        fill(screen, new int[]{R.id.userName, R.id.email, R.id.password}, "gina", "gina@example.org", "secret2");
        screen.findViewById(R.id.privacyCheckBox).performClick();
        screen.findViewById(R.id.convertAccountButton).performClick();

        // The same backend id stops being a guest: the conversion changes the existing user
        // instead of creating a new one.
        assertTrue(runUntil(() -> !backend.user(id).guest, 10));
        assertEquals("gina@example.org", backend.user(id).email);
        assertTrue(runUntil(() -> !app.getGuestUserPreferences().isLoggedInAsGuest(), 10));
        // After conversion the stored guest credentials are removed, and the new name is stored as
        // the profile name.
        assertNull(app.getGuestUserPreferences().getStoredGuestUserData());
        assertEquals("gina", app.getProfilePreferences().userName().get());
    }
}
