package de.renvivex.quizplattform.network;

import annotations.HttpGet;
import annotations.HttpHeader;
import annotations.RequestUrl;

import de.renvivex.quizplattform.network.models.ClientInfo;
import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;

import io.reactivex.h_2;

public interface QuizplattformApi {
    @HttpGet("/api/v1/appconfig/aqua")
    h_2<QuizplattformInfoResponseModel> getInfo(@HttpHeader("X-Clientinfo") ClientInfo header);

    /**
     * Same config request, sent to a caller-supplied URL instead of the fixed path. The client
     * info still goes in the X-Clientinfo header.
     */
    @HttpGet
    h_2<QuizplattformInfoResponseModel> getInfo(@HttpHeader("X-Clientinfo") ClientInfo header, @RequestUrl String url);
}
