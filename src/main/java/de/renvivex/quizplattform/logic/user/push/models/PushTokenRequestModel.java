package de.renvivex.quizplattform.logic.user.push.models;

import json.JsonKey;

/**
 * Request model pairing the user token with the push token under the keys userToken and pushToken.
 */
public class PushTokenRequestModel {

    @JsonKey("userToken")
    private String mUserToken;

    @JsonKey("pushToken")
    private String mPushToken;

    public PushTokenRequestModel(String userToken, String pushToken) {
        mUserToken = userToken;
        mPushToken = pushToken;
    }
}
