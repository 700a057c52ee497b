package de.renvivex.quizplattform.logic.user.common.models

import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.models.ValidationError
import com.google.gson.annotations.SerializedName

/**
 * Object representation of a JSON error response.
 */
data class ErrorResponseModel(
    @SerializedName("errorCode")
    private val _errorCode: ApiErrorCode?,
    @SerializedName("validationErrors")
    val validationErrors: List<ValidationError>?,
) {
    constructor(errorCode: ApiErrorCode) : this(errorCode, null)

    /** The older registration calls name the wrong field and give the server's message. */
    @SerializedName("field")
    val field: String? = null
    @SerializedName("error")
    val error: String? = null
    @SerializedName("errors")
    val errors: Map<String, String>? = null

    /**
     * Falls back to GeneralError when the response had no errorCode, so callers never get null.
     */
    val errorCode: ApiErrorCode get() = _errorCode ?: ApiErrorCode.GeneralError
}
