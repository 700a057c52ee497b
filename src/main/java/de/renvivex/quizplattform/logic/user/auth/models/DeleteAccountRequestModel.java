package de.renvivex.quizplattform.logic.user.auth.models;

import d.b.c.x.c_2;

/**
 * Holds the user token and password sent to delete an account.
 */
public class DeleteAccountRequestModel {
    @c_2("userToken")
    private String mUserToken;
    @c_2("password")
    private String mPassword;

    public DeleteAccountRequestModel(String userToken, String password) {
        mUserToken = userToken;
        mPassword = password;
    }
}
