package de.renvivex.quizplattform.logic.user.profile.models

import q2.b_2

/**
 * All fields are nullable and default to null, so any subset can be set.
 */
data class SetUserDataRequestModel(
  @b_2("email")
  var email: String? = null,
  @b_2("password")
  var password: String? = null,
  @b_2("fedState")
  var fedState: String? = null,
  @b_2("gender")
  var gender: String? = null,
  @b_2("ageGroupUniqueName")
  var ageGroupName: String? = null,
  @b_2("prizeDrawParticipations")
  var participations: List<String>? = null
)
