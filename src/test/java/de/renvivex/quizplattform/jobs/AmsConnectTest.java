/*
 * Tests the AMS connect step for a backend user whose e-mail matches the AMS token but who is not
 * connected yet. A wrong password must leave the user unconnected and show the invalid-password
 * error on the field. The right password finishes the activity, connects the user on the backend
 * and updates the device's profile preferences.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.fragments.AMSConnectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An account that holds the AMS e-mail but is not connected is connected once its password is given. */
@RunWith(RobolectricTestRunner.class)
public class AmsConnectTest extends JobTestBase {

    @Test
    public void existingAccountIsConnectedWithItsPassword() throws Exception {
        // Added with plain addUser, not addAmsUser, so bert starts unconnected; nothing about him
        // is stored on the device.
        int bert = backend.addUser("bert", "bert@example.org", "secret1");

        AMSActivity ams = AmsSignInTest.openAms("bert@example.org");
        AmsSignInTest.step(ams, AMSConnectFragment.class);
        // the e-mail field comes prefilled from the token
        TextInputLayout email = ams.findViewById(R.id.passwordLabel);
        // The prefill may arrive after the screen is set up, so it is polled.
        assertTrue(runUntil(() -> "bert@example.org".equals(email.getEditText().getText().toString()), 5));

        TextInputLayout password = ams.findViewById(R.id.passwordInputLayout);
        AmsSignInTest.type(password, "wrong99");
        ams.findViewById(R.id.signInBtn).performClick();
        // The error is only set once the backend has answered, hence the wait.
        assertTrue(runUntil(() -> password.getError() != null, 10));
        assertEquals(ams.getString(R.string.login_failed_invalid_password), password.getError().toString());
        // A failed attempt leaves the backend user unconnected.
        assertFalse(backend.user(bert).amsConnected);

        // Set directly, without type()'s wait, because the field has been bound since the first
        // attempt.
        password.getEditText().setText("secret1");
        ams.findViewById(R.id.signInBtn).performClick();
        assertTrue(runUntil(ams::isFinishing, 10));
        assertTrue(backend.user(bert).amsConnected);
        // the device knows it too: the AMS promo is not offered to a connected account
        assertTrue(QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication()).getProfilePreferences().isConnectedToAms().get());
        assertEquals("bert", QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication()).getProfilePreferences().userName().get());
    }
}
