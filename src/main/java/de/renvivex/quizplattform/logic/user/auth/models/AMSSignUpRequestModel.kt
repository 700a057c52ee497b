/*
 * Body for amsSignUp, holding the chosen username and nested tracking data; the AMS token is sent
 * separately.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

internal data class AMSSignUpRequestModel(
    @SerializedName("username")
    val username: String,
    @SerializedName("trackingData")
    val trackingData: TrackingDataRequestModel
)
