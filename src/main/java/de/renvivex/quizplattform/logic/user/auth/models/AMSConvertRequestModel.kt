package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

/**
 * The AMS token goes out as "amsToken" here, but as "accessToken" on connect.
 */
internal data class AMSConvertRequestModel(
    @JsonName("username")
    val username: String,
    @JsonName("amsToken")
    val amsIdToken: String,
    @JsonName("trackingData")
    val trackingData: TrackingDataRequestModel
)
