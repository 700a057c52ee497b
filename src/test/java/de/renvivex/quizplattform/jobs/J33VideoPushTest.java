package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import de.renvivex.quizplattform.AndroidHost;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.notifications.video.VideoPushFileUtils;
import de.renvivex.quizplattform.logic.notifications.video.VideoPushNotificationBroadcastReceiver;
import de.renvivex.quizplattform.logic.notifications.video.VideoPushWorker;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;

/** J33: the video push worker, run by WorkManager, shows the video's notification; its receiver plays or drops the video. */
@RunWith(RobolectricTestRunner.class)
public class J33VideoPushTest extends JobTestBase {

    private static final String CDN = "https://cdn.example/pushcontent/videos/";

    @Test
    public void theWorkerShowsTheVideoAndTheReceiverPlaysOrDropsIt() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // the CDN, which can't be reached here, holds the thumbnail of video v1
        Glide.get(app).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return (url, width, height) -> new HttpUrlFetcher(new GlideUrl(
                        url.toStringUrl().replace(CDN + "v1.jpg", backend.cdnBaseUrl() + "tiles/tile.png")));
            }

            @Override
            public void teardown() {
            }
        });

        AndroidHost.newProcessWorkManager();
        // on a (validated) mobile network the video is streamed: only the thumbnail is loaded
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), mobile);
        VideoPushWorker.schedule(app, 0, "v1", "A new clip", "Quizplattform", null, null);
        assertTrue(runUntil(() -> notifications.size() > 0, 20));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("App", notification.getChannelId());
        assertEquals("A new clip", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        assertTrue(runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5));
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(CDN + "v1s.mp4", video.getStringExtra("url"));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // dismissing the notification of a downloaded video deletes the file
        File downloaded = VideoPushFileUtils.getCachedVideoFile(app, CDN + "v1l.mp4");
        Files.write(downloaded.toPath(), new byte[] {1, 2, 3});
        app.sendBroadcast(VideoPushNotificationBroadcastReceiver.createNotificationDeletedIntent(app, downloaded.getAbsolutePath()));
        assertTrue(runUntil(() -> !downloaded.exists(), 5));
    }
}
