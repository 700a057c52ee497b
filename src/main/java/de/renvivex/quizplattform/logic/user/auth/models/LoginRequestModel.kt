/*
 * Body for username login; Gson serialises username, password and a nested trackingData object
 * under those same names.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

internal data class LoginRequestModel(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("trackingData")
    val trackingData: TrackingDataRequestModel
)
