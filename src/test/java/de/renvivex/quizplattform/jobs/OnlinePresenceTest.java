package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.renvivex.quizplattform.AndroidHost;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app coming to the foreground sets the user online, going to the background offline, once each. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePresenceTest extends JobTestBase {

    @Test
    public void foregroundAndBackgroundSwitchTheOnlineStateOnceEach() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        int userId = backend.addUser("anna", "anna@example.org", "secret1");
        app.getProfilePreferences().userToken().set(backend.issueUserToken(userId));
        AndroidHost.installProviders();

        // The launcher intent comes from the package manager, so the splash starts the way the
        // home screen would start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertTrue(runUntil(() -> backend.isOnline(userId), 5));
        // Pausing and stopping the only activity takes the app out of the foreground.
        screen.pause().stop();
        assertTrue(runUntil(() -> !backend.isOnline(userId), 5));
        assertEquals(1, count("POST /api/v2/users/me/isOnline/true"));
        assertEquals(1, count("POST /api/v2/users/me/isOnline/false"));
    }

    /**
     * Only request log lines that match the given string exactly are counted.
     */
    private static long count(String request) {
        return backend.requestLog().stream().filter(request::equals).count();
    }
}
