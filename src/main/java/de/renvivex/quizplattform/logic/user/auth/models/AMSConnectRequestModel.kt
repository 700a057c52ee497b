package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

/**
 * amsIdToken is sent under the JSON key "accessToken".
 */
internal data class AMSConnectRequestModel(
    @JsonName("accessToken")
    val amsIdToken: String,
    @JsonName("acceptAmsEmail")
    val acceptAmsEmail: Boolean
)
