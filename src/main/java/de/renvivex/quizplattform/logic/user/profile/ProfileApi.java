/*
 * Retrofit endpoints for reading and patching the current user's profile and for the avatar upload
 * URL, upload and download.
 */
package de.renvivex.quizplattform.logic.user.profile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;
import de.renvivex.quizplattform.logic.user.profile.models.AvatarImageRequestBody;
import de.renvivex.quizplattform.logic.user.profile.models.SetUserDataRequestModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ProfileApi {
    @GET("/api/v2/users/me")
    Call<UserDataResponseModel> getData(@Header("Authorization") String userToken);

    @PATCH("/api/v2/users/me")
    Call<UserDataResponseModel> setData(@Header("Authorization") String userToken, @Body SetUserDataRequestModel setUserDataRequestModel);

    @Headers({"x-ms-blob-type: BlockBlob"})
    @PUT
    Call<ResponseBody> uploadAvatar(@Url String url, @Body AvatarImageRequestBody avatarImageRequestBody);

    @GET
    Call<ResponseBody> downloadAvatar(@Url String url);

    @GET("/api/v2/users/me/imageUploadUrl")
    Call<String> getAvatarUrl(@Header("Authorization") String userToken);
}
