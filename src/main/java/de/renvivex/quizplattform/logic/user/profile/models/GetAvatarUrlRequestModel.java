package de.renvivex.quizplattform.logic.user.profile.models;

import json.JsonKey;

/**
 * Request model whose only field is serialized under the key userToken.
 */
public class GetAvatarUrlRequestModel {

    @JsonKey("userToken")
    private String mUserToken;

    public GetAvatarUrlRequestModel(String userToken) {
        mUserToken = userToken;
    }
}
