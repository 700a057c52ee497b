/*
 * Two Retrofit endpoints mark the current user offline or online; the online call also sends a
 * source query value, and both authenticate with the raw Authorization header.
 */
package de.renvivex.quizplattform.logic.user.onlineState;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OnlineStateApi {
    @POST("api/v2/users/me/isOnline/false")
    Call<ResponseBody> leaveApp(@Header("Authorization") String userToken);

    @POST("api/v2/users/me/isOnline/true")
    Call<ResponseBody> enterApp(@Header("Authorization") String userToken, @Query("source") String source);
}
