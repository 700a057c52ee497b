package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

/**
 * userData is nullable, so callers must handle a missing "user".
 */
internal data class LoginResponseModel(
    @JsonName("userToken")
    val userToken: String,
    @JsonName("user")
    val userData: UserDataResponseModel?
)
