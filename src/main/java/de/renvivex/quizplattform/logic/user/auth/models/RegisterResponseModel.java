/*
 * Registration result that Gson fills from the userId, userToken and keygen keys; it exposes
 * getters only.
 */
package de.renvivex.quizplattform.logic.user.auth.models;

import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {
    /**
     * A missing numeric key leaves that int at 0.
     */
    @SerializedName("userId")
    private int mUserId;
    @SerializedName("userToken")
    private String mUserToken;
    @SerializedName("keygen")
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
