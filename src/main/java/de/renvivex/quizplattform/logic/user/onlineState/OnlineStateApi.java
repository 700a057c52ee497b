package de.renvivex.quizplattform.logic.user.onlineState;

import T3.i_2;
import T3.o_2;
import T3.t_2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OnlineStateApi {
    /**
     * The online flag is part of the path, so leaving and entering are two separate calls.
     */
    @o_2("api/v2/users/me/isOnline/false")
    Call<ResponseBody> leaveApp(@i_2("Authorization") String userToken);

    @o_2("api/v2/users/me/isOnline/true")
    Call<ResponseBody> enterApp(@i_2("Authorization") String userToken, @t_2("source") String source);
}
