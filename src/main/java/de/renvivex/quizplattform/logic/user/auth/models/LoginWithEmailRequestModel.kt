/*
 * Body for loginWithEmail; it matches LoginRequestModel but identifies the account by email
 * instead of username.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

internal data class LoginWithEmailRequestModel(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("trackingData")
    val trackingData: TrackingDataRequestModel
)
