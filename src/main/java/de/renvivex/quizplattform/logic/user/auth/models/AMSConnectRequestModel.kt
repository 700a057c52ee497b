/*
 * Body for amsConnect; Gson writes amsIdToken under the JSON key accessToken, together with the
 * acceptAmsEmail flag.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

internal data class AMSConnectRequestModel(
    @SerializedName("accessToken")
    val amsIdToken: String,
    @SerializedName("acceptAmsEmail")
    val acceptAmsEmail: Boolean
)
