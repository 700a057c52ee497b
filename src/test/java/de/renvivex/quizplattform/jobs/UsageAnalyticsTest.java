/*
 * Robolectric test of screen tracking through the Piano Analytics client. It clears the client's
 * list of sent events, then opens the overview and two game show screens with tracking on, and
 * checks which events were sent and what data they carry. It then turns tracking off by clicking
 * the Tracking entry in the settings screen and opens screens again. The event count must not
 * grow.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;

import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** With tracking on, the overview and the known shows' screens are tracked; switched off, nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest extends JobTestBase {

    @Test
    public void screensAreTrackedOnlyWhileTrackingIsOn() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        List<Event> sent = PianoAnalytics.getInstance(app).getSentEvents();
        // Cleared so the counts below start from zero.
        sent.clear();

        // tracking is on from the start
        Robolectric.buildActivity(OverviewActivity.class,
                OverviewActivity.createLaunchIntent(app).putExtra("from_splash", true)).setup();
        Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(app, "WWDS")).setup();
        Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(app, "dailyquiz")).setup();
        // Three screens were opened but only two events are expected: the dailyquiz screen adds
        // none.
        assertEquals(2, sent.size());
        // The first event comes from the overview opened with from_splash, and carries the start
        // content id and the Appstart source category.
        assertEquals("app-qrnquiz-start", sent.get(0).getData().get("content_id"));
        assertEquals("Appstart", sent.get(0).getData().get("page_app_source_category"));
        assertEquals("app-qrnquiz-wwds", sent.get(1).getData().get("content_id"));
        assertEquals("logs1413.xiti.com", PianoAnalytics.getInstance(app).getConfiguration().getCollectDomain());

        // switched off in the settings
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        PushRegistrationTest.withText(settings.get().getWindow().getDecorView(), "Tracking").performClick();
        // The settings screen is run to destroy before the preference is read.
        settings.pause().stop().destroy();
        assertTrue(!app.getAppPreferences().trackingEnabled().get());
        // No from_splash here; with tracking off, neither this overview nor the WWDS screen adds
        // an event, so the count stays at two.
        Robolectric.buildActivity(OverviewActivity.class, OverviewActivity.createLaunchIntent(app)).setup();
        Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(app, "WWDS")).setup();
        assertEquals(2, sent.size());
    }
}
