/*
 * Gson request body carrying only the user token to renew, fixed in the constructor.
 */
package de.renvivex.quizplattform.logic.user.auth.models;

import com.google.gson.annotations.SerializedName;

public class RenewUserTokenRequestModel {
    @SerializedName("userToken")
    private String mUserToken;

    public RenewUserTokenRequestModel(String userToken) {
        mUserToken = userToken;
    }
}
