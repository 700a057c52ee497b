/*
 * Checks the screen where an e-mail is entered after the start button. The backend's answer
 * decides the next screen: sign-in with the address filled in, or the AMS info screen. That screen
 * shows sign-in text for an address linked to AMS and sign-up text for an unknown one. Empty or
 * malformed input keeps the probe button disabled. Enter still submits the malformed address, and
 * the server's refusal shows in an error dialog while the probe screen stays.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AuthActivity;
import de.renvivex.quizplattform.ui.fragments.AMSInfoFragment;
import de.renvivex.quizplattform.ui.fragments.ProbeAccountFragment;
import de.renvivex.quizplattform.ui.fragments.SignInFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** The e-mail entered after "start" decides between sign-in and the AMS info screen. */
@RunWith(RobolectricTestRunner.class)
public class ProbeAccountTest extends JobTestBase {

    private AuthActivity auth;

    @Before
    public void openProbe() throws Exception {
        // Records the Crashlytics dialog as already shown before the auth activity starts.
        QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication()).getAppPreferences().wasCrashlyticsDialogShown().set(true);
        auth = AuthTest.start(false);
        // OK on the first screen leads to the probe screen; settle is called before that screen's
        // views are used.
        auth.findViewById(R.id.okBtn).performClick();
        AuthTest.settle();
    }

    /**
     * Enters the address, presses probe and returns the fragment that replaces the probe screen.
     * The assertion fails if the screen has not changed within 10 seconds.
     */
    private Fragment probe(String email) throws Exception {
        // Settles first so the previous screen change, such as a cancel back to the probe screen,
        // has finished before the e-mail field is looked up.
        AuthTest.settle();
        ((TextView) auth.findViewById(R.id.email)).setText(email);
        auth.findViewById(R.id.probeBtn).performClick();
        assertTrue(runUntil(() -> !(screen() instanceof ProbeAccountFragment), 10));
        return screen();
    }

    /**
     * The fragment now in the content container, which is the screen shown to the user.
     */
    private Fragment screen() {
        return auth.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private String text(int id) {
        return ((TextView) auth.findViewById(id)).getText().toString();
    }

    @Test
    public void knownAccountSignsInAmsOrUnknownOneGetsAmsInfo() throws Exception {
        backend.addUser("anna", "anna@example.org", "secret1");
        // Bert's account is linked to a separate AMS address, and that AMS address, not his own,
        // is the one probed below.
        backend.addUser(StubBackend.UserSpec.of("bert", "bert@example.org", "secret2").amsConnected("bert@ams.example.org"));

        assertTrue(probe("bert@ams.example.org") instanceof AMSInfoFragment);
        assertEquals(auth.getString(R.string.ams_info_sign_in_text), text(R.id.infoText));
        // Cancel returns to the probe screen for the next address.
        auth.findViewById(R.id.cancelBtn).performClick();

        assertTrue(probe("new@example.org") instanceof AMSInfoFragment);
        assertEquals(auth.getString(R.string.ams_info_sign_up_text), text(R.id.infoText));
        auth.findViewById(R.id.cancelBtn).performClick();

        assertTrue(probe("anna@example.org") instanceof SignInFragment);
        // The sign-in screen takes over the probed address in its own e-mail field.
        assertEquals("anna@example.org", text(R.id.email));
    }

    @Test
    public void emptyOrMalformedEmailIsRefused() throws Exception {
        TextView email = auth.findViewById(R.id.email);
        assertFalse(auth.findViewById(R.id.probeBtn).isEnabled());
        // Enter on an empty field sends nothing: no dialog appears within one second.
        email.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(runUntil(() -> ShadowDialog.getLatestDialog() != null, 1));
        // An address without a top-level part, which keeps the button disabled.
        email.setText("a@b");
        AuthTest.settle();
        assertFalse(auth.findViewById(R.id.probeBtn).isEnabled());

        // the Enter key sends it anyway: the server refuses it and the error shows in a dialog
        email.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The request goes to the backend, so the dialog may take up to 10 seconds.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null, 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(auth.getString(R.string.error_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // After the refusal the user stays on the probe screen.
        assertTrue(screen() instanceof ProbeAccountFragment);
    }
}
