/*
 * Checks that a new bundle for the show that is open is held as pending instead of being
 * installed, and is applied later. The setup signs in, lets the first sync install the shows and
 * opens the daily quiz. It then swaps the backend for content with app version 1.0.4 and forces a
 * poll until the daily quiz is pending while version 3 is still installed. Each test takes one way
 * out: leaving the show, or returning after the stored last active time has been moved back past
 * three hours. After each test the backend with the default content is restarted on the same port.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.StubBackend;

/**
 * A new version of the show that is playing waits until the show is left, or until the app
 * comes back after three hours away, when the page is reloaded with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingBundlesTest extends JobTestBase {

    private QuizplattformApplication qa;
    private QuizplattformStorage storage;
    /**
     * The controller is kept so each test can drive the activity's lifecycle steps itself.
     */
    private ActivityController<GameShowActivity> show;
    /**
     * The port of the first backend, reused for the swapped and the restored backend so the app's
     * address stays valid.
     */
    private int port;

    @Before
    public void aNewVersionArrivesWhileTheShowPlays() throws Exception {
        qa = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        qa.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("ann", "ann@example.org", "secret123")));
        qa.getGameShowRepositoryClient().getGameShows().subscribe(m -> { }, e -> { });
        storage = qa.getGameShowRepositoryClient().getQuizplattformStorage();
        // the sync has installed both shows and downloads no more from the backend that is swapped below
        assertTrue(runUntil(() -> showsInstalled(qa.getGameShowRepositoryClient()), 30));
        show = Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(qa, "dailyquiz")).setup();

        port = backend.port();
        backend.stop();
        backend = StubBackend.start(port, PageBundlesUpdateTest.contentWithDailyQuizApp("1.0.4"));
        // Forces a poll instead of waiting for a scheduled one, so the new config is seen within
        // the 20 second wait.
        qa.getGameShowRepositoryClient().forcePollRequest();
        assertTrue(runUntil(() -> storage.getPendingUpdateIds().contains("dailyquiz"), 20));
        // Still the version from before the swap: the new bundle is only pending.
        assertEquals(3, storage.getGameShowAppVersion("dailyquiz"));
    }

    @After
    public void originalContent() throws Exception {
        backend.stop();
        backend = StubBackend.start(port);
    }

    @Test
    public void leavingTheShowAppliesIt() throws Exception {
        // Back starts leaving the show; the lifecycle calls then finish and destroy the activity,
        // after which the pending update may be applied.
        show.get().onBackPressed();
        show.pause().stop().destroy();
        assertTrue(runUntil(() -> storage.getGameShowAppVersion("dailyquiz") == 4, 5));
        // Applying the update also clears it from the pending list.
        assertTrue(storage.getPendingUpdateIds().isEmpty());
    }

    @Test
    public void comingBackAfterThreeHoursAppliesItAndReloadsThePage() throws Exception {
        // Pause and stop without destroy keep the activity alive, as when the app goes to the
        // background.
        show.pause().stop();
        assertEquals(3, storage.getGameShowAppVersion("dailyquiz"));
        // three hours pass (the app keeps the time it went away; the clock is the real one)
        SharedPreferences runState = qa.getSharedPreferences("ApplicationRunStateProvider", Context.MODE_PRIVATE);
        // The stored time is in seconds, as the 3 * 3600 arithmetic shows. Subtracting 3 * 3600 +
        // 60 = 10860 moves it three hours and one minute back, just past the three hour mark.
        runState.edit().putInt("lastActiveTime", runState.getInt("lastActiveTime", 0) - 3 * 3600 - 60).commit();

        // Restarting the stopped activity brings the app back, where the time away is compared
        // with three hours.
        show.restart();
        assertTrue(runUntil(() -> storage.getGameShowAppVersion("dailyquiz") == 4, 5));
        WebView webView = (WebView) qa.getWebContainer().getChildAt(0);
        // Exactly one reload: the open page is reloaded once to pick up the new bundle.
        assertTrue(runUntil(() -> shadowOf(webView).getReloadInvocations() == 1, 5));
    }
}
