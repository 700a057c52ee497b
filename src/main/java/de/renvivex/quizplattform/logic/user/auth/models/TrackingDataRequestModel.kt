/*
 * Gson-mapped description of the client device and app, nested in the guest registration request.
 * Every field is declared as a non-null string, including bandwidth.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

data class TrackingDataRequestModel(
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("bandwidth")
    val bandwidth: String,
)
