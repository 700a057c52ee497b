package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

/**
 * Username login. Email login uses LoginWithEmailRequestModel.
 */
internal data class LoginRequestModel(
    @JsonName("username")
    val username: String,
    @JsonName("password")
    val password: String,
    @JsonName("trackingData")
    val trackingData: TrackingDataRequestModel
)
