/*
 * Gson writes this payload under the JSON keys userToken and pushToken, taking both values from
 * the constructor.
 */
package de.renvivex.quizplattform.logic.user.push.models;

import com.google.gson.annotations.SerializedName;

public class PushTokenRequestModel {

    @SerializedName("userToken")
    private String mUserToken;

    @SerializedName("pushToken")
    private String mPushToken;

    public PushTokenRequestModel(String userToken, String pushToken) {
        mUserToken = userToken;
        mPushToken = pushToken;
    }
}
