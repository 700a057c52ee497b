/*
 * Login reply parsed by Gson, where the JSON user object maps to userData, which may be null;
 * Serializable allows Java serialization.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginResponseModel(
    @SerializedName("userToken")
    val userToken: String,
    @SerializedName("user")
    val userData: UserDataResponseModel?
) : Serializable
