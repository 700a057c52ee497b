/*
 * Holds a user token and a password as a Gson request body, and both are set only through the
 * constructor.
 */
package de.renvivex.quizplattform.logic.user.auth.models;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountRequestModel {
    @SerializedName("userToken")
    private String mUserToken;
    @SerializedName("password")
    private String mPassword;

    public DeleteAccountRequestModel(String userToken, String password) {
        mUserToken = userToken;
        mPassword = password;
    }
}
