package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.activities.AuthActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AMS login link opens the provider's page; the provider's return link brings its token to the AMS screen. */
@RunWith(RobolectricTestRunner.class)
public class AmsLinkTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    @Test
    public void amsInfoContinueHandsTheProviderPageToTheBrowser() throws Exception {
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.okBtn).performClick();
        AmsSignInTest.type(auth.findViewById(R.id.emailInputLayout), "new@example.org");
        // The continue button only exists once the probe has answered, so it is polled for before
        // the click.
        auth.findViewById(R.id.probeBtn).performClick();
        assertTrue(runUntil(() -> auth.findViewById(R.id.continueButton) != null, 10));
        auth.findViewById(R.id.continueButton).performClick();

        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read only once.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the host and the redirect back into the app are checked; nothing else about the
        // provider URL.
        assertEquals("accounts.provider.example", browser.getData().getHost());
        assertEquals("quizapp://launch/", browser.getData().getQueryParameter("redirect_uri"));
    }

    @Test
    public void returnLinkBringsTheTokenToTheAmsScreen() throws Exception {
        String token = backend.issueAmsIdToken("new@example.org");
        // The token travels in the URL fragment after #, not as a query parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("quizapp://launch/#idToken=" + token));
        // Checks that the manifest's intent filters route this link to SplashActivity.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The splash finishes once it has handed on, and up to 20 is allowed because it has more
        // to do than the other screens.
        assertTrue(runUntil(splash::isFinishing, 20));
        Intent top = shadowOf(app).getNextStartedActivity();
        assertEquals(AMSActivity.class.getName(), top.getComponent().getClassName());
        // The token reaches AMSActivity unchanged, under the extra "ams_id_token".
        assertEquals(token, top.getStringExtra("ams_id_token"));
    }
}
