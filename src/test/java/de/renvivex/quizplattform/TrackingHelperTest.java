package de.renvivex.quizplattform;

import static org.junit.Assert.assertEquals;

import de.renvivex.quizplattform.utils.TrackingHelper;

import io.piano.analytics.Event;
import io.piano.analytics.PianoAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Page views are sent only while tracking is on, and only for known shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreferencesTestApplication.class)
public class TrackingHelperTest {

    @Test
    public void sendsShowPagesWhileEnabled() {
        List<Event> sent = PianoAnalytics.getInstance(RuntimeEnvironment.getApplication()).getSentEvents();
        TrackingHelper.INSTANCE.enable(RuntimeEnvironment.getApplication());
        sent.clear();

        TrackingHelper.INSTANCE.trackGameShow("WWDS");
        TrackingHelper.INSTANCE.trackGameShow("unknown");
        TrackingHelper.INSTANCE.disable();
        TrackingHelper.INSTANCE.trackHomeScreen(true);

        assertEquals(1, sent.size());
        assertEquals("app-qrnquiz-wwds", sent.get(0).getData().get("content_id"));
        assertEquals("SBC", sent.get(0).getData().get("page_lra"));
    }
}
