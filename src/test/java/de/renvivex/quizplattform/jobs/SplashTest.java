/*
 * Checks where the launcher's SplashActivity sends the user, going by what the device stores and
 * what the shared backend answers. launch starts the splash, waits until it finishes and drains
 * the started intents into a list, bottom screen first; names shortens them to class names; signIn
 * adds a backend user and stores that user's token on the device. The last test stops the backend
 * to get the no-connection dialog and starts it again on the same port.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StubBackend;

/** The launcher's splash waits for the config and routes by what the device and the server hold. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    /** Starts the splash as the launcher does; returns the screens it sends, bottom first. */
    static List<Intent> launch() throws InterruptedException {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes only once it has routed, so the wait of up to 20 also covers the
        // config fetch.
        assertTrue(runUntil(splash.get()::isFinishing, 20));
        splash.pause().stop().destroy();
        List<Intent> screens = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // getNextStartedActivity yields the most recent start first; inserting at index 0
            // reverses that, e.g. [OverviewActivity, AuthActivity] when the auth screen was
            // started last.
            screens.add(0, i);
        }
        return screens;
    }

    static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        // The short class name starts with ".ui.activities.", which is cut off, leaving e.g.
        // "OverviewActivity".
        intents.forEach(i -> names.add(i.getComponent().getShortClassName().replace(".ui.activities.", "")));
        return names;
    }

    /** A user signed in on an earlier run: the server holds the user, the device its token. */
    static int signIn(QuizplattformApplication app) {
        int id = backend.addUser("anna", "anna@example.org", "secret1");
        app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
        return id;
    }

    @Test
    public void signedInUserGetsProfileAndOverview() throws Exception {
        signIn(app);

        assertEquals(List.of("OverviewActivity"), names(launch()));
        // The splash fetched the profile, and its e-mail is stored on the device.
        assertTrue(backend.requestLog().contains("GET /api/v2/users/me"));
        assertEquals("anna@example.org", app.getProfilePreferences().email().get());
        // nothing accepted yet: the server's versions are taken as accepted, no agreement screen
        assertEquals(3, (int) app.getAppPreferences().acceptedPrivacyPolicyVersion().get());
        assertEquals(2, (int) app.getAppPreferences().acceptedTermsVersion().get());
    }

    @Test
    public void withoutUsableTokenTheSplashGoesToAuth() throws Exception {
        // Without any token the overview is started with the auth screen on top.
        assertEquals(List.of("OverviewActivity", "AuthActivity"), names(launch()));

        int id = signIn(app);
        // Once the backend marks the user deleted, the stored token is no longer usable.
        backend.markUserDeleted(id);
        List<Intent> screens = launch();
        assertEquals(List.of("OverviewActivity", "AuthActivity"), names(screens));
        // Index 1 is the top screen, the auth screen, which is told the account was deleted; the
        // token is removed from the device.
        assertTrue(screens.get(1).getBooleanExtra("deleted", false));
        assertNull(app.getProfilePreferences().userToken().get());
    }

    @Test
    public void backendDownShowsNoConnectionDialogUntilItIsBack() throws Exception {
        backend.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The dialog appears while the backend is down, within a limit of 15.
            assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15));
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(R.string.no_connection_hint), shadowOf(dialog).getMessage().toString());
            // The splash keeps waiting rather than finishing.
            assertFalse(splash.isFinishing());
        } finally {
            // Restarted in finally so that later checks and tests have a backend even when an
            // assertion above fails; the same port keeps the address the app already uses.
            backend = StubBackend.start(backend.port());
        }
        // the app polls again and goes on once the server answers
        assertTrue(runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20));
    }
}
