package de.renvivex.quizplattform.logic.user.profile;

import T3.a_2;
import T3.f_2;
import T3.i_2;
import T3.k_2;
import T3.n_2;
import T3.p_2;
import T3.x_2;

import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel;
import de.renvivex.quizplattform.logic.user.profile.models.AvatarImageRequestBody;
import de.renvivex.quizplattform.logic.user.profile.models.SetUserDataRequestModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ProfileApi {
    @f_2("/api/v2/users/me")
    Call<UserDataResponseModel> getData(@i_2("Authorization") String userToken);

    @n_2("/api/v2/users/me")
    Call<UserDataResponseModel> setData(@i_2("Authorization") String userToken, @a_2 SetUserDataRequestModel setUserDataRequestModel);

    /**
     * The fixed x-ms-blob-type header is what Azure Blob Storage requires when a whole blob is
     * uploaded.
     */
    @k_2({"x-ms-blob-type: BlockBlob"})
    @p_2
    Call<ResponseBody> uploadAvatar(@x_2 String url, @a_2 AvatarImageRequestBody avatarImageRequestBody);

    /**
     * Avatar upload and download take a complete URL instead of a path, and carry no Authorization
     * value.
     */
    @f_2
    Call<ResponseBody> downloadAvatar(@x_2 String url);

    @f_2("/api/v2/users/me/imageUploadUrl")
    Call<String> getAvatarUrl(@i_2("Authorization") String userToken);
}
