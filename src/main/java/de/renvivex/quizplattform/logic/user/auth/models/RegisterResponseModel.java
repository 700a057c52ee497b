package de.renvivex.quizplattform.logic.user.auth.models;

import d.b.c.x.c_2;

/**
 * keygen is an int here, whereas GetDataResponseModel keeps the same key as a String.
 */
public class RegisterResponseModel {
    @c_2("userId")
    private int mUserId;
    @c_2("userToken")
    private String mUserToken;
    @c_2("keygen")
    private int mKeyGeneration;

    public int getKeyGeneration() {
        return mKeyGeneration;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserToken() {
        return mUserToken;
    }
}
