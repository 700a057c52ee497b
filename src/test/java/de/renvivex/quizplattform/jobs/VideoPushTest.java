/*
 * Robolectric test that delivers video pushes through AndroidHost and follows them through
 * WorkManager and the shadow notification manager. Three cases run in order. With news switched
 * off, no unique work is queued for the video id. On a mobile network, a notification appears
 * whose tap opens the web view on the small video and then the splash screen. On Wi-Fi, the large
 * video is cached and the dismissal intent deletes it. The signed-in token and the process
 * WorkManager are set up before the first push.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import de.renvivex.quizplattform.AndroidHost;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.notifications.video.VideoPushFileUtils;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A video push that the settings let through has WorkManager load its thumbnail and video from
 * the CDN and show its notification; tapping it plays the video, dismissing it drops the download.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPushTest extends JobTestBase {

    @Test
    public void aVideoPushShowsTheVideoThatATapPlaysAndADismissalDrops() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        // A backend user and its issued token make the app act as signed in.
        app.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("anna", "anna@example.org", "secret1")));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        String videos = backend.cdnBaseUrl() + "pushcontent/videos/";
        // WorkManager for this process is set up before any push arrives, since the checks read it
        // through getInstance.
        AndroidHost.newProcessWorkManager();

        // news switched off: the video push is dropped like other news
        app.getAppPreferences().newsEnabled().set(false);
        AndroidHost.deliverFcmMessage(videoPush("v0"));
        // Idling the main looper lets the push handling run before WorkManager is asked for unique
        // work named after the video id.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("v0").get().isEmpty());
        app.getAppPreferences().newsEnabled().set(true);

        // on a mobile network the video is streamed: only the thumbnail is loaded
        AndroidHost.network(ConnectivityManager.TYPE_MOBILE);
        AndroidHost.deliverFcmMessage(videoPush("v1"));
        // The work runs in the background, so runUntil polls the condition up to the bound given
        // as its second argument.
        assertTrue(runUntil(() -> notifications.size() > 0, 20));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("App", notification.getChannelId());
        assertEquals("A new clip", notification.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent starts two activities in order: first the web view, then the
        // splash screen.
        notification.contentIntent.send();
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        // On a mobile network the URL is the video id plus "s.mp4", e.g. v1 gives videos +
        // "v1s.mp4".
        assertEquals(videos + "v1s.mp4", video.getStringExtra("url"));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // on Wi-Fi the large video is downloaded; dismissing its notification deletes the file
        AndroidHost.network(ConnectivityManager.TYPE_WIFI);
        AndroidHost.deliverFcmMessage(videoPush("v2"));
        assertTrue(runUntil(() -> notifications.size() > 1, 20));
        // On Wi-Fi the cached file belongs to the id plus "l.mp4", e.g. v2l.mp4, and must have the
        // full expected length on disk.
        File downloaded = VideoPushFileUtils.getCachedVideoFile(app, videos + "v2l.mp4");
        assertEquals(8 + 24 + 65536, downloaded.length());
        // The Wi-Fi notification is the one that is not the first notification; its delete intent
        // triggers removal of the file.
        notifications.getAllNotifications().stream().filter(n -> n != notification).findFirst().get().deleteIntent.send();
        assertTrue(runUntil(() -> !downloaded.exists(), 5));
    }

    /**
     * The news source tag puts the push under the news switch. The video id names both the unique
     * work and the video file URLs.
     */
    private static RemoteMessage videoPush(String videoId) {
        return new RemoteMessage.Builder("app").addData("title", "Quizplattform").addData("message", "A new clip")
                .addData("sourceTag", "news").addData("videoId", videoId).build();
    }
}
