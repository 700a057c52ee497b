package de.renvivex.quizplattform.logic.user.auth.models;

import d.b.c.x.c_2;

/**
 * Carries only the current user token, which is sent to renew it.
 */
public class RenewUserTokenRequestModel {
    @c_2("userToken")
    private String mUserToken;

    public RenewUserTokenRequestModel(String userToken) {
        mUserToken = userToken;
    }
}
