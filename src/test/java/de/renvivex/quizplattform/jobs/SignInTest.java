/*
 * Checks the e-mail sign-in on AuthActivity and how the auth and AMS screens survive being
 * recreated. Each test first stores that the Crashlytics dialog was shown, and AuthTest.settle
 * lets pending work run after each step. The first test drives the sign-in form against the shared
 * backend and reads the stored profile and the next started screen. rotate and restore are the two
 * ways a screen is recreated: a configuration change on the same controller, or a new activity
 * built from a saved Bundle with the original intent.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.activities.AMSPromoActivity;
import de.renvivex.quizplattform.ui.activities.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** E-mail and password sign in; the user is stored, goes online and the auth screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends JobTestBase {

    /**
     * A field initializer, so each test instance reads the application as it is for that test.
     */
    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    @Test
    public void wrongPasswordShowsFieldErrorRightOneSignsIn() throws Exception {
        int id = backend.addUser("anna", "anna@example.org", "secret1");
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        AuthActivity auth = AuthTest.start(false);
        auth.showSignIn("anna@example.org");
        AuthTest.settle();
        TextInputLayout passwordLayout = auth.findViewById(R.id.passwordInputLayout);

        ((TextView) auth.findViewById(R.id.password)).setText("wrong1");
        auth.findViewById(R.id.signInBtn).performClick();
        // The error appears only after the backend has answered, hence the wait of up to 10.
        assertTrue(runUntil(() -> passwordLayout.getError() != null, 10));
        // The wrong password must show as an error on the password field with this string.
        assertEquals(auth.getString(R.string.login_failed_invalid_password), passwordLayout.getError().toString());

        ((TextView) auth.findViewById(R.id.password)).setText("secret1");
        auth.findViewById(R.id.signInBtn).performClick();
        // Both conditions must hold together: the backend sees the user online and the auth screen
        // is finishing.
        assertTrue(runUntil(() -> backend.isOnline(id) && auth.isFinishing(), 10));
        assertNotNull(app.getProfilePreferences().userToken().get());
        assertEquals("anna", app.getProfilePreferences().userName().get());
        // The user is stored as a real account, not as a guest.
        assertFalse(app.getGuestUserPreferences().isLoggedInAsGuest());
        // The screen started last after sign-in is the AMS promo screen.
        assertEquals(AMSPromoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A rotation keeps the sign-in and AMS screens on their step. */
    @Test
    public void rotatingTheSignInAndAmsScreensKeepsThem() throws Exception {
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class,
                AuthActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), false)).setup();
        auth.get().showSignIn("anna@example.org");
        AuthTest.settle();
        rotate(auth);
        // The password layout is still in the view tree after rotation, so the screen kept the
        // sign-in step.
        assertNotNull(auth.get().findViewById(R.id.passwordInputLayout));

        // The AMS screen gets a token the backend issued for the e-mail; Kotlin puts
        // createLaunchIntent on its Companion object.
        ActivityController<AMSActivity> ams = Robolectric.buildActivity(AMSActivity.class, AMSActivity.Companion.createLaunchIntent(
                RuntimeEnvironment.getApplication(), backend.issueAmsIdToken("anna@example.org"))).setup();
        AuthTest.settle();
        rotate(ams);
        // Rotation must not end the AMS screen.
        assertFalse(ams.get().isFinishing());
    }

    /** The system restores the sign-in screen, as after its process was stopped, with the e-mail given to it. */
    @Test
    public void theRestoredSignInScreenKeepsItsEmail() throws Exception {
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class,
                AuthActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), false)).setup();
        auth.get().showSignIn("anna@example.org");
        AuthTest.settle();
        AuthActivity restored = restore(auth).get();
        AuthTest.settle();
        // The new instance fills the e-mail field from its saved state.
        assertEquals("anna@example.org", ((TextView) restored.findViewById(R.id.email)).getText().toString());
    }

    /** Stops the screen as the system does before it ends the process, and starts it again from the saved state. */
    static <T extends Activity> ActivityController<T> restore(ActivityController<T> controller) {
        Bundle saved = new Bundle();
        // The Bundle is filled before the old instance is torn down, as on a real process stop.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // A new activity of the same class with the same intent; setup(saved) hands the Bundle to
        // onCreate and onRestoreInstanceState.
        return Robolectric.buildActivity((Class<T>) controller.get().getClass(), controller.getIntent()).setup(saved);
    }

    private static void rotate(ActivityController<?> controller) throws InterruptedException {
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        // Landscape becomes portrait and anything else becomes landscape, so the new configuration
        // always differs from the current one.
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless it declares it handles this change itself.
        controller.configurationChange(turned);
        AuthTest.settle();
    }
}
