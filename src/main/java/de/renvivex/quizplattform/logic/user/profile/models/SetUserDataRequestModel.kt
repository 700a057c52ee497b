/*
 * Carries the user-data fields for a profile update, each written by Gson under its annotated JSON
 * key. Every field is nullable with a null default, so instances may set any subset.
 */
package de.renvivex.quizplattform.logic.user.profile.models

import com.google.gson.annotations.SerializedName

data class SetUserDataRequestModel(
  @SerializedName("email")
  var email: String? = null,
  @SerializedName("password")
  var password: String? = null,
  @SerializedName("fedState")
  var fedState: String? = null,
  @SerializedName("gender")
  var gender: String? = null,
  @SerializedName("ageGroupUniqueName")
  var ageGroupName: String? = null,
  @SerializedName("prizeDrawParticipations")
  var participations: List<String>? = null
)
