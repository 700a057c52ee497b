/*
 * Drives the AMS sign-up step of AMSActivity against the stub backend. One test checks that the
 * sign-up button needs both a username and the ticked privacy box, then tries a taken name, a
 * too-short name and a free name. The other test starts as a signed-in guest and checks that the
 * same screen converts that guest account. Both tests open the activity and move it to the sign-up
 * fragment through AmsSignInTest helpers before they touch its views.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.fragments.AMSSignUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** Without an account for the AMS e-mail, the user signs up or a guest converts its account, naming it. */
@RunWith(RobolectricTestRunner.class)
public class AmsSignUpTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    @Test
    public void signUpNeedsAFreeValidUsernameAndThePrivacyBox() throws Exception {
        // Registers Nora under a different e-mail, so the AMS e-mail has no account but the name
        // Nora is taken, which the taken-name step below relies on.
        backend.addUser("Nora", "other@example.org", "secret1");
        AMSActivity ams = AmsSignInTest.openAms("nora@example.org");
        AmsSignInTest.step(ams, AMSSignUpFragment.class);
        View signUp = ams.findViewById(R.id.signUpBtn);
        TextInputLayout username = ams.findViewById(R.id.usernameInputLayout);
        // the terms and privacy links are drawn white, so they need a dark ground to be read
        View privacy = ams.findViewById(R.id.privacyCheckBoxText);
        assertTrue(privacy.getBackground() instanceof ColorDrawable && ((ColorDrawable) privacy.getBackground()).getColor() != Color.WHITE);

        AmsSignInTest.type(username, "Nora");
        // With the box unticked, the name alone keeps the button disabled for the whole wait, so
        // runUntil returns false.
        assertFalse(runUntil(signUp::isEnabled, 1));
        ams.findViewById(R.id.privacyCheckBox).performClick();
        assertTrue(runUntil(signUp::isEnabled, 5));
        // Clearing the name disables the button again even though the box is still ticked.
        username.getEditText().setText("");
        assertTrue(runUntil(() -> !signUp.isEnabled(), 5));

        // a taken name is refused in a dialog, one the server's rules refuse under the field
        username.getEditText().setText("Nora");
        signUp.performClick();
        TextView message = AmsSignInTest.dialog().findViewById(android.R.id.message);
        assertEquals(ApiErrorCode.UsernameAlreadyExists.errorText(ams), message.getText().toString());
        AmsSignInTest.dialog().dismiss();
        username.getEditText().setText("No");
        signUp.performClick();
        // The short-name error only appears once the server's answer comes back, so the test waits
        // for it instead of checking at once.
        assertTrue(runUntil(() -> username.getError() != null, 10));
        assertEquals(ams.getString(R.string.error_username_too_short), username.getError().toString());

        username.getEditText().setText("Nora2");
        signUp.performClick();
        // A free name finishes the activity; the stored profile name and the backend user holding
        // the AMS e-mail then confirm that the account was created and linked.
        assertTrue(runUntil(ams::isFinishing, 10));
        assertEquals("Nora2", app.getProfilePreferences().userName().get());
        assertTrue(backend.users().stream().anyMatch(u -> "Nora2".equals(u.username) && "nora@example.org".equals(u.amsEmail)));
    }

    @Test
    public void guestKeepsItsAccountAsAnAmsAccount() throws Exception {
        // Signs in as a guest first; the returned id is used afterwards to look up the same
        // backend user, and the token is kept to compare later.
        int guest = AmsSignInTest.signInGuest(app);
        String token = app.getProfilePreferences().userToken().get();

        AMSActivity ams = AmsSignInTest.openAms("gina@example.org");
        AmsSignInTest.step(ams, AMSSignUpFragment.class);
        TextInputLayout username = ams.findViewById(R.id.usernameInputLayout);
        // The field is prefilled with the guest's current name, which the guest keeps unless it
        // edits it.
        assertTrue(runUntil(() -> "Guest1".equals(username.getEditText().getText().toString()), 5));
        ams.findViewById(R.id.privacyCheckBox).performClick();
        assertTrue(runUntil(ams.findViewById(R.id.signUpBtn)::isEnabled, 5));
        ams.findViewById(R.id.signUpBtn).performClick();

        assertTrue(runUntil(ams::isFinishing, 10));
        StubBackend.UserView user = backend.user(guest);
        assertFalse(user.guest);
        assertTrue(user.amsConnected);
        assertEquals("gina@example.org", user.email);
        assertFalse(app.getGuestUserPreferences().isLoggedInAsGuest());
        // The token is unchanged, so the guest account was converted in place rather than replaced
        // by a new sign-in.
        assertEquals(token, app.getProfilePreferences().userToken().get());
    }
}
