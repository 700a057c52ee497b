/*
 * Gson request body that sends just the user token, fixed at construction, to fetch profile data.
 */
package de.renvivex.quizplattform.logic.user.profile.models;

import com.google.gson.annotations.SerializedName;

public class GetDataRequestModel {
    @SerializedName("userToken")
    private String mUserToken;

    public GetDataRequestModel(String userToken) {
        mUserToken = userToken;
    }
}
