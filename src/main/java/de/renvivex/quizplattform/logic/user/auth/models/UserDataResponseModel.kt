/*
 * Gson-mapped user profile returned in a user data response. Nearly every field is nullable, so
 * callers must handle absent values. It implements Serializable, as does the nested AgeGroup,
 * because Java serialization needs every nested field type to be serializable too.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserDataResponseModel(
    @SerializedName("username") val username: String?,
    @SerializedName("userId") val userId: Int,
    @SerializedName("email") val email: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("isGuest") val isGuest: Boolean,
    @SerializedName("profileImageUrl") val imageUrl: String?,
    @SerializedName("fedState") val fedState: String?,
    @SerializedName("ageGroup") val ageGroup: AgeGroup?,
    @SerializedName("prizeDrawParticipations") val participations: List<String>?,
    @SerializedName("creationDate") val creationDate: String?,
    @SerializedName("isConnectedToAms") val isConnectedToAms: Boolean?,
    @SerializedName("hasCustomProfileImage") val hasCustomProfileImage: Boolean?,
    @SerializedName("isTestUser") val isTestUser: Boolean?,
) : Serializable {
    /**
     * Wraps only the uniqueName key of the JSON object, exposed as name.
     */
    data class AgeGroup(@SerializedName("uniqueName") val name: String?) : Serializable
}
