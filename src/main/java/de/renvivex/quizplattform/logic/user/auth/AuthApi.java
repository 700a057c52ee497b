/*
 * Declares the Retrofit endpoints for account handling: login by credentials or email, account
 * probing, guest and full registration, guest upgrade, the AMS login, sign-up, upgrade and connect
 * flows, password recovery and account deletion. Each method only builds a Call, and the caller
 * executes it and maps any errors, for example through BaseUserApiManager.callAndReturn.
 * Authorization parameters are sent exactly as passed, so any scheme prefix must already be in the
 * string.
 */
package de.renvivex.quizplattform.logic.user.auth;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import de.renvivex.quizplattform.logic.user.auth.models.AMSConnectRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.AMSConvertRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.AMSSignUpRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.LoginRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.LoginWithEmailRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.ProbeAccountResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.RegisterAsGuestRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.RegisterRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.RegisterResponseModel;
import de.renvivex.quizplattform.logic.user.auth.models.ResetPasswordRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.TrackingDataRequestModel;
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AuthApi {
    /**
     * Paths with a leading slash resolve from the host root, while paths without one are appended
     * to the base URL's path. Both forms appear here, and they reach the same place only when the
     * base URL has no path.
     */
    @POST("/api/v2/users/login")
    Call<LoginResponseModel> login(@Body LoginRequestModel loginRequestModel);

    @POST("/api/v2/users/login/withEmail")
    Call<LoginResponseModel> loginWithEmail(@Body LoginWithEmailRequestModel loginWithEmailRequestModel);

    /**
     * Both values travel as URL query parameters, which Retrofit URL-encodes, rather than in a
     * request body.
     */
    @GET("api/v2/users/probe")
    Call<ProbeAccountResponseModel> probeAccount(@Query("email") String email, @Query("token") String token);

    @POST("/api/v2/users/aqua/guests")
    Call<LoginResponseModel> registerAsGuest(@Body RegisterAsGuestRequestModel registerAsGuestRequestModel);

    @POST("/api/v2/users/aqua")
    Call<RegisterResponseModel> register(@Body RegisterRequestModel registerRequestModel);

    /**
     * Reuses the full registration body for a guest upgrade and returns the raw body, whereas the
     * AMS upgrade below returns parsed user data.
     */
    @POST("api/v2/users/me/upgrade")
    Call<ResponseBody> convertFromGuest(@Header("Authorization") String userToken, @Body RegisterRequestModel registerRequestModel);

    @POST("api/v2/users/ams/login")
    Call<LoginResponseModel> amsLogin(@Header("Authorization") String token, @Body TrackingDataRequestModel trackingDaraRequestModel);

    @POST("api/v2/users/aqua/ams")
    Call<LoginResponseModel> amsSignUp(@Header("Authorization") String token, @Body AMSSignUpRequestModel amsSignUpRequestModel);

    @POST("api/v2/users/me/ams/upgrade")
    Call<UserDataResponseModel> amsConvert(@Header("Authorization") String userToken, @Body AMSConvertRequestModel amsConvertRequestModel);

    @POST("api/v2/users/me/ams/connect")
    Call<ResponseBody> amsConnect(@Header("Authorization") String userToken, @Body AMSConnectRequestModel amsConnectRequestModel);

    @POST("/api/v2/users/recoverPassword")
    Call<ResponseBody> resetPassword(@Body ResetPasswordRequestModel resetPasswordRequestModel);

    @DELETE("/api/v2/users/me")
    Call<ResponseBody> deleteAccount(@Header("Authorization") String userToken);
}
