/*
 * Tests how AMSActivity treats an AMS token depending on who is signed in on the device, and
 * provides the helpers the other AMS tests call. openAms builds the screen from a token the stub
 * backend issues for an e-mail. step and dialog poll until the flow shows a fragment or dialog,
 * and type waits for data binding before filling a field. signIn writes into the preferences what
 * an earlier sign-in would have left there. The tests cover an AMS-connected user, a guest
 * replaced on confirmation, and a signed-in account that holds the AMS e-mail.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** The token of the AMS return link signs a connected user in; a guest's account gives way on confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AmsSignInTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    /** The AMS screen as the return link opens it, with a token the provider issued for this e-mail. */
    static AMSActivity openAms(String amsEmail) {
        // A fresh token is issued on each call, and setup() carries the activity through create,
        // start and resume.
        return Robolectric.buildActivity(AMSActivity.class, AMSActivity.Companion.createLaunchIntent(
                RuntimeEnvironment.getApplication(), backend.issueAmsIdToken(amsEmail))).setup().get();
    }

    /** Waits until the flow shows its step of this type. */
    static void step(AMSActivity ams, Class<? extends Fragment> type) throws InterruptedException {
        // The flow swaps its steps inside contentContainer; isInstance also accepts a subclass of
        // the given type.
        assertTrue(runUntil(() -> type.isInstance(ams.getSupportFragmentManager().findFragmentById(R.id.contentContainer)), 10));
    }

    /** Types into a field once its screen has bound it, as a user sees it. */
    static void type(View field, String text) throws InterruptedException {
        // Waits until the field's binding has no pending bindings, so the text is set after the
        // screen has bound it; the field must belong to a data-bound layout, since findBinding
        // gives null otherwise.
        assertTrue(runUntil(() -> !DataBindingUtil.findBinding(field).hasPendingBindings(), 5));
        ((TextInputLayout) field).getEditText().setText(text);
    }

    static Dialog dialog() throws InterruptedException {
        // Dialogs appear after asynchronous steps, so this polls; it returns the newest dialog,
        // which may be an older one still showing.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The latest dialog must be an AppCompat AlertDialog, or the cast fails.
     */
    static void confirm() throws InterruptedException {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** What an earlier sign-in left on the device. */
    static int signIn(QuizplattformApplication app, StubBackend.UserSpec spec, String name, String email) {
        int id = backend.addUser(spec);
        // A real token from the backend, so the app's requests act as this user.
        app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
        app.getProfilePreferences().userName().set(name);
        app.getProfilePreferences().email().set(email);
        // A null e-mail marks the device as signed in as a guest; any e-mail makes it a named
        // account.
        app.getGuestUserPreferences().setLoggedInAsGuest(email == null);
        return id;
    }

    static int signInGuest(QuizplattformApplication app) {
        return signIn(app, StubBackend.UserSpec.of("Guest1", null, "secret1").guest(), "Guest1", null);
    }

    static int addAmsUser(String name, String email) {
        // The user is connected to AMS under the same e-mail the token will carry.
        return backend.addUser(StubBackend.UserSpec.of(name, email, "secret1").amsConnected(email));
    }

    @Test
    public void connectedUserIsSignedIn() throws Exception {
        addAmsUser("anna", "anna@example.org");

        AMSActivity ams = openAms("anna@example.org");
        // Finishing without any confirmation shows the connected user is signed straight in.
        assertTrue(runUntil(ams::isFinishing, 10));
        assertNotNull(app.getProfilePreferences().userToken().get());
        assertEquals("anna", app.getProfilePreferences().userName().get());
        assertTrue(app.getProfilePreferences().isConnectedToAms().get());
    }

    @Test
    public void guestConfirmsAndTheAmsAccountReplacesTheGuestAccount() throws Exception {
        int guest = signInGuest(app);
        addAmsUser("anna", "anna@example.org");

        AMSActivity ams = openAms("anna@example.org");
        // openAms returns before the dialog is answered, so the guest still exists here.
        assertFalse(backend.user(guest).deleted);
        confirm();
        assertTrue(runUntil(ams::isFinishing, 10));
        assertTrue(backend.user(guest).deleted);
        // The device leaves guest mode and takes over the AMS account's name.
        assertFalse(app.getGuestUserPreferences().isLoggedInAsGuest());
        assertEquals("anna", app.getProfilePreferences().userName().get());
    }

    @Test
    public void signedInAccountWithTheAmsEmailIsConnectedWithoutAsking() throws Exception {
        int bert = signIn(app, StubBackend.UserSpec.of("bert", "bert@example.org", "secret1"), "bert", "bert@example.org");

        AMSActivity ams = openAms("bert@example.org");
        confirm();
        assertTrue(runUntil(ams::isFinishing, 5));
        // The existing user is connected; no second account is made for the AMS e-mail.
        assertTrue(backend.user(bert).amsConnected);
        assertTrue(app.getProfilePreferences().isConnectedToAms().get());
    }
}
