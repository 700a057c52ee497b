/*
 * Gson request body that pairs the user token with an untyped userData payload; both are fixed in
 * the constructor.
 */
package de.renvivex.quizplattform.logic.user.profile.models;

import com.google.gson.annotations.SerializedName;

public class SetDataRequestModel {
    @SerializedName("userToken")
    private String mUserToken;
    @SerializedName("userData")
    private Object mUserData;

    public SetDataRequestModel(String userToken, Object userData) {
        this.mUserToken = userToken;
        this.mUserData = userData;
    }
}
