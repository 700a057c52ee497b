package de.renvivex.quizplattform;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.services.fcm.RegistrationIntentService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** Push registration sends the user's tags to the hub, and only again when token or tags change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreferencesTestApplication.class,
        shadows = PushRegistrationTest.ShadowFirebaseMessaging.class,
        instrumentedPackages = "com.google.firebase.messaging")
public class PushRegistrationTest {

    /** Firebase hands out a fixed token; there is no Google Play services here. */
    @Implements(FirebaseMessaging.class)
    public static class ShadowFirebaseMessaging {
        @Implementation
        protected static FirebaseMessaging getInstance() {
            return Shadow.newInstanceOf(FirebaseMessaging.class);
        }

        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult("fcm-token");
        }
    }

    @Test
    public void registersTheTagsAndSkipsAnUnchangedSet() throws Exception {
        List<Registration> registrations = NotificationHub.getRegistrations();
        registrations.clear();
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        app.getProfilePreferences().userId().set(42);
        app.getProfilePreferences().state().set("");
        app.getAppPreferences().liveShows().set(Collections.emptySet());
        app.getAppPreferences().newsEnabled().set(true);
        RegistrationIntentService service = Robolectric.setupService(RegistrationIntentService.class);

        handleWork(service);
        assertEquals(1, registrations.size());
        assertEquals("fcm-token", registrations.get(0).getPNSHandle());
        assertEquals(Arrays.asList("silent", "42", "news"), registrations.get(0).getTags());

        handleWork(service);
        assertEquals(1, registrations.size());

        app.getAppPreferences().newsEnabled().set(false);
        handleWork(service);
        assertEquals(2, registrations.size());
        assertEquals(Arrays.asList("silent", "42"), registrations.get(1).getTags());
    }

    /** JobIntentService runs the work off the main thread, where the token may be awaited. */
    private static void handleWork(RegistrationIntentService service) throws InterruptedException {
        Thread worker = new Thread(() -> service.onHandleWork(new Intent()));
        worker.start();
        worker.join();
    }
}
