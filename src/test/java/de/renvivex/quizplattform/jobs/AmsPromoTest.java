/*
 * Tests when the AMS promo screen appears and what its buttons do. After a password sign-in, the
 * next started activity is AMSPromoActivity. Opening the promo stores the time it was shown;
 * continue opens the provider page and closes it, and cancel only closes it. When the app returns
 * to the foreground after the repeat interval while a sign-in screen is up, AMSPromoHelper holds
 * the promo back until another activity is created.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;

import de.renvivex.quizplattform.BuildConfig;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSPromoActivity;
import de.renvivex.quizplattform.ui.activities.AuthActivity;
import de.renvivex.quizplattform.utils.AMSPromoHelper;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** The AMS promo after sign-in and when the app returns after its repeat interval; it connects or closes. */
@RunWith(RobolectricTestRunner.class)
public class AmsPromoTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    /**
     * Each call takes one intent off the shadow's queue; a second call returns the next one or
     * null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signInShowsThePromo() throws Exception {
        backend.addUser("erik", "erik@example.org", "secret1");
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.showSignIn("erik@example.org");
        AmsSignInTest.type(auth.findViewById(R.id.passwordInputLayout), "secret1");
        auth.findViewById(R.id.signInBtn).performClick();

        // Peeks so the intent stays queued for nextStarted() on the next line.
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10));
        assertEquals(AMSPromoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void promoConnectsThroughTheProviderPageOrCloses() {
        AMSPromoActivity promo = Robolectric.buildActivity(AMSPromoActivity.class).setup().get();
        // Opening the promo stores the current time as its shown date, so the stored time is under
        // a minute old.
        assertTrue(System.currentTimeMillis() - app.getAppPreferences().amsPromoShownDate().get().getTime() < 60_000);
        promo.findViewById(R.id.continueButton).performClick();
        assertEquals("accounts.provider.example", nextStarted().getData().getHost());
        assertTrue(promo.isFinishing());

        AMSPromoActivity other = Robolectric.buildActivity(AMSPromoActivity.class).setup().get();
        other.findViewById(R.id.cancelBtn).performClick();
        assertTrue(other.isFinishing());
        // Cancel starts nothing: the queue is empty because the continue intent was already taken.
        assertNull(nextStarted());
    }

    @Test
    public void returningOnASignInScreenDefersThePromoToTheNextScreen() {
        AmsSignInTest.signIn(app, StubBackend.UserSpec.of("fred", "fred@example.org", "secret1"), "fred", "fred@example.org");
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        // Backdates the last showing by the repeat interval plus one minute, so the interval has
        // surely passed; the * 1000 treats the interval as seconds, e.g. 3600 gives 3,660,000 ms
        // ago.
        app.getAppPreferences().amsPromoShownDate().set(new Date(System.currentTimeMillis() - BuildConfig.AMS_PROMO_REPEAT_INTERVAL * 1000 - 60_000));
        AMSPromoHelper helper = new AMSPromoHelper(app);

        Robolectric.buildActivity(AuthActivity.class).setup();
        // Calls the foreground callback directly with the process owner, as if the app had come
        // back.
        helper.onStart(ProcessLifecycleOwner.get());
        // AuthActivity is a sign-in screen, so no promo starts yet.
        assertNull(nextStarted());
        // A plain Activity stands for the next non-sign-in screen; its creation is what starts the
        // held-back promo.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(AMSPromoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
