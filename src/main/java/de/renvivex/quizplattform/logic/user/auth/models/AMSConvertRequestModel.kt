/*
 * Body for amsConvert; Gson writes amsIdToken as amsToken, alongside the chosen username and
 * nested tracking data.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

internal data class AMSConvertRequestModel(
    @SerializedName("username")
    val username: String,
    @SerializedName("amsToken")
    val amsIdToken: String,
    @SerializedName("trackingData")
    val trackingData: TrackingDataRequestModel
)
