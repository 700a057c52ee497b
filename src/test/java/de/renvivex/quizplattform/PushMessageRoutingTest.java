package de.renvivex.quizplattform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.services.fcm.MyFirebaseMessagingService;
import de.renvivex.quizplattform.services.fcm.PushMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push reaches the app's handler only when its tag is one the user subscribed to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreferencesTestApplication.class)
public class PushMessageRoutingTest {

    @Test
    public void onlyPushesWithASubscribedTagAreHandedOn() {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        app.getProfilePreferences().userToken().set("token");
        app.getAppPreferences().newsEnabled().set(false);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "News")
                .addData("sourceTag", "news").build());
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Hello")
                .addData("sourceTag", "SILENT").build());

        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals(MyFirebaseMessagingService.PUSH_MESSAGE_ACTION, broadcasts.get(0).getAction());
        PushMessage pushMessage = broadcasts.get(0).getParcelableExtra(MyFirebaseMessagingService.EXTRA_MESSAGE);
        assertEquals("Hello", pushMessage.getTitle());
    }
}
