/*
 * Gson-mapped request body for a password reset, carrying only the email address.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestModel(
    @SerializedName("email")
    val email: String,
)
