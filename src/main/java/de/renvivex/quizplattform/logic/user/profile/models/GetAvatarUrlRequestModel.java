/*
 * Gson turns this into a JSON object with one userToken field, which is set at construction.
 */
package de.renvivex.quizplattform.logic.user.profile.models;

import com.google.gson.annotations.SerializedName;

public class GetAvatarUrlRequestModel {

    @SerializedName("userToken")
    private String mUserToken;

    public GetAvatarUrlRequestModel(String userToken) {
        mUserToken = userToken;
    }
}
