/*
 * Drives OnlineStateManager through a UserApiFacade aimed at a local UserApiTestServer. Each
 * recorded request is compared as one string: method and path, the Qp authorization, and the body,
 * joined by " | ".
 */
package de.renvivex.quizplattform.logic.user.onlineState;

import static org.junit.Assert.assertEquals;

import de.renvivex.quizplattform.logic.user.UserApiFacade;
import de.renvivex.quizplattform.logic.user.UserApiTestApplication;
import de.renvivex.quizplattform.logic.user.UserApiTestServer;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApiTestApplication.class)
public class OnlineStateManagerTest {

    @Test
    public void enterThenLeaveAreSentOnce() throws Exception {
        try (UserApiTestServer server = new UserApiTestServer()) {
            OnlineStateManager manager = new UserApiFacade(RuntimeEnvironment.getApplication(), new OkHttpClient(), server.baseUrl()).getOnlineStateManager();

            // Two enterApp calls in a row are expected to produce a single request, the first
            // call's. Its true argument shows up as source=push.
            manager.enterApp(true);
            manager.enterApp(false);
            assertEquals("POST /api/v2/users/me/isOnline/true?source=push | Qp tok-1 | ", server.takeRequest());

            // Leaving sends the false variant without a source parameter and with an empty body.
            manager.leaveApp();
            assertEquals("POST /api/v2/users/me/isOnline/false | Qp tok-1 | ", server.takeRequest());
        }
    }
}
