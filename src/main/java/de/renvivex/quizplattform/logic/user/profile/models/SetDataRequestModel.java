package de.renvivex.quizplattform.logic.user.profile.models;

import d.b.c.x.c_2;

/**
 * userData is typed as Object, so the caller decides its shape.
 */
public class SetDataRequestModel {
    @c_2("userToken")
    private String mUserToken;
    @c_2("userData")
    private Object mUserData;

    public SetDataRequestModel(String userToken, Object userData) {
        this.mUserToken = userToken;
        this.mUserData = userData;
    }
}
