/*
 * Robolectric tests of the auth manager taken from the user API facade. Each test gets a fresh
 * local test server, closed afterwards. It sets the server's answer, calls one auth method, and
 * checks the mapped result and, where relevant, the recorded request line. The test application
 * supplies only the user token.
 */
package de.renvivex.quizplattform.logic.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.logic.user.UserApiFacade;
import de.renvivex.quizplattform.logic.user.UserApiTestApplication;
import de.renvivex.quizplattform.logic.user.UserApiTestServer;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.ProbeAccountResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserApiTestApplication.class)
public class AuthManagerTest {
    private UserApiTestServer server;
    private AuthManager authManager;

    @Before
    public void setUp() throws Exception {
        server = new UserApiTestServer();
        // The facade takes the application, an OkHttp client and the server's base URL; only its
        // auth manager is kept.
        authManager = new UserApiFacade(RuntimeEnvironment.getApplication(), new OkHttpClient(), server.baseUrl()).getAuthManager();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void loginWithEmailReturnsTheToken() throws Exception {
        server.answer(200, "{\"userToken\":\"tok-1\",\"user\":{\"userId\":7,\"username\":\"max\",\"isGuest\":false}}");

        UserApiResult<LoginResponseModel> result = authManager.loginWithEmail("max@example.org", "secret");

        // The result is cast straight to Success, so any other result type fails the test with a
        // ClassCastException.
        LoginResponseModel model = ((UserApiResult.Success<LoginResponseModel>) result).getData();
        assertEquals("tok-1", model.getUserToken());
        assertEquals("max", model.getUserData().getUsername());
        String request = server.takeRequest();
        // Login sends no Authorization header, recorded as "null". The body starts with email,
        // password and tracking data whose osVersion begins with "Android ".
        assertTrue(request, request.startsWith("POST /api/v2/users/login/withEmail | null | {\"email\":\"max@example.org\",\"password\":\"secret\",\"trackingData\":{\"osVersion\":\"Android "));
        assertTrue(request, request.contains("\"bandwidth\":\""));
    }

    @Test
    public void wrongPasswordMapsTheErrorBody() {
        server.answer(401, "{\"errorCode\":\"IncorrectPassword\"}");

        UserApiResult<LoginResponseModel> result = authManager.loginWithEmail("max@example.org", "wrong");

        // The errorCode string in the 401 body maps to the enum constant IncorrectPassword.
        assertEquals(ApiErrorCode.IncorrectPassword, ((UserApiResult.Error) result).getReason().getErrorCode());
    }

    @Test
    public void probeReturnsTheAccountKind() throws Exception {
        server.answer(200, "{\"accountType\":\"Ams\"}");

        UserApiResult<ProbeAccountResponseModel> result = authManager.probeAccount("max@example.org");

        // The JSON value "Ams" maps to the constant AMS.
        assertEquals(ProbeAccountResponseModel.AccountType.AMS, ((UserApiResult.Success<ProbeAccountResponseModel>) result).getData().getAccountType());
        // The token is the Base64 of a SHA-256 digest: 44 characters, URL-encoded in the query.
        assertTrue(server.takeRequest().matches("GET /api/v2/users/probe\\?email=max%40example\\.org&token=[A-Za-z0-9%]{44,} \\| null \\| "));
    }
}
