/*
 * Gson-mapped request body for guest registration, pairing the chosen password with the device
 * tracking data.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

data class RegisterAsGuestRequestModel(
    @SerializedName("password")
    val password: String,
    @SerializedName("trackingData")
    val trackingData: TrackingDataRequestModel,
)
