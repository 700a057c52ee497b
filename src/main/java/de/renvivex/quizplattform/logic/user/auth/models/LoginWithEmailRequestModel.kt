package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

/**
 * Same fields as LoginRequestModel, but keyed "email" instead of "username".
 */
internal data class LoginWithEmailRequestModel(
    @JsonName("email")
    val email: String,
    @JsonName("password")
    val password: String,
    @JsonName("trackingData")
    val trackingData: TrackingDataRequestModel
)
