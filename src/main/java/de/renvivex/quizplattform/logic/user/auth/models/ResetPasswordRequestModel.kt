package de.renvivex.quizplattform.logic.user.auth.models

import q2.SerializedName

/**
 * The request body for a password reset holds only the email address.
 */
data class ResetPasswordRequestModel(
    @SerializedName("email")
    val email: String,
)
