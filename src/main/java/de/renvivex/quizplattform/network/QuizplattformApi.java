/*
 * Retrofit declaration of the app-config request, fetched from either a fixed path or a full URL
 * given by the caller, with the ClientInfo sent as the X-Clientinfo header.
 */
package de.renvivex.quizplattform.network;

import de.renvivex.quizplattform.network.models.ClientInfo;
import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface QuizplattformApi {
    @GET("/api/v1/appconfig/aqua")
    Single<QuizplattformInfoResponseModel> getInfo(@Header("X-Clientinfo") ClientInfo header);

    @GET
    Single<QuizplattformInfoResponseModel> getInfo(@Header("X-Clientinfo") ClientInfo header, @Url String url);
}
