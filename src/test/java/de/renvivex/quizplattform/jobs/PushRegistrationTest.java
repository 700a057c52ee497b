/*
 * Checks when the app registers this device's push tags at the notification hub, and which tags it
 * sends. AndroidHost.ShadowFcm replaces the Firebase messaging service, handFcmToken hands it a
 * token, and the registration runs as enqueued work that runEnqueuedWork executes and counts.
 * NotificationHub.getRegistrations exposes the list the hub holds. The steps build on each other:
 * an anonymous token, then preferences left by a sign-in, then the same token again, then a
 * setting switched off, each checked against the tags from the step before. withText is a
 * recursive view search that ReminderScreenTest also uses.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import de.renvivex.quizplattform.AndroidHost;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;
import de.renvivex.quizplattform.ui.activities.AuthActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A new token, a sign-in or a changed setting registers the device's tags at the hub; an unchanged set registers nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidHost.ShadowFcm.class, instrumentedPackages = "com.google.firebase.messaging")
public class PushRegistrationTest extends JobTestBase {

    @Test
    public void registersTheComputedTagsWhenTokenUserOrSettingsChange() throws Exception {
        List<Registration> hub = NotificationHub.getRegistrations();
        // The list comes from a static call and may still hold entries from an earlier test, so it
        // is emptied first.
        hub.clear();
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();

        // a new token before anyone signed in: no user and no federal state
        AndroidHost.handFcmToken("fcm-1");
        assertEquals(1, AndroidHost.runEnqueuedWork());
        assertEquals(1, hub.size());
        assertEquals("fcm-1", hub.get(0).getPNSHandle());
        // Without a signed-in user the user-id tag is missing and the federal state's slot at the
        // end holds null.
        assertEquals(Arrays.asList("silent", "news", null), hub.get(0).getTags());
        // Kept to show later that a new registration replaces this one under the same id instead
        // of adding a second one.
        String registrationId = hub.get(0).getRegistrationId();

        // a sign-in left the user's id and federal state, and an opened live show allows pushes
        int userId = backend.addUser("anna", "anna@example.org", "secret1");
        app.getProfilePreferences().userToken().set(backend.issueUserToken(userId));
        app.getProfilePreferences().userId().set(userId);
        app.getProfilePreferences().state().set("Bavaria");
        // Only livequiz has its third flag set to true, and only it shows up among the tags below.
        app.getAppPreferences().liveShows().set(new HashSet<>(Arrays.asList(
                new LiveShowPushState("livequiz", true, true, "Live Quiz"),
                new LiveShowPushState("dailyquiz", true, false, "Daily Quiz"))));
        // No form is filled in; opening and finishing the auth screen is what enqueues the
        // registration for the preferences set above.
        Robolectric.buildActivity(AuthActivity.class).setup().get().finish();
        assertEquals(1, AndroidHost.runEnqueuedWork());
        // the hub replaces the device's registration under its id
        assertEquals(1, hub.size());
        assertEquals(registrationId, hub.get(0).getRegistrationId());
        // The tag order is silent, the user id, the allowed live shows, news and the state; the
        // stored "Bavaria" appears as "by".
        assertEquals(Arrays.asList("silent", String.valueOf(userId), "livequiz", "news", "by"), hub.get(0).getTags());

        // the same token again: nothing to register
        Registration registered = hub.get(0);
        AndroidHost.handFcmToken("fcm-1");
        AndroidHost.runEnqueuedWork();
        // The same Registration object still sits in the list, so the repeated token wrote nothing
        // to the hub; the work count is not asserted here.
        assertSame(registered, hub.get(0));

        // news push switched off in the settings, then the settings left
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Clicking the News switch turns news off; the registration only happens once the screen
        // is left, which is why the work is counted after destroy.
        withText(settings.get().getWindow().getDecorView(), "News").performClick();
        settings.pause().stop().destroy();
        assertEquals(1, AndroidHost.runEnqueuedWork());
        assertEquals(1, hub.size());
        assertEquals(Arrays.asList("silent", String.valueOf(userId), "livequiz", "by"), hub.get(0).getTags());
    }

    /**
     * Searches depth-first in child order and returns the first view whose text equals the given
     * text, or null if none does.
     */
    static View withText(View view, String text) {
        // contentEquals compares characters, so styled CharSequence texts match too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
