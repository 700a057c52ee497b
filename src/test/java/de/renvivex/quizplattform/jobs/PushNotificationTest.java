/*
 * Checks the path from an incoming push message to a shown notification and to the screens its tap
 * opens. The test stores a user token from the shared backend, delivers messages through
 * AndroidHost, and polls with runUntil until the shadow notification manager holds them. It then
 * fires each notification's content intent and reads the started activities in assertTopOfSplash.
 * The second half depends on the first: the news notification is still in the manager when the
 * news preference is switched off, so the counts there include it.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import de.renvivex.quizplattform.AndroidHost;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A received push passes the user's settings, shows on the "App" channel and opens its screens when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends JobTestBase {

    @Test
    public void pushesAreFilteredShownAndOpenTheirScreens() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        // Adds a user on the backend and stores a token issued for that user, so a signed-in user
        // is on the device when the pushes arrive.
        app.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("anna", "anna@example.org", "secret1")));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The address lies on the backend's CDN; a tap on a push whose data carries it is expected
        // to open WebViewActivity.
        String url = backend.cdnBaseUrl() + "documents/faq_v1.htm";

        AndroidHost.deliverFcmMessage(push("news", "Quiz tonight", null).addData("url", url).build());
        // This message has the source tag "someoneElse" and must be filtered out, so two
        // deliveries leave one notification.
        AndroidHost.deliverFcmMessage(push("someoneElse", "Not for this device", null).build());
        // The result of runUntil is ignored here; if the limit of 5 runs out, the size check below
        // fails instead.
        runUntil(() -> notifications.size() > 0, 5);
        assertEquals(1, notifications.size());
        Notification news = notifications.getAllNotifications().get(0);
        assertEquals("App", news.getChannelId());
        assertEquals("Quiz tonight", news.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent starts its activities, which the shadow application records
        // for assertTopOfSplash.
        news.contentIntent.send();
        assertTopOfSplash(app, WebViewActivity.class);

        // news switched off: a news push is dropped, a live show push still shows
        app.getAppPreferences().newsEnabled().set(false);
        AndroidHost.deliverFcmMessage(push("silent", "More news", null).build());
        AndroidHost.deliverFcmMessage(push("silent", "Your friends play", "friendlist").build());
        // The count reaches 2 only if the news notification from above is joined by exactly one
        // new one, so "More news" must have been dropped while the push with formatId "friendlist"
        // showed.
        runUntil(() -> notifications.size() > 1, 5);
        assertEquals(2, notifications.size());
        // Picks the notification by its text rather than by position, so nothing depends on the
        // order the manager keeps.
        Notification friends = notifications.getAllNotifications().stream()
                .filter(n -> "Your friends play".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        friends.contentIntent.send();
        assertTopOfSplash(app, FriendListActivity.class);
    }

    /**
     * Every push gets the same title plus its message and source tag as data, which is the shape
     * the app reads in these tests.
     */
    private static RemoteMessage.Builder push(String sourceTag, String message, String formatId) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("app").addData("title", "Quizplattform")
                .addData("message", message).addData("sourceTag", sourceTag);
        // The formatId key is left out entirely when null instead of being added with a null
        // value.
        return formatId != null ? builder.addData("formatId", formatId) : builder;
    }

    /** The tap opens the screen on top of the splash screen, both marked as opened by a push. */
    private static void assertTopOfSplash(QuizplattformApplication app, Class<?> top) {
        // getNextStartedActivity consumes the most recently started intent first, so the first
        // call yields the top screen and the second the splash below it.
        Intent shown = shadowOf(app).getNextStartedActivity();
        Intent below = shadowOf(app).getNextStartedActivity();
        assertEquals(top.getName(), shown.getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), below.getComponent().getClassName());
        assertTrue(shown.getBooleanExtra("push", false) && below.getBooleanExtra("push", false));
    }
}
