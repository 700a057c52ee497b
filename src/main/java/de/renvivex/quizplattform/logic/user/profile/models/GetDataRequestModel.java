package de.renvivex.quizplattform.logic.user.profile.models;

import d.b.c.x.c_2;

/**
 * Carries only the user token that identifies whose profile to load.
 */
public class GetDataRequestModel {
    @c_2("userToken")
    private String mUserToken;

    public GetDataRequestModel(String userToken) {
        mUserToken = userToken;
    }
}
