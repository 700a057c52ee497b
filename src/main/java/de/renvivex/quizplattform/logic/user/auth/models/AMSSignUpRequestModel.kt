package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

/**
 * The AMS token is not in this body. amsSignUp passes it separately.
 */
internal data class AMSSignUpRequestModel(
    @JsonName("username")
    val username: String,
    @JsonName("trackingData")
    val trackingData: TrackingDataRequestModel
)
