/*
 * Runs ProfileManager against a fresh UserApiTestServer per test, created in setUp and closed in
 * tearDown so no answer or request leaks between tests. Each test queues one answer with
 * answer(status, body) before calling the manager. It then checks how that answer became a
 * UserApiResult.Success or UserApiResult.Error. Where a request was sent, it also reads that
 * request back with takeRequest.
 */
package de.renvivex.quizplattform.logic.user.profile;

import static org.junit.Assert.assertEquals;

import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.logic.user.UserApiFacade;
import de.renvivex.quizplattform.logic.user.UserApiTestApplication;
import de.renvivex.quizplattform.logic.user.UserApiTestServer;
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.ValidationError;
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel;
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
public class ProfileManagerTest {
    private UserApiTestServer server;
    private ProfileManager profileManager;

    @Before
    public void setUp() throws Exception {
        server = new UserApiTestServer();
        profileManager = new UserApiFacade(RuntimeEnvironment.getApplication(), new OkHttpClient(), server.baseUrl()).getProfileManager();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void getDataSendsTheTokenAndReturnsTheProfile() throws Exception {
        // ageGroup arrives as an object. Its uniqueName "30" is expected to come back from
        // getAgeGroup().getName().
        server.answer(200, "{\"userId\":7,\"username\":\"max\",\"email\":\"max@example.org\",\"ageGroup\":{\"uniqueName\":\"30\"},\"prizeDrawParticipations\":[\"a\",\"b\"]}");

        UserApiResult<UserDataResponseModel> result = profileManager.getData("tok-1");

        // The cast doubles as the success check, since an Error result would end the test with a
        // ClassCastException.
        UserDataResponseModel data = ((UserApiResult.Success<UserDataResponseModel>) result).getData();
        assertEquals("max@example.org", data.getEmail());
        assertEquals("30", data.getAgeGroup().getName());
        assertEquals("GET /api/v2/users/me | Qp tok-1 | ", server.takeRequest());
    }

    @Test
    public void setDataMapsValidationErrors() throws Exception {
        server.answer(400, "{\"errorCode\":\"ValidationFailed\",\"validationErrors\":[{\"errorCode\":\"InvalidEmailFormat\",\"identifier\":\"email\"}]}");

        // The expected PATCH body shows two rules. The null arguments are left out entirely. The
        // comma-separated "a,b" is sent as the JSON array ["a","b"].
        UserApiResult<UserDataResponseModel> result = profileManager.setData("tok-1", "max@", null, null, null, null, "a,b");

        ErrorResponseModel error = ((UserApiResult.Error) result).getReason();
        assertEquals(ApiErrorCode.ValidationFailed, error.getErrorCode());
        // The server's code InvalidEmailFormat is expected to map to the app's EmailInvalid, and
        // the identifier "email" to Identifier.Email.
        assertEquals(ValidationError.ErrorCode.EmailInvalid, error.getValidationErrors().get(0).getErrorCode());
        assertEquals(ValidationError.Identifier.Email, error.getValidationErrors().get(0).getIdentifier());
        assertEquals("PATCH /api/v2/users/me | Qp tok-1 | {\"email\":\"max@\",\"prizeDrawParticipations\":[\"a\",\"b\"]}", server.takeRequest());
    }

    @Test
    public void anUnreadableErrorBodyIsAGeneralError() {
        // An empty 500 body cannot be read as an ErrorResponseModel. The result is still expected
        // to be an Error, with GeneralError as its code.
        server.answer(500, "");

        UserApiResult<UserDataResponseModel> result = profileManager.getData("tok-1");

        assertEquals(ApiErrorCode.GeneralError, ((UserApiResult.Error) result).getReason().getErrorCode());
    }
}
